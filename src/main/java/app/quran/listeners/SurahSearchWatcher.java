package app.quran.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the surah list as the user types: only surahs whose name contains the text, ignoring
 * case, stay in the adapter. An empty field restores the full list.
 */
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
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        ArrayList<Integer> numbers = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> namesArabic = new ArrayList<>();
        ArrayList<String> translations = new ArrayList<>();
        ArrayList<Integer> ayahCounts = new ArrayList<>();
        for (int i = 0; i < QuranData.surahNames.size(); i++) {
            if (QuranData.surahNames.get(i).toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                numbers.add(QuranData.surahNumbers.get(i));
                names.add(QuranData.surahNames.get(i));
                namesArabic.add(QuranData.surahNamesArabic.get(i));
                translations.add(QuranData.surahTranslations.get(i));
                ayahCounts.add(QuranData.surahAyahCounts.get(i));
            }
        }
        adapter.surahNumbers = numbers;
        adapter.surahNames = names;
        adapter.surahNamesArabic = namesArabic;
        adapter.surahTranslations = translations;
        adapter.surahAyahCounts = ayahCounts;
        adapter.searchQuery = query;
        adapter.notifyDataSetChanged();
    }
}
