package app.quran.listeners;

import c5.o90;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The ad SDK's start-up listener; nothing waits for start-up. */
public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(o90 status) {
    }
}
