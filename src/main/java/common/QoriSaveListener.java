package common;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.renlanex.alquran_indonesia.QuranMp3Activity;
import com.renlanex.alquran_indonesia.R;

/**
 * Save in the choose-qori dialog. A button's id is its index in qoriIds and qoriNames; until one is
 * checked, slot[0] holds a placeholder whose id is no index, and the qori is kept.
 */
public final class QoriSaveListener implements View.OnClickListener {
    public final SharedPreferences spQori;
    public final String[] qoriIds;
    public final MaterialRadioButton[] slot;
    public final String[] qoriNames;
    public final FrameLayout bannerSlot;
    public final AlertDialog dialog;
    public final QuranMp3Activity activity;

    public QoriSaveListener(SharedPreferences spQori, String[] qoriIds, MaterialRadioButton[] slot, String[] qoriNames, FrameLayout bannerSlot, AlertDialog dialog, QuranMp3Activity activity) {
        this.spQori = spQori;
        this.qoriIds = qoriIds;
        this.slot = slot;
        this.qoriNames = qoriNames;
        this.bannerSlot = bannerSlot;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int position = slot[0].getId();
        if (position >= 0 && position < qoriIds.length) {
            spQori.edit().putString("qori_id", qoriIds[position]).apply();
            Toast.makeText(activity, activity.getString(R.string.quran_mp3_qori_saved, qoriNames[position]), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        bannerSlot.removeAllViews();
    }
}
