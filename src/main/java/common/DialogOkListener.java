/*
 * Handles OK on the streaming notice dialog. It writes is_first_time as false to sp_audio,
 * dismisses the dialog and then empties the banner slot that was passed in with it.
 */
package common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.renlanex.alquran_indonesia.QuranMp3Activity;

/** OK on the streaming notice: records it as seen, closes it and frees the banner slot. */
public final class DialogOkListener implements View.OnClickListener {
    public final QuranMp3Activity activity;
    public final FrameLayout bannerSlot;
    public final AlertDialog dialog;

    public DialogOkListener(QuranMp3Activity activity, FrameLayout bannerSlot, AlertDialog dialog) {
        this.activity = activity;
        this.bannerSlot = bannerSlot;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // apply() queues the preference write in the background, so the click does not wait on
        // disk before closing the dialog.
        activity.getSharedPreferences("sp_audio", 0).edit().putBoolean("is_first_time", false).apply();
        dialog.dismiss();
        bannerSlot.removeAllViews();
    }
}
