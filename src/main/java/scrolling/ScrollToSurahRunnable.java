package scrolling;

import androidx.recyclerview.widget.RecyclerView;

import com.renlanex.alquran_indonesia.QuranMp3Activity;

/**
 * Posted after a list has laid out: redraws the player's lyric list and scrolls to the ayat's row,
 * or scrolls a track list to the surah's row. Numbers are 1-based.
 */
public final class ScrollToSurahRunnable implements Runnable {
    public final QuranMp3Activity activity;
    public final RecyclerView recyclerView;
    public final int number;

    public ScrollToSurahRunnable(QuranMp3Activity activity, int ayatNumber) {
        this.activity = activity;
        this.recyclerView = null;
        this.number = ayatNumber;
    }

    public ScrollToSurahRunnable(RecyclerView recyclerView, int surahNumber) {
        this.activity = null;
        this.recyclerView = recyclerView;
        this.number = surahNumber;
    }

    @Override
    public final void run() {
        if (activity != null) {
            activity.getAdapterLyric().notifyDataSetChanged();
            activity.getRvLyric().scrollToPosition(number - 1);
        } else {
            recyclerView.scrollToPosition(number - 1);
        }
    }
}
