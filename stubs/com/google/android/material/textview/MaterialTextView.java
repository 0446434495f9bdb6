// Stand-in for Material's MaterialTextView: a plain framework TextView.
package com.google.android.material.textview;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialTextView extends android.widget.TextView {
    public MaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
