// Stand-in for Material's MaterialRadioButton: a plain framework RadioButton.
package com.google.android.material.radiobutton;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialRadioButton extends android.widget.RadioButton {
    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
