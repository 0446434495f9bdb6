/*
 * Turns the checked radio id into one of three lyric type strings and stores it in the lyricType
 * holder. It then previews that type through the activity's applyLyricMode, without writing
 * anything to sp_audio or to the activity's own lyric fields.
 */
package common;

import android.widget.RadioGroup;

import com.renlanex.alquran_indonesia.QuranMp3Activity;
import com.renlanex.alquran_indonesia.R;

import kotlin.jvm.internal.Ref;

/** The lyric sheet's type choice: keeps it in the shared holder and previews it, unsaved. */
public final class LyricGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final Ref.ObjectRef<String> lyricType;
    public final QuranMp3Activity activity;
    public final Ref.BooleanRef lyricEnabled;

    public LyricGroupListener(Ref.ObjectRef<String> lyricType, QuranMp3Activity activity, Ref.BooleanRef lyricEnabled) {
        this.lyricType = lyricType;
        this.activity = activity;
        this.lyricEnabled = lyricEnabled;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching none of the three options leaves lyricType as it was, so the preview
        // repeats the previous type.
        if (checkedId == R.id.quran_mp3_setting_lyric_rb_option_arabic) {
            lyricType.element = "arabic";
        } else if (checkedId == R.id.quran_mp3_setting_lyric_rb_option_latin) {
            lyricType.element = "latin";
        } else if (checkedId == R.id.quran_mp3_setting_lyric_rb_option_translation) {
            lyricType.element = "translation";
        }
        // The enabled value comes from its holder rather than the activity, so the preview follows
        // the sheet's current value, not the saved one.
        activity.applyLyricMode(lyricEnabled.element, lyricType.element);
    }
}
