/*
 * Stores each query text on the track activity and then has the adapter rebuild its filtered list
 * from it. A submit is handled the same way as a change. Returning true marks the event as
 * handled.
 */
package app.quran.listeners;

import androidx.appcompat.widget.SearchView;

import com.renlanex.alquran_indonesia.QuranMp3TrackActivity;

/** Filters the track list as the search text changes or is submitted. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final QuranMp3TrackActivity activity;

    public SearchQueryListener(QuranMp3TrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Set before refresh, because the adapter's filter reads the query back from the activity.
        activity.setSearchQuery(newText);
        activity.getTrackAdapter().refresh();
        return true;
    }
}
