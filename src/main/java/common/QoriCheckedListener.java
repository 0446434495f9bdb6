/*
 * Finds the newly checked button in the group and overwrites slot[0]. The one-element array serves
 * as a mutable holder that the save click reads later.
 */
package common;

import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

/** Keeps the checked qori button in slot[0] for QoriSaveListener. */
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
