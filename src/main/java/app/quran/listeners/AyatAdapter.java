/*
 * Binds each ayat row from three parallel lists indexed by position, numbering rows from 1.
 * Through bindText it applies the shared colour, size and visibility fields to each of the three
 * texts. The arabic list sets the row count, so latin and translation must hold at least as many
 * entries. Only the single row at markedPosition gets a translucent gold background.
 */
package app.quran.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.R;

import java.util.ArrayList;

/**
 * The reading screen's ayat list. Colours, sizes (sp) and shown flags apply to every row; the
 * screen's sheets change them and then notify the adapter.
 */
public final class AyatAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> arabic;
    public final ArrayList<String> latin;
    public final ArrayList<String> translation;

    public int arabicColor;
    public int latinColor;
    public int translationColor;
    /**
     * These values go to setTextSize as plain floats, which that call reads as sp.
     */
    public int arabicSize;
    public int latinSize;
    public int translationSize;
    /**
     * A hidden text is set to GONE, so its row shrinks instead of keeping blank space.
     */
    public boolean arabicShown;
    public boolean latinShown;
    public boolean translationShown;
    /** The highlighted row, -1 for none. */
    public int markedPosition = -1;

    public AyatAdapter(Context context, ArrayList<String> arabic, ArrayList<String> latin, ArrayList<String> translation) {
        this.context = context;
        this.arabic = arabic;
        this.latin = latin;
        this.translation = translation;
    }

    @Override
    public int getItemCount() {
        // Only arabic is counted; a shorter latin or translation list throws on get when that row
        // is bound.
        return arabic.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quran_read_item_ayat, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Position 0 shows 1.
        viewHolder.numberView.setText(String.valueOf(position + 1));
        bindText(viewHolder.arabicView, arabic.get(position), arabicColor, arabicSize, arabicShown);
        bindText(viewHolder.latinView, latin.get(position), latinColor, latinSize, latinShown);
        bindText(viewHolder.translationView, translation.get(position), translationColor, translationSize, translationShown);
        // Holders are reused, so every unmarked row is reset.
        int gold = ContextCompat.getColor(context, R.color.color_gold);
        // The mask keeps gold's red, green and blue and replaces its alpha with 0x40, 64 of 255 or
        // about a quarter opaque, so any 0xFFRRGGBB becomes 0x40RRGGBB; 0 is fully transparent.
        viewHolder.itemView.setBackgroundColor(position == markedPosition ? (gold & 0x00FFFFFF) | 0x40000000 : 0);
    }

    /**
     * Text, colour, size and visibility are all set on every bind, so nothing from a recycled
     * holder's earlier row survives.
     */
    private static void bindText(MaterialTextView textView, String text, int color, int size, boolean shown) {
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize((float) size);
        textView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView numberView;
        public final MaterialTextView arabicView;
        public final MaterialTextView latinView;
        public final MaterialTextView translationView;

        public ViewHolder(View view) {
            super(view);
            numberView = (MaterialTextView) view.findViewById(R.id.item_ayat_number);
            arabicView = (MaterialTextView) view.findViewById(R.id.item_ayat_arabic);
            latinView = (MaterialTextView) view.findViewById(R.id.item_ayat_latin);
            translationView = (MaterialTextView) view.findViewById(R.id.item_ayat_translation);
        }
    }
}
