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
 * Lists the ayat of one surah on the reading screen. The three text lists are read at the same
 * position. Colours, sizes (sp) and shown flags apply to every row; the reading screen's sheets
 * change them and then notify the adapter.
 */
public final class AyatAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> arabic;
    public final ArrayList<String> latin;
    public final ArrayList<String> translation;

    public int arabicColor;
    public int latinColor;
    public int translationColor;
    public int arabicSize;
    public int latinSize;
    public int translationSize;
    public boolean arabicShown;
    public boolean latinShown;
    public boolean translationShown;
    /**
     * The highlighted row, -1 for none.
     */
    public int markedPosition = -1;

    public AyatAdapter(Context context, ArrayList<String> arabic, ArrayList<String> latin, ArrayList<String> translation) {
        this.context = context;
        this.arabic = arabic;
        this.latin = latin;
        this.translation = translation;
    }

    @Override
    public int getItemCount() {
        return this.arabic.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quran_read_item_ayat, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.numberView.setText(String.valueOf(position + 1));
        bindText(viewHolder.arabicView, this.arabic.get(position), this.arabicColor, this.arabicSize, this.arabicShown);
        bindText(viewHolder.latinView, this.latin.get(position), this.latinColor, this.latinSize, this.latinShown);
        bindText(viewHolder.translationView, this.translation.get(position), this.translationColor, this.translationSize, this.translationShown);
        // The marked row gets a light gold background; every other row is reset, since holders
        // are reused.
        int gold = ContextCompat.getColor(this.context, R.color.color_gold);
        viewHolder.itemView.setBackgroundColor(position == this.markedPosition ? (gold & 0x00FFFFFF) | 0x40000000 : 0);
    }

    private static void bindText(MaterialTextView textView, String text, int color, int size, boolean shown) {
        textView.setText(text);
        textView.setTextColor(color);
        // The float overload uses scaled pixels.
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
            this.numberView = (MaterialTextView) view.findViewById(R.id.item_ayat_number);
            this.arabicView = (MaterialTextView) view.findViewById(R.id.item_ayat_arabic);
            this.latinView = (MaterialTextView) view.findViewById(R.id.item_ayat_latin);
            this.translationView = (MaterialTextView) view.findViewById(R.id.item_ayat_translation);
        }
    }
}
