/*
 * Click handler that finishes an in-app update through the shared AppUpdateManager. One stateless
 * INSTANCE serves every view.
 */
package app.quran.listeners;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateClickListener implements View.OnClickListener {
    public static final AppUpdateClickListener INSTANCE = new AppUpdateClickListener();

    @Override
    public final void onClick(View view) {
        AppUpdateManager appUpdateManager = GlobalHolder.appUpdateManager;
        // The manager is set elsewhere, so a click before that happens throws
        // UninitializedPropertyAccessException.
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        appUpdateManager.completeUpdate();
    }
}
