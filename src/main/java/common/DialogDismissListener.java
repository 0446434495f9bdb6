package common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/** Closes a dialog and frees its banner slot for the shared banner; every mode does the same. */
public final class DialogDismissListener implements View.OnClickListener {
    public final FrameLayout bannerSlot;
    public final AlertDialog dialog;

    public DialogDismissListener(FrameLayout bannerSlot, AlertDialog dialog, int mode) {
        this.bannerSlot = bannerSlot;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        bannerSlot.removeAllViews();
    }
}
