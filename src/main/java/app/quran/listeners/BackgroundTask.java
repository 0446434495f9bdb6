package app.quran.listeners;

import android.content.Context;

/**
 * Work handed to a background executor. Mode 0 starts the ad SDK off the main thread.
 */
public final class BackgroundTask implements Runnable {
    public final Context context;
    public final int mode;

    public BackgroundTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            AdManager.instance.initAds(context);
        }
    }
}
