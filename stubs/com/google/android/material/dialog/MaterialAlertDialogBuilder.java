// Stand-in for Material's MaterialAlertDialogBuilder: the public names over j6.b_2.
package com.google.android.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends j6.b_2 {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    public MaterialAlertDialogBuilder setView(View view) {
        a.o = view;
        return this;
    }

    public MaterialAlertDialogBuilder setCancelable(boolean cancelable) {
        a.j = cancelable;
        return this;
    }

    public MaterialAlertDialogBuilder setTitle(CharSequence title) {
        a.title = title;
        return this;
    }

    public AlertDialog create() {
        return a();
    }
}
