/*
 * Resets the download panel after a download. It hides the layout, puts the text back to 0% and
 * refreshes the track adapter, and because it touches views it must run on the main thread.
 */
package progress;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.QuranMp3TrackActivity;

/** Hides the download progress once a download has ended and rebinds the track list. */
public final class ProgressUpdateRunnable implements Runnable {
    public final MaterialTextView progressText;
    public final QuranMp3TrackActivity activity;
    public final ConstraintLayout layout;

    public ProgressUpdateRunnable(MaterialTextView progressText, QuranMp3TrackActivity activity, ConstraintLayout layout, int surah) {
        this.progressText = progressText;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setVisibility(View.GONE);
        // Resetting the text means the panel does not show the previous download's last percentage
        // when it is next made visible.
        progressText.setText("0%");
        activity.getTrackAdapter().refresh();
    }
}
