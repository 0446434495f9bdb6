/*
 * Commits the lyric sheet's pending choice, held in two Ref holders. It writes lyric_enable and
 * lyric_type to sp_audio, copies both into the activity's fields, re-applies the mode and
 * dismisses the sheet.
 */
package common;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.QuranMp3Activity;

import kotlin.jvm.internal.Ref;

/** Save on the lyric sheet: stores the choice in sp_audio, applies it and closes the sheet. */
public final class LyricSaveListener implements View.OnClickListener {
    public final QuranMp3Activity activity;
    public final Ref.BooleanRef lyricEnabled;
    public final Ref.ObjectRef<String> lyricType;
    public final BottomSheetDialog sheetDialog;

    public LyricSaveListener(QuranMp3Activity activity, Ref.BooleanRef lyricEnabled, Ref.ObjectRef<String> lyricType, BottomSheetDialog sheetDialog) {
        this.activity = activity;
        this.lyricEnabled = lyricEnabled;
        this.lyricType = lyricType;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        activity.getSharedPreferences("sp_audio", 0).edit()
                .putBoolean("lyric_enable", lyricEnabled.element)
                .putString("lyric_type", lyricType.element)
                .apply();
        // Setting the activity fields as well as the preferences makes later getLyricEnabled and
        // getLyricType reads return the saved choice. The cancel path in LyricCancelListener
        // restores the mode from those reads.
        activity.setLyricEnabled(lyricEnabled.element);
        activity.setLyricType(lyricType.element);
        activity.applyLyricMode(lyricEnabled.element, lyricType.element);
        sheetDialog.dismiss();
    }
}
