// Stand-in for Material's BottomSheetDialog: a plain framework Dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {
    /** dismissWithAnimation (shrunk name). */
    public boolean u;

    public BottomSheetDialog(Context context) {
        super(context);
    }

    public boolean getDismissWithAnimation() {
        return u;
    }

    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        u = dismissWithAnimation;
    }
}
