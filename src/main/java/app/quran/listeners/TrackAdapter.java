package app.quran.listeners;

import android.content.Context;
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
 * Lists the surah tracks whose name contains the activity's searchQuery, ignoring case (all of
 * them when it is empty). Each row shows whether the surah's audio is downloaded and whether it is
 * a favourite, and a tap plays the surah from its first ayat.
 */
public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder> {
    public final QuranMp3TrackActivity activity;
    /**
     * 1-based numbers of the surahs shown, in list order.
     */
    public final ArrayList<Integer> surahs = new ArrayList<>();

    public TrackAdapter(QuranMp3TrackActivity activity) {
        this.activity = activity;
        filter();
    }

    private void filter() {
        String query = activity.getSearchQuery().toLowerCase(Locale.ROOT);
        surahs.clear();
        for (int i = 0; i < QuranData.surahNumbers.size(); i++) {
            if (QuranData.surahNames.get(i).toLowerCase(Locale.ROOT).contains(query)) {
                surahs.add(QuranData.surahNumbers.get(i));
            }
        }
    }

    /**
     * Reapplies the current searchQuery and rebinds every row, so downloaded marks are checked
     * again too.
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quran_mp3_track_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int surah = surahs.get(position);
        ArrayList<Integer> startAyat = QuranData.listSurahStartAyat();
        final int firstAyat = startAyat.get(surah - 1);
        final int lastAyat = startAyat.get(surah) - 1;

        holder.numberView.setText(surah + ".");
        holder.nameView.setText(QuranData.getSurahName(surah - 1));
        holder.ayatView.setText(QuranData.surahAyahCounts.get(surah - 1) + " " + activity.getString(R.string.ayat));

        // A surah counts as downloaded only when every one of its ayat files is there.
        boolean downloaded = true;
        for (int ayat = firstAyat; ayat <= lastAyat && downloaded; ayat++) {
            downloaded = new File(activity.getFilesDir(), ayat + ".mp3").exists();
        }
        holder.downloadedView.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        holder.downloadButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);

        // Key and value are both the surah number, the form QuranMp3Service.listFavoriteNumber reads.
        final SharedPreferences favorites = activity.getSharedPreferences("sp_favorite_audio", Context.MODE_PRIVATE);
        final String key = String.valueOf(surah);
        holder.favoriteButton.setImageResource(favorites.contains(key)
                ? R.drawable.ic_track_favorite_on : R.drawable.ic_track_favorite_off);
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favorites.contains(key)) {
                    favorites.edit().remove(key).apply();
                    ((ImageView) view).setImageResource(R.drawable.ic_track_favorite_off);
                } else {
                    favorites.edit().putInt(key, surah).apply();
                    ((ImageView) view).setImageResource(R.drawable.ic_track_favorite_on);
                }
            }
        });

        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getQuranMp3ServiceDownload().startDownload(surah, firstAyat, lastAyat, 0);
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getQuranMp3Service().startPlayback(firstAyat, 0);
            }
        });
    }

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
