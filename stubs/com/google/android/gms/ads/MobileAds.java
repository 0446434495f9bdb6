// Stand-in for the ad SDK's MobileAds, banner AdView and InterstitialAd. No ad network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import c5.h30;
import c5.ym;
import c5.zm;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** MainActivity's inlined start-up (c5.zm), from any thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        zm manager = zm.a();
        synchronized (manager.b) {
            if (manager.e) {
                h30.b.post(new e2.p_2(manager, listener));
                return;
            }
            manager.a.add(listener);
            if (manager.d) {
                return;
            }
            manager.d = true;
            manager.d(context);
            manager.c.e3(new ym(manager));
            manager.c.b();
        }
    }

    /** A plain grey box that says "Ad". */
    public static class AdView extends TextView {
        public AdView(Context context) {
            super(context);
            setText("Ad");
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xFFDDDDDD);
            setTextColor(0xFF555555);
            setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        }

        public void resume() {
        }

        public void pause() {
        }

        public void destroy() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }

    /** A load never finds an ad and tells the callback at once. */
    public static final class InterstitialAd {
        public interface LoadCallback {
            void onAdLoaded(InterstitialAd ad);

            void onAdFailedToLoad();
        }

        public static void load(Context context, LoadCallback callback) {
            callback.onAdFailedToLoad();
        }

        public void show(Activity activity, Runnable onClosed) {
            onClosed.run();
        }
    }
}
