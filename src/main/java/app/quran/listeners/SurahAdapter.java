/*
 * Binds the surah list to a RecyclerView from five parallel lists (number, Latin name, Arabic
 * name, translation, ayah count), where index i of each describes the same surah. The lists and
 * searchQuery are public and reassignable, so a search can swap in narrowed lists and a query.
 * Binding then highlights matches of the query in the Latin name, and resetData restores the full
 * QuranData lists and clears the query. Each bound row gets a SurahClickListener carrying its
 * position and the tab titles.
 */
package app.quran.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class SurahAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<Integer> surahNumbers;
    public ArrayList<String> surahNames;
    public ArrayList<String> surahNamesArabic;
    public ArrayList<String> surahTranslations;
    public ArrayList<Integer> surahAyahCounts;
    /**
     * Must not be null, because onBindViewHolder calls length() on it. An empty string means no
     * highlighting.
     */
    public String searchQuery;

    public SurahAdapter(Context context) {
        this.context = context;
        this.surahNumbers = QuranData.surahNumbers;
        this.surahNames = QuranData.surahNames;
        this.surahNamesArabic = QuranData.surahNamesArabic;
        this.surahTranslations = QuranData.surahTranslations;
        this.surahAyahCounts = QuranData.surahAyahCounts;
        this.searchQuery = "";
    }

    @Override
    public int getItemCount() {
        // Count follows surahNumbers. When swapping lists, all five must be replaced together with
        // equal lengths, or binding reads past the end of a shorter one.
        return this.surahNumbers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_item_surah, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The number gets a trailing period, so 2 becomes "2.".
        String string = this.surahNumbers.get(position) + ".";
        String str = this.surahNames.get(position);
        Intrinsics.checkNotNullExpressionValue(str, "listSurahName[position]");
        String str2 = str;
        String str3 = this.surahNamesArabic.get(position);
        Intrinsics.checkNotNullExpressionValue(str3, "listSurahNameArabic[position]");
        String str4 = str3;
        // The translation line is the translation, a space, then the count and the ayat word in
        // parentheses. For example, "The Cow" with 286 gives "The Cow (286 <ayat>)".
        String str5 = this.surahTranslations.get(position) + " (" + this.surahAyahCounts.get(position) + " " + ((Object) this.context.getResources().getString(R.string.ayat)) + ')';
        viewHolder.numberView.setText(string);
        // The plain name is always set first, so a recycled holder loses any spans from an earlier
        // query when the current query is empty.
        viewHolder.nameView.setText(str2);
        viewHolder.translationView.setText(str5);
        viewHolder.arabicView.setText(str4);
        if (this.searchQuery.length() > 0) {
            String str6 = this.searchQuery;
            String obj = str2;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(obj);
            // Highlight every case-insensitive occurrence of the query text in the surah name
            Pattern compile = Pattern.compile(Pattern.quote(str6), Pattern.CASE_INSENSITIVE);
            Intrinsics.checkNotNullExpressionValue(compile, "compile(searchQuery, Pattern.CASE_INSENSITIVE)");
            Matcher matcher = compile.matcher(str2);
            Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(text)");
            while (matcher.find()) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.color_primary));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                // Each match gets color_primary text, bold and underline over the same
                // start-to-end range. SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing when
                // text is inserted at their edges.
                spannableStringBuilder.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(styleSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(underlineSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This replaces the plain name set above only when a query is active.
            viewHolder.nameView.setText(spannableStringBuilder);
        }
        String[] stringArray = this.context.getResources().getStringArray(R.array.main_tab_title);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr…y(R.array.main_tab_title)");
        // The title array is fetched on every bind and a fresh listener is set, so a recycled
        // container never keeps an old row's position.
        viewHolder.container.setOnClickListener(new SurahClickListener(this, stringArray, position));
    }

    public final void resetData() {
        // These assignments point back at the shared QuranData lists themselves, so any change
        // made to those lists through this adapter also changes QuranData.
        this.surahNumbers = QuranData.surahNumbers;
        this.surahNames = QuranData.surahNames;
        this.surahNamesArabic = QuranData.surahNamesArabic;
        this.surahTranslations = QuranData.surahTranslations;
        this.surahAyahCounts = QuranData.surahAyahCounts;
        this.searchQuery = "";
        // notifyDataSetChanged is needed because both the row count and each row's highlight may
        // differ after the reset.
        notifyDataSetChanged();
    }

    /**
     * Caches the five views from main_item_surah so binding does no view lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final MaterialTextView numberView;
        public final MaterialTextView nameView;
        public final MaterialTextView translationView;
        public final MaterialTextView arabicView;

        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.item_container)");
            this.container = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.item_number);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.item_number)");
            this.numberView = (MaterialTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.item_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.item_name)");
            this.nameView = (MaterialTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.item_translation);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.item_translation)");
            this.translationView = (MaterialTextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.item_arabic);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.item_arabic)");
            this.arabicView = (MaterialTextView) findViewById5;
        }
    }
}
