package app.quran.listeners;

import c5.o90;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The ad SDK's start-up listener. Holds no state, so the one shared instance serves every caller.
 * Nothing waits for start-up: banners and interstitials are asked for through AdManager either way.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(o90 status) {
    }
}
