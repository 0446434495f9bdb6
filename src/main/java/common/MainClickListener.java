/*
 * Dispatches a player button tap by the index fixed at construction. Play/pause and the two surah
 * skips drive QuranMp3Service, and playFrom chooses between the favourite list and the full surah
 * list. Shuffle and repeat each flip an activity flag, persist it and swap the button icon to
 * match.
 */
package common;

import android.view.View;

import com.renlanex.alquran_indonesia.QuranMp3Activity;
import com.renlanex.alquran_indonesia.QuranMp3Service;
import com.renlanex.alquran_indonesia.R;

import app.quran.listeners.QuranData;

import java.util.ArrayList;

/**
 * The player's buttons: 0 lyric settings, 1 play/pause, 2 next surah, 3 previous surah, 4 shuffle,
 * 5 repeat. Shuffle and repeat are saved in sp_audio, which the service reads at each completion.
 */
public final class MainClickListener implements View.OnClickListener {
    public final QuranMp3Activity activity;
    public final int index;

    public MainClickListener(QuranMp3Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Any index above 4, not only 5, falls through to the repeat branch.
        switch (this.index) {
            case 0:
                activity.showLyricSettings();
                return;
            case 1: {
                QuranMp3Service service = activity.getQuranMp3Service();
                // A load still in progress counts as playing, so a tap while buffering pauses
                // rather than starting playback a second time.
                if (activity.getLoading() || activity.getPlaying()) {
                    service.pausePlayback();
                } else {
                    service.startPlayback(activity.getAyatNumber(), activity.getPlayFrom());
                }
                return;
            }
            case 2:
            case 3: {
                QuranMp3Service service = activity.getQuranMp3Service();
                int step = this.index == 2 ? 1 : -1;
                ArrayList<Integer> starts;
                int current;
                // playFrom 1 steps through favourite start ayat, indexed by the favourite
                // position. Any other value steps through surahs, where surah number n sits at
                // index n - 1.
                if (activity.getPlayFrom() == 1) {
                    starts = service.listFavoriteStartAyat();
                    current = activity.getFavoriteSurah();
                } else {
                    // Without the end marker.
                    starts = QuranData.listSurahStartAyat();
                    // Dropping the final entry leaves one start per surah, so the wrap below goes
                    // from the last surah to the first.
                    starts.remove(starts.size() - 1);
                    current = activity.getSurahNumber() - 1;
                }
                // With no favourites, the tap does nothing.
                if (starts.isEmpty()) {
                    return;
                }
                // Wraps round at both ends.
                int target = (current + step + starts.size()) % starts.size();
                // Adding the size before the modulo keeps the index non-negative. With 5 starts,
                // previous from index 0 gives (0 - 1 + 5) % 5 = 4, and next from index 4 gives (4
                // + 1 + 5) % 5 = 0.
                service.startPlayback(starts.get(target), activity.getPlayFrom());
                return;
            }
            case 4: {
                boolean shuffle = !activity.getShuffle();
                activity.setShuffle(shuffle);
                activity.getSharedPreferences("sp_audio", 0).edit().putBoolean("shuffle", shuffle).apply();
                activity.getBtnShuffle().setImageResource(shuffle ? R.drawable.ic_baseline_shuffle_on_24 : R.drawable.ic_baseline_shuffle_24);
                return;
            }
            default: {
                boolean repeat = !activity.getRepeat();
                activity.setRepeat(repeat);
                activity.getSharedPreferences("sp_audio", 0).edit().putBoolean("repeat", repeat).apply();
                activity.getBtnRepeat().setImageResource(repeat ? R.drawable.ic_baseline_repeat_on_24 : R.drawable.ic_baseline_repeat_24);
                return;
            }
        }
    }
}
