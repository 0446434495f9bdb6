/*
 * Starts the reader at the start surah and ayat of the tapped juz, using the adapter's context.
 */
package app.quran.listeners;

import android.content.Intent;
import android.view.View;

import com.renlanex.alquran_indonesia.QuranReadActivity;

/** Opens the reader at the start of the tapped juz. */
public final class JuzClickListener implements View.OnClickListener {
    public final JuzAdapter adapter;
    public final int position;

    public JuzClickListener(JuzAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The 0-based position indexes both juzStartSurahs and juzStartAyahs. The extras match
        // SurahClickListener's except that the key is tabTitles[1]. CLEAR_TOP closes any screens
        // above a reader already in the task.
        Intent intent = new Intent(adapter.context, QuranReadActivity.class).putExtra("key", adapter.tabTitles[1]).putExtra("surah_number", adapter.juzStartSurahs.get(position).intValue()).putExtra("ayat_number", adapter.juzStartAyahs.get(position).intValue()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }
}
