// Stand-in for Material's BottomSheetDialog: a plain framework Dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {
    private boolean dismissWithAnimation;

    public BottomSheetDialog(Context context) {
        super(context);
    }

    public boolean getDismissWithAnimation() {
        return dismissWithAnimation;
    }

    /**
     * Only stored here; Material animates the sheet down on dismiss.
     */
    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }
}
