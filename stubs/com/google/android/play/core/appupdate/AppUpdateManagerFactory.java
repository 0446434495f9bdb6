// Stand-in for Play's AppUpdateManagerFactory: one manager per process.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private static AppUpdateManager manager;

    public static synchronized AppUpdateManager create(Context context) {
        if (manager == null) {
            manager = new AppUpdateManager();
        }
        return manager;
    }
}
