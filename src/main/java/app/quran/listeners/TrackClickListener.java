/*
 * Handles clicks on the track screen's controls, with one instance per control and the mode
 * choosing the action. Each click fetches the playback or download service from the activity at
 * that moment, so the listener holds no service between clicks.
 */
package app.quran.listeners;

import android.content.Intent;
import android.view.View;

import com.renlanex.alquran_indonesia.QuranMp3Activity;
import com.renlanex.alquran_indonesia.QuranMp3Service;
import com.renlanex.alquran_indonesia.QuranMp3TrackActivity;
import com.renlanex.alquran_indonesia.R;

/** Track screen clicks: 0 opens the player, 1 plays or pauses, 2 cancels the download. */
public final class TrackClickListener implements View.OnClickListener {
    public final QuranMp3TrackActivity activity;
    public final int mode;

    public TrackClickListener(QuranMp3TrackActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // CLEAR_TOP closes the screens above an existing player screen in the task instead
                // of stacking another player on top.
                activity.startActivity(new Intent(activity, QuranMp3Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 1: {
                QuranMp3Service service = activity.getQuranMp3Service();
                if (service.playing) {
                    service.pausePlayback();
                } else {
                    // The service's own playAyat and playFrom are passed back in, so play restarts
                    // from the state the service already holds.
                    service.startPlayback(service.playAyat, service.playFrom);
                }
                break;
            }
            case 2:
                activity.getQuranMp3ServiceDownload().cancelDownload();
                // The progress layout is hidden right here after the cancel, not by the download
                // service.
                activity.findViewById(R.id.quran_mp3_track_download_progress_layout).setVisibility(View.GONE);
                break;
        }
    }
}
