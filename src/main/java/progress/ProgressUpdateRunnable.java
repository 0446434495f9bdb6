package progress;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.QuranMp3TrackActivity;

/**
 * Closes the download progress layout once a download has ended and rebinds the track list, so
 * the surah's row shows whether its audio is now downloaded.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final MaterialTextView progressText;
    public final QuranMp3TrackActivity activity;
    public final ConstraintLayout layout;
    public final int surah;

    public ProgressUpdateRunnable(MaterialTextView progressText, QuranMp3TrackActivity activity, ConstraintLayout layout, int surah) {
        this.progressText = progressText;
        this.activity = activity;
        this.layout = layout;
        this.surah = surah;
    }

    @Override
    public void run() {
        layout.setVisibility(View.GONE);
        progressText.setText("0%");
        activity.getTrackAdapter().refresh();
    }
}
