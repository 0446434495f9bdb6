/*
 * Gives the ad SDK a single shared start-up listener whose callback ignores the reported status.
 */
package app.quran.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The ad SDK's start-up listener; nothing waits for start-up. */
public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * The shared instance that AdManager.initAds passes to MobileAds.initialize, so no new
     * listener is made per call.
     */
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
