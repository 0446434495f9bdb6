package common;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.QuranMp3Activity;

/** Cancel on the lyric sheet: closes it and puts the saved mode back in place of the preview. */
public final class LyricCancelListener implements View.OnClickListener {
    public final QuranMp3Activity activity;
    public final BottomSheetDialog sheetDialog;

    public LyricCancelListener(QuranMp3Activity activity, BottomSheetDialog sheetDialog) {
        this.activity = activity;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        sheetDialog.dismiss();
        activity.applyLyricMode(activity.getLyricEnabled(), activity.getLyricType());
    }
}
