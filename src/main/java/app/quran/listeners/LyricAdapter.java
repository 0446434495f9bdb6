/*
 * Shows each string of lyricData in its own row. Each row is styled by lyricType and by the
 * activity's lyricPosition, and both are read again on every bind. A change to either one shows
 * only on rows that get rebound, either through a notify call or by scrolling.
 */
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
 * The playing surah's text, one ayat per row; marks the row of the activity's lyricPosition (1-based).
 */
public final class LyricAdapter extends RecyclerView.Adapter {
    public final QuranMp3Activity activity;
    /**
     * Kept as the caller's reference, so changes to that list show after the next notify call.
     */
    public final ArrayList<String> lyricData;
    /** "arabic", "latin" or "translation": Arabic rows are larger and aligned to the right. */
    public String lyricType = "arabic";

    public LyricAdapter(QuranMp3Activity activity, ArrayList<String> lyricData) {
        this.activity = activity;
        this.lyricData = lyricData;
    }

    @Override
    public int getItemCount() {
        return lyricData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quran_mp3_item_lyric, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.lyricView.setText(lyricData.get(position));
        // Any value other than "arabic", such as latin or translation, gives start-aligned rows at
        // 16 sp.
        boolean arabic = "arabic".equals(lyricType);
        viewHolder.lyricView.setTextSize(arabic ? 24 : 16);
        viewHolder.lyricView.setGravity(arabic ? Gravity.END : Gravity.START);
        // Rows are reused, so every other row is set back to plain.
        boolean current = position == activity.getLyricPosition() - 1;
        viewHolder.lyricView.setTextColor(ContextCompat.getColor(activity, current ? R.color.color_primary : R.color.color_text));
        viewHolder.lyricView.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Holds the row's text view, which is looked up once for each inflated row.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView lyricView;

        public ViewHolder(View view) {
            super(view);
            lyricView = view.findViewById(R.id.quran_mp3_item_lyric_text);
        }
    }
}
