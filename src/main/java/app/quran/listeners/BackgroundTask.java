package app.quran.listeners;

import android.content.Context;

/** Starts the ad SDK off the main thread (the only mode, 0). */
public final class BackgroundTask implements Runnable {
    public final Context context;

    public BackgroundTask(Context context, int mode) {
        this.context = context;
    }

    @Override
    public final void run() {
        AdManager.instance.initAds(context);
    }
}
