// Stand-in for the ad SDK's interstitial: no ad network, so a load never finds an ad and tells the
// callback at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

public final class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad();
    }

    private InterstitialAd() {
    }

    public static void load(Context context, LoadCallback callback) {
        callback.onAdFailedToLoad();
    }

    /** Shows the ad and runs onClosed when the user closes it. */
    public void show(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
