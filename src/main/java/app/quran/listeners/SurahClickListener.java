/*
 * On tap, looks up the surah number at position in the adapter's current list, which may be
 * filtered, and starts the reader at ayat 1 of that surah.
 */
package app.quran.listeners;

import android.content.Intent;
import android.view.View;

import com.renlanex.alquran_indonesia.QuranReadActivity;

/** Opens the reader at the first ayat of the tapped row's surah (from the filtered list). */
public final class SurahClickListener implements View.OnClickListener {
    public final SurahAdapter adapter;
    public final String[] tabTitles;
    public final int position;

    public SurahClickListener(SurahAdapter adapter, String[] tabTitles, int position) {
        this.adapter = adapter;
        this.tabTitles = tabTitles;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // surahNumbers holds real 1-based numbers. After a search for "nas" the list holds An-Nasr
        // then An-Nas, so row 0 opens surah 110.
        Intent intent = new Intent(adapter.context, QuranReadActivity.class).putExtra("key", tabTitles[0]).putExtra("surah_number", adapter.surahNumbers.get(position).intValue()).putExtra("ayat_number", 1).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }
}
