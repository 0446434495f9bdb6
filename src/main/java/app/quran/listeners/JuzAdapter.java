/*
 * Binds one row per juz to a RecyclerView, pulling parallel lists from QuranData so that entry i
 * of each juz list describes the same juz. Each row shows a title built from the juz number. Below
 * it is a range running from the starting surah and ayah to the ending surah and an ayah count.
 * Each bind attaches a JuzClickListener carrying that row's position.
 */
package app.quran.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JuzAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<String> surahNames;
    public final List<Integer> juzNumbers;
    /**
     * Surah numbers here are 1-based and become surahNames indexes by subtracting one.
     */
    public final List<Integer> juzStartSurahs;
    public final List<Integer> juzEndSurahs;
    public final List<Integer> juzStartAyahs;
    public final List<Integer> juzAyahCounts;
    public final String[] tabTitles;

    public JuzAdapter(Context context) {
        this.context = context;
        this.surahNames = QuranData.surahNames;
        this.juzNumbers = QuranData.juzNumbers;
        this.juzStartSurahs = QuranData.juzStartSurahs;
        this.juzEndSurahs = QuranData.juzEndSurahs;
        this.juzStartAyahs = QuranData.juzStartAyahs;
        this.juzAyahCounts = QuranData.juzAyahCounts;
        String[] stringArray = context.getResources().getStringArray(R.array.main_tab_title);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr…y(R.array.main_tab_title)");
        this.tabTitles = stringArray;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Row count comes from juzNumbers alone. The other four juz lists must be at least this
        // long, or binding throws IndexOutOfBoundsException.
        return this.juzNumbers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_item_juz, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The title is the localized juz word, a space and the number. For example, number 30
        // gives "<juz> 30", and setAllCaps below upper-cases it on screen.
        String string = this.context.getResources().getString(R.string.juz) + " " + this.juzNumbers.get(position).intValue();
        // The description is built as: start surah name, ayat word, start ayah, " - ", end surah
        // name, ayat word, then the juzAyahCounts entry. For example, start surah 2 and start ayah
        // 142 with end surah 2 gives surahNames[1] + " <ayat> 142 - " + surahNames[1] + " <ayat> "
        // + count.
        String str = this.surahNames.get(this.juzStartSurahs.get(position).intValue() - 1) + " " + ((Object) this.context.getResources().getString(R.string.ayat)) + " " + this.juzStartAyahs.get(position).intValue() + " - " + this.surahNames.get(this.juzEndSurahs.get(position).intValue() - 1) + " " + ((Object) this.context.getResources().getString(R.string.ayat)) + " " + this.juzAyahCounts.get(position).intValue();
        viewHolder.titleView.setText(string);
        viewHolder.titleView.setAllCaps(true);
        viewHolder.descView.setText(str);
        // A new listener is set on every bind, so a recycled holder never keeps the previous row's
        // position.
        viewHolder.container.setOnClickListener(new JuzClickListener(this, position));
    }

    /**
     * Caches the container and two text views from main_item_juz so binding does no view lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final MaterialTextView titleView;
        public final MaterialTextView descView;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.item_container)");
            this.container = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.item_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.item_name)");
            this.titleView = (MaterialTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.item_desc);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.item_desc)");
            this.descView = (MaterialTextView) findViewById3;
        }
    }
}
