package common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes a dialog and frees its banner slot so the shared banner can be shown elsewhere. The only
 * caller passes mode 1; every mode does the same.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final FrameLayout bannerSlot;
    public final AlertDialog dialog;
    public final int mode;

    public DialogDismissListener(FrameLayout bannerSlot, AlertDialog dialog, int mode) {
        this.bannerSlot = bannerSlot;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        bannerSlot.removeAllViews();
    }
}
