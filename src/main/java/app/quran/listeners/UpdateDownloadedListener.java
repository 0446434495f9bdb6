package app.quran.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.renlanex.alquran_indonesia.R;

import kotlin.jvm.internal.Intrinsics;

import widget.SnackbarActionClickListener;

/**
 * Install-state listener that offers to finish an in-app update once it has downloaded.
 */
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
        if (installState.installStatus() == 11) {
            // The activity's layout must contain coordinator_layout. If findViewById returns null,
            // the not-null check throws.
            View coordinatorView = activity.findViewById(R.id.coordinator_layout);
            Intrinsics.checkNotNullExpressionValue(coordinatorView, "context.findViewById(R.id.coordinator_layout)");
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) coordinatorView;
            String message = activity.getString(R.string.message_update_downloaded);
            // -2 is Snackbar.LENGTH_INDEFINITE, so the prompt stays until it is acted on or
            // dismissed.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, message, -2);
            String actionText = activity.getString(R.string.btn_activate);
            AppUpdateClickListener appUpdateClickListener = AppUpdateClickListener.INSTANCE;
            TextView textView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            // With an empty action label, the action view is hidden (8 is View.GONE) and its
            // listener cleared. Otherwise it is shown (0 is View.VISIBLE) and wired to
            // AppUpdateClickListener.INSTANCE.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.r = true;
                textView.setVisibility(0);
                textView.setText(actionText);
                textView.setOnClickListener(new SnackbarActionClickListener(snackbar, appUpdateClickListener));
            } else {
                textView.setVisibility(8);
                textView.setOnClickListener(null);
                snackbar.r = false;
            }
            snackbar.k();
        }
    }
}
