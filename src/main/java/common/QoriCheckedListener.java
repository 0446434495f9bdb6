package common;

import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Keeps the qori button the user checked in slot[0], which QoriSaveListener reads.
 */
public final class QoriCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MaterialRadioButton[] slot;

    public QoriCheckedListener(MaterialRadioButton[] slot) {
        this.slot = slot;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        slot[0] = group.findViewById(checkedId);
    }
}
