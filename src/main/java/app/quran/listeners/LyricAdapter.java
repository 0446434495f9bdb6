package app.quran.listeners;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.QuranMp3Activity;
import com.renlanex.alquran_indonesia.R;

import java.util.ArrayList;

/**
 * Lists the playing surah's text, one ayat per row, and marks the row of the ayat being played
 * (the activity's lyricPosition, 1-based). lyricData is the activity's own list, refilled by
 * loadLyric.
 */
public final class LyricAdapter extends RecyclerView.Adapter {
    public final QuranMp3Activity activity;
    public final ArrayList<String> lyricData;
    /**
     * "arabic", "latin" or "translation": Arabic rows are larger and aligned to the right.
     */
    public String lyricType;

    public LyricAdapter(QuranMp3Activity activity, ArrayList<String> lyricData) {
        this.activity = activity;
        this.lyricData = lyricData;
        this.lyricType = "arabic";
    }

    @Override
    public int getItemCount() {
        return this.lyricData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quran_mp3_item_lyric, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.lyricView.setText(this.lyricData.get(position));
        boolean arabic = "arabic".equals(this.lyricType);
        viewHolder.lyricView.setTextSize(arabic ? 24 : 16);
        viewHolder.lyricView.setGravity(arabic ? Gravity.END : Gravity.START);
        // The current ayat is marked in the primary colour and bold; rows are reused, so every
        // other row is set back to plain.
        boolean current = position == this.activity.getLyricPosition() - 1;
        viewHolder.lyricView.setTextColor(ContextCompat.getColor(this.activity, current ? R.color.color_primary : R.color.color_text));
        viewHolder.lyricView.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView lyricView;

        public ViewHolder(View view) {
            super(view);
            this.lyricView = view.findViewById(R.id.quran_mp3_item_lyric_text);
        }
    }
}
