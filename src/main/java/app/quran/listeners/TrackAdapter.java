/*
 * Lists surah tracks for the audio screen. filter rebuilds surahs from QuranData by matching the
 * activity's searchQuery, and each bind works out the row's global ayat range from
 * listSurahStartAyat. That range drives three things: the downloaded check over per-ayat files in
 * the app's files directory, the download request and the start of playback. Favourites are stored
 * in the sp_favorite_audio preferences and are toggled in place without a rebind.
 */
package app.quran.listeners;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.QuranMp3TrackActivity;
import com.renlanex.alquran_indonesia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The surah tracks whose name contains the activity's searchQuery, ignoring case, each marked as
 * downloaded or not and as favourite or not. A tap plays the surah from its first ayat.
 */
public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder> {
    public final QuranMp3TrackActivity activity;
    /** 1-based numbers of the surahs shown. */
    public final ArrayList<Integer> surahs = new ArrayList<>();

    public TrackAdapter(QuranMp3TrackActivity activity) {
        this.activity = activity;
        // Built in the constructor, so getItemCount is correct before the first layout.
        filter();
    }

    private void filter() {
        // An empty query matches every name, so the first build shows all 114 surahs.
        String query = activity.getSearchQuery().toLowerCase(Locale.ROOT);
        // surahs is final and cleared in place, so the list object itself never changes.
        surahs.clear();
        for (int i = 0; i < QuranData.surahNumbers.size(); i++) {
            if (QuranData.surahNames.get(i).toLowerCase(Locale.ROOT).contains(query)) {
                surahs.add(QuranData.surahNumbers.get(i));
            }
        }
    }

    /** Reapplies searchQuery and rebinds every row, so the downloaded marks are checked again. */
    public void refresh() {
        filter();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return surahs.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quran_mp3_track_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int surah = surahs.get(position);
        // Rebuilt on every bind. get(surah - 1) is the surah's first global ayat and get(surah) -
        // 1 its last, so surah 2 covers ayat 8 to 293.
        ArrayList<Integer> startAyat = QuranData.listSurahStartAyat();
        int firstAyat = startAyat.get(surah - 1);
        int lastAyat = startAyat.get(surah) - 1;
        holder.numberView.setText(surah + ".");
        holder.nameView.setText(QuranData.getSurahName(surah - 1));
        holder.ayatView.setText(QuranData.surahAyahCounts.get(surah - 1) + " " + activity.getString(R.string.ayat));

        // Downloaded only when every ayat file is there.
        boolean downloaded = true;
        // Stops at the first missing file. Surah 1, for example, needs 1.mp3 to 7.mp3 in
        // getFilesDir().
        for (int ayat = firstAyat; ayat <= lastAyat && downloaded; ayat++) {
            downloaded = new File(activity.getFilesDir(), ayat + ".mp3").exists();
        }
        holder.downloadedView.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        holder.downloadButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        // Captures this bind's firstAyat and lastAyat. Every bind sets new listeners, so a reused
        // holder never keeps an earlier surah.
        holder.downloadButton.setOnClickListener(view -> activity.getQuranMp3ServiceDownload().startDownload(surah, firstAyat, lastAyat, 0));
        holder.container.setOnClickListener(view -> activity.getQuranMp3Service().startPlayback(firstAyat, 0));

        // Key and value are both the surah number, as QuranMp3Service.listFavoriteNumber reads them.
        SharedPreferences favorites = activity.getSharedPreferences("sp_favorite_audio", 0);
        String key = String.valueOf(surah);
        holder.favoriteButton.setImageResource(favorites.contains(key) ? R.drawable.ic_track_favorite_on : R.drawable.ic_track_favorite_off);
        holder.favoriteButton.setOnClickListener(view -> {
            // Decided from the stored preferences at tap time rather than from the icon, so the
            // toggle follows the saved state.
            boolean add = !favorites.contains(key);
            if (add) {
                // apply writes in the background, but the in-memory preferences change at once, so
                // the next contains call already sees the change.
                favorites.edit().putInt(key, surah).apply();
            } else {
                favorites.edit().remove(key).apply();
            }
            // Only this row's icon is updated, so no notify call is needed.
            holder.favoriteButton.setImageResource(add ? R.drawable.ic_track_favorite_on : R.drawable.ic_track_favorite_off);
        });
    }

    /**
     * Views are looked up once for each inflated row.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final MaterialTextView numberView;
        public final MaterialTextView nameView;
        public final MaterialTextView ayatView;
        public final ImageView downloadedView;
        public final ImageView favoriteButton;
        public final ImageView downloadButton;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.track_item_container);
            numberView = view.findViewById(R.id.track_item_number);
            nameView = view.findViewById(R.id.track_item_name);
            ayatView = view.findViewById(R.id.track_item_ayat);
            downloadedView = view.findViewById(R.id.track_item_downloaded);
            favoriteButton = view.findViewById(R.id.track_item_btn_favorite);
            downloadButton = view.findViewById(R.id.track_item_btn_download);
        }
    }
}
