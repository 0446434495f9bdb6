/*
 * Handles a checked change in one of four modes stored in mode. Modes 0, 1 and 2 serve the reading
 * screen's Arabic, Latin and translation switches. Each stores the new visibility in its shared
 * Ref, copies it into the activity's AyatAdapter and redraws the list, then enables or disables
 * the other two switches so the last visible part cannot be hidden. The first constructor sets
 * mode 3, which the default branch handles by turning the lyric radio buttons on or off and
 * passing the new state to QuranMp3Activity.applyLyricMode. The six fields are untyped slots whose
 * meaning depends on mode.
 */
package app.quran.listeners;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renlanex.alquran_indonesia.QuranMp3Activity;
import com.renlanex.alquran_indonesia.QuranReadActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 for the Arabic switch, 1 for Latin, 2 for translation; 3, or any other value, runs the
     * lyric branch.
     */
    public final int mode;

    /**
     * In modes 0 to 2 this holds the Ref of the part being toggled (Arabic, Latin or translation,
     * by mode), and in mode 3 it holds the lyric-enabled Ref.
     */
    public final Ref.BooleanRef arabicShown;
    /**
     * The remaining slots are cast to a type chosen by mode, so a value of the wrong type for the
     * mode fails with ClassCastException when the listener fires, not when it is built.
     */
    public final Object translationShown;
    public final Object host;
    public final Object switchLatin;
    public final Object latinShown;
    public final Object switchTranslation;

    /**
     * Lyric listener: it fixes mode at 3 and spreads its arguments over the slots. The radio
     * buttons go in translationShown, latinShown and host, the activity in switchLatin and the
     * lyric type Ref in switchTranslation; the default branch reads them back from the same
     * places.
     */
    public ToggleCheckListener(Ref.BooleanRef tempLyricEnabled, RadioButton rbArabic, RadioButton rbLatin, RadioButton rbTranslation, QuranMp3Activity mp3Activity, Ref.ObjectRef tempLyricType) {
        this.mode = 3;
        this.arabicShown = tempLyricEnabled;
        this.translationShown = rbArabic;
        this.latinShown = rbLatin;
        this.host = rbTranslation;
        this.switchLatin = mp3Activity;
        this.switchTranslation = tempLyricType;
    }

    /**
     * Reading-screen listener. The slots keep their parameter names, but modes 1 and 2 read them
     * with other roles; for example, in mode 1 switchLatin holds the Arabic switch and latinShown
     * holds the Arabic Ref.
     */
    public ToggleCheckListener(Ref.BooleanRef arabicShown, QuranReadActivity host, Ref.BooleanRef translationShown, SwitchMaterial switchLatin, Ref.BooleanRef latinShown, SwitchMaterial switchTranslation, int mode) {
        this.mode = mode;
        this.arabicShown = arabicShown;
        this.translationShown = translationShown;
        this.host = host;
        this.switchLatin = switchLatin;
        this.latinShown = latinShown;
        this.switchTranslation = switchTranslation;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int currentMode = this.mode;
        boolean enabled = false;
        switch (currentMode) {
            case 0: {
                Ref.BooleanRef arabicShown = this.arabicShown;
                QuranReadActivity activity = (QuranReadActivity) this.host;
                Ref.BooleanRef translationShown = (Ref.BooleanRef) this.translationShown;
                SwitchMaterial switchLatin = (SwitchMaterial) this.switchLatin;
                Ref.BooleanRef latinShown = (Ref.BooleanRef) this.latinShown;
                SwitchMaterial switchTranslation = (SwitchMaterial) this.switchTranslation;
                Intrinsics.checkNotNullParameter(arabicShown, "$arabicShown");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(translationShown, "$translationShown");
                Intrinsics.checkNotNullParameter(switchLatin, "$switchLatin");
                Intrinsics.checkNotNullParameter(latinShown, "$latinShown");
                Intrinsics.checkNotNullParameter(switchTranslation, "$switchTranslation");
                // The shared Ref is updated first, so the rule below sees the new state.
                arabicShown.element = isChecked;
                AyatAdapter ayatAdapter = activity.adapter;
                if (ayatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter.arabicShown = isChecked;
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                // Keeps at least one part visible. For example, if Arabic is just turned off while
                // translation is off, only Latin is left, so the Latin switch is disabled. If
                // Latin is off instead, the translation switch is disabled. In any other state
                // both other switches are enabled again. An early return leaves the switch it does
                // not name untouched.
                if (!arabicShown.element && !translationShown.element) {
                    switchLatin.setEnabled(false);
                    return;
                }
                if (!arabicShown.element && !latinShown.element) {
                    switchTranslation.setEnabled(false);
                    return;
                }
                switchLatin.setEnabled(true);
                switchTranslation.setEnabled(true);
                return;
            }
            case 1: {
                // Mode 1 reuses the slots: arabicShown holds the Latin Ref, switchLatin the Arabic
                // switch and latinShown the Arabic Ref.
                Ref.BooleanRef latinShown = this.arabicShown;
                QuranReadActivity activity = (QuranReadActivity) this.host;
                Ref.BooleanRef translationShown = (Ref.BooleanRef) this.translationShown;
                SwitchMaterial switchArabic = (SwitchMaterial) this.switchLatin;
                Ref.BooleanRef arabicShown = (Ref.BooleanRef) this.latinShown;
                SwitchMaterial switchTranslation = (SwitchMaterial) this.switchTranslation;
                Intrinsics.checkNotNullParameter(latinShown, "$latinShown");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(translationShown, "$translationShown");
                Intrinsics.checkNotNullParameter(switchArabic, "$switchArabic");
                Intrinsics.checkNotNullParameter(arabicShown, "$arabicShown");
                Intrinsics.checkNotNullParameter(switchTranslation, "$switchTranslation");
                latinShown.element = isChecked;
                AyatAdapter ayatAdapter = activity.adapter;
                if (ayatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter.latinShown = isChecked;
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                // Same rule for Latin. With Latin and translation off, only Arabic remains, so the
                // Arabic switch is disabled; with Latin and Arabic off, the translation switch is
                // disabled.
                if (!latinShown.element && !translationShown.element) {
                    switchArabic.setEnabled(false);
                    return;
                }
                if (!latinShown.element && !arabicShown.element) {
                    switchTranslation.setEnabled(false);
                    return;
                }
                switchArabic.setEnabled(true);
                switchTranslation.setEnabled(true);
                return;
            }
            case 2: {
                // In mode 2, arabicShown holds the translation Ref, translationShown the Arabic
                // Ref and switchTranslation the Arabic switch.
                Ref.BooleanRef translationShown = this.arabicShown;
                QuranReadActivity activity = (QuranReadActivity) this.host;
                Ref.BooleanRef arabicShown = (Ref.BooleanRef) this.translationShown;
                SwitchMaterial switchLatin = (SwitchMaterial) this.switchLatin;
                Ref.BooleanRef latinShown = (Ref.BooleanRef) this.latinShown;
                SwitchMaterial switchArabic = (SwitchMaterial) this.switchTranslation;
                Intrinsics.checkNotNullParameter(translationShown, "$translationShown");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(arabicShown, "$arabicShown");
                Intrinsics.checkNotNullParameter(switchLatin, "$switchLatin");
                Intrinsics.checkNotNullParameter(latinShown, "$latinShown");
                Intrinsics.checkNotNullParameter(switchArabic, "$switchArabic");
                translationShown.element = isChecked;
                AyatAdapter ayatAdapter = activity.adapter;
                if (ayatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter.translationShown = isChecked;
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                // Translation and Arabic off leaves only Latin, so the Latin switch is disabled;
                // translation and Latin off leaves only Arabic, so the Arabic switch is disabled.
                if (!translationShown.element && !arabicShown.element) {
                    switchLatin.setEnabled(false);
                    return;
                }
                if (!translationShown.element && !latinShown.element) {
                    switchArabic.setEnabled(false);
                    return;
                }
                switchArabic.setEnabled(true);
                switchLatin.setEnabled(true);
                return;
            }
            default: {
                Ref.BooleanRef tempLyricEnabled = this.arabicShown;
                RadioButton rbArabic = (RadioButton) this.translationShown;
                RadioButton rbLatin = (RadioButton) this.latinShown;
                RadioButton rbTranslation = (RadioButton) this.host;
                QuranMp3Activity mp3Activity = (QuranMp3Activity) this.switchLatin;
                Ref.ObjectRef tempLyricType = (Ref.ObjectRef) this.switchTranslation;
                Intrinsics.checkNotNullParameter(tempLyricEnabled, "$tempLyricEnabled");
                Intrinsics.checkNotNullParameter(rbArabic, "$rbArabic");
                Intrinsics.checkNotNullParameter(rbLatin, "$rbLatin");
                Intrinsics.checkNotNullParameter(rbTranslation, "$rbTranslation");
                Intrinsics.checkNotNullParameter(mp3Activity, "this$0");
                Intrinsics.checkNotNullParameter(tempLyricType, "$tempLyricType");
                // This sets enabled to the same value as isChecked.
                if (isChecked) {
                    enabled = true;
                }
                tempLyricEnabled.element = enabled;
                // The three lyric radio buttons follow the toggle, so a type can be picked only
                // while lyrics are enabled.
                rbArabic.setEnabled(enabled);
                rbLatin.setEnabled(enabled);
                rbTranslation.setEnabled(enabled);
                // The lyric type is read from its shared Ref at this moment and cast to String.
                // The activity gets the stored flag rather than isChecked, which holds the same
                // value.
                mp3Activity.applyLyricMode(tempLyricEnabled.element, (String) tempLyricType.element);
                return;
            }
        }
    }
}
