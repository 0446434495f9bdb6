package app.quran.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.renlanex.alquran_indonesia.R;

/**
 * Runs after the text colour sheet is saved and the ad step is over: tells the user that the
 * setting was saved.
 */
public final class AfterColorSave implements AdManager.NextAd {

    @Override
    public final void run(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.quran_read_message_color_saved), Toast.LENGTH_SHORT).show();
    }
}
