/*
 * Acts only in afterTextChanged. There it rebuilds the adapter's five parallel lists from
 * QuranData, keeping the surahs whose Latin name contains the query, and then notifies the
 * adapter. Empty text goes to resetData instead.
 */
package app.quran.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Locale;

/** Keeps in the surah list only names that contain the typed text, ignoring case; empty restores all. */
public final class SurahSearchWatcher implements TextWatcher {
    public final SurahAdapter adapter;

    public SurahSearchWatcher(SurahAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String query = editable.toString();
        if (query.isEmpty()) {
            adapter.resetData();
            return;
        }
        // Using Locale.ROOT on both sides keeps the match independent of the device locale.
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        // New lists replace the old ones instead of clearing them, so any references held
        // elsewhere still see the previous rows.
        adapter.surahNumbers = new ArrayList<>();
        adapter.surahNames = new ArrayList<>();
        adapter.surahNamesArabic = new ArrayList<>();
        adapter.surahTranslations = new ArrayList<>();
        adapter.surahAyahCounts = new ArrayList<>();
        for (int i = 0; i < QuranData.surahNames.size(); i++) {
            // Only the Latin name is searched. For example, "baq" keeps only Al-Baqarah, which is
            // index 1 and number 2.
            if (QuranData.surahNames.get(i).toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                adapter.surahNumbers.add(QuranData.surahNumbers.get(i));
                adapter.surahNames.add(QuranData.surahNames.get(i));
                adapter.surahNamesArabic.add(QuranData.surahNamesArabic.get(i));
                adapter.surahTranslations.add(QuranData.surahTranslations.get(i));
                adapter.surahAyahCounts.add(QuranData.surahAyahCounts.get(i));
            }
        }
        adapter.searchQuery = query;
        // A full refresh, since the row count and every row can change.
        adapter.notifyDataSetChanged();
    }
}
