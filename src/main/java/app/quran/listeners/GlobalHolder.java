/*
 * Static slot for one process-wide AppUpdateManager, null until assigned.
 */
package app.quran.listeners;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class GlobalHolder {

    public static AppUpdateManager appUpdateManager;
}
