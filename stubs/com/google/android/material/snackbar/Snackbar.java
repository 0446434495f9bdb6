// Stand-in for Material's Snackbar: a bottom bar (c; child 0 the content), r = has action, k() = show.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    private final ViewGroup parent;
    public final FrameLayout c;
    public boolean r;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        c = new FrameLayout(parent.getContext());
        c.setBackgroundColor(0xFF323232);
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        c.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar((ViewGroup) view, text);
    }

    public void k() {
        if (c.getParent() == null) {
            parent.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        parent.removeView(c);
    }
}
