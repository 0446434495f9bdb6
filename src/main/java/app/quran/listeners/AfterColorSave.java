package app.quran.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.renlanex.alquran_indonesia.R;

/** After the text colour sheet's save and its ad: confirms the save. */
public final class AfterColorSave implements AdManager.NextAd {

    @Override
    public final void run(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.quran_read_message_color_saved), Toast.LENGTH_SHORT).show();
    }
}
