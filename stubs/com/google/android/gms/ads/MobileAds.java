// Stand-in for the ad SDK's MobileAds, banner AdView and InterstitialAd. No ad network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class MobileAds {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Listeners waiting for the start-up that is under way; the list is also the lock. */
    private static final ArrayList<OnInitializationCompleteListener> waiting = new ArrayList<>();
    private static boolean starting;
    private static boolean started;

    /** Starts the SDK once per process, from any thread; listeners are told on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        synchronized (waiting) {
            if (started) {
                mainHandler.post(() -> listener.onInitializationComplete(new InitializationStatus()));
                return;
            }
            waiting.add(listener);
            if (starting) {
                return;
            }
            starting = true;
        }
        mainHandler.post(MobileAds::finishStartUp);
    }

    private static void finishStartUp() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (waiting) {
            starting = false;
            started = true;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(new InitializationStatus());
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
