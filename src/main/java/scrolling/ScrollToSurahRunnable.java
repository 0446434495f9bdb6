package scrolling;

import androidx.recyclerview.widget.RecyclerView;

import com.renlanex.alquran_indonesia.QuranMp3Activity;

/**
 * Posted after a list has laid out. With the player activity it redraws the lyric list so the
 * current ayat's row is marked and keeps that row in view; with a track list it scrolls to the
 * surah's row. Ayat and surah numbers are 1-based, rows 0-based.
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
