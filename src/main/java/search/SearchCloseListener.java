package search;

import androidx.appcompat.widget.SearchView;

import com.renlanex.alquran_indonesia.QuranMp3TrackActivity;

/** Closing the track search clears the query and shows every surah again. */
public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final QuranMp3TrackActivity activity;

    public SearchCloseListener(QuranMp3TrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.setSearchQuery("");
        activity.getTrackAdapter().refresh();
        // false: the search view still clears and collapses.
        return false;
    }
}
