package app.quran.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.renlanex.alquran_indonesia.MainActivity;

/**
 * The exit dialog's buttons: 0 (yes) closes the app, first opening the store page for a review
 * if none was recorded yet; 1 (no) only closes the dialog. Both free the banner slot.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final FrameLayout bannerSlot;
    public final AlertDialog dialog;
    public final MainActivity activity;
    public final int which;

    public DialogClickListener(FrameLayout bannerSlot, AlertDialog dialog, MainActivity activity, int which) {
        this.bannerSlot = bannerSlot;
        this.dialog = dialog;
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        bannerSlot.removeAllViews();
        dialog.dismiss();
        if (which == 0) {
            if (!activity.isAlreadyReviewed()) {
                activity.getSharedPreferences("sp_reviewed", 0).edit().putBoolean("already_reviewed", true).apply();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
            activity.finish();
        }
    }
}
