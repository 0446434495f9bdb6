// Stand-in for Material's MaterialAlertDialogBuilder: builds the AlertDialog stand-in.
package com.google.android.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder {
    private final Context context;
    private View view;
    private boolean cancelable = true;
    private CharSequence title;

    public MaterialAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public MaterialAlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public MaterialAlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MaterialAlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialog create() {
        // Builds a plain AlertDialog, without the theme overlay and background that Material's
        // builder applies.
        AlertDialog dialog = new AlertDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setView(view);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
