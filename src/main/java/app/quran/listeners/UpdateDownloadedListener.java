/*
 * Watches install state updates for an in-app update. Once the state reports the download
 * finished, it shows an indefinite snackbar on the activity's coordinator layout, whose action
 * runs the shared AppUpdateClickListener instance. Every other status is ignored.
 */
package app.quran.listeners;

import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.renlanex.alquran_indonesia.R;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDownloadedListener implements InstallStateUpdatedListener {
    public final Activity context;

    public UpdateDownloadedListener(Activity activity) {
        this.context = activity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        Activity activity = this.context;
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(installState, "p0");
        // 11: the update has finished downloading
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            // The activity must contain a view with id coordinator_layout that is a
            // CoordinatorLayout; a missing view fails the null check and a view of another type
            // fails the cast.
            View coordinatorView = activity.findViewById(R.id.coordinator_layout);
            Intrinsics.checkNotNullExpressionValue(coordinatorView, "context.findViewById(R.id.coordinator_layout)");
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) coordinatorView;
            String message = activity.getString(R.string.message_update_downloaded);
            // LENGTH_INDEFINITE: the prompt stays until it is acted on or dismissed.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE);
            String actionText = activity.getString(R.string.btn_activate);
            // One shared click listener instance is used for every snackbar shown.
            AppUpdateClickListener appUpdateClickListener = AppUpdateClickListener.INSTANCE;
            snackbar.setAction(actionText, appUpdateClickListener);
            snackbar.show();
        }
    }
}
