// Stand-in for Material's Snackbar: a bar at the bottom of the given view, with an optional action.
package com.google.android.material.snackbar;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final FrameLayout view;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        view.addView(content);
    }

    /**
     * Duration is ignored, so the bar stays until dismissed, and view must itself be a ViewGroup;
     * Material's Snackbar times out and searches upward for a suitable parent.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar((ViewGroup) view, text);
    }

    /** An empty text hides the action; a tap runs the listener, then dismisses the bar. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        TextView actionView = ((SnackbarContentLayout) view.getChildAt(0)).getActionView();
        if (TextUtils.isEmpty(text) || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(clicked -> {
                listener.onClick(clicked);
                dismiss();
            });
        }
        return this;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        parent.removeView(view);
    }
}
