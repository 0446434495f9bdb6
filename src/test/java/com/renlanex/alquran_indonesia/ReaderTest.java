/*
 * Robolectric tests open the Quran reader on a surah and ayat. They check its rows, the mark on
 * the chosen ayat, the jump dialog and the last-read record that the home screen also reads. open
 * builds QuranReadActivity from an intent with key SURAH plus surah and ayat numbers, then
 * advances the main looper 200 ms so work the reader posts with a delay up to that time has run. A
 * row counts as marked when its background is a ColorDrawable with a non-zero colour, and
 * sp_last_read holds the ayat number the reader last recorded.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.quran.listeners.AyatAdapter;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Ayat 0 means no ayat was picked, and the surah then opens with no row marked, as the first
     * test checks.
     */
    static QuranReadActivity open(int surah, int ayat) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranReadActivity.class)
                .putExtra("key", "SURAH").putExtra("surah_number", surah).putExtra("ayat_number", ayat);
        QuranReadActivity activity = Robolectric.buildActivity(QuranReadActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    static AyatAdapter.ViewHolder row(QuranReadActivity activity, int position) {
        // Returns null for a position that is not laid out, so callers then fail with a
        // NullPointerException.
        return (AyatAdapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static boolean marked(QuranReadActivity activity, int position) {
        Drawable background = row(activity, position).itemView.getBackground();
        // Colour 0 is fully transparent, so a row whose highlight was cleared to 0 still counts as
        // unmarked even though it keeps a ColorDrawable.
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor() != 0;
    }

    static SharedPreferences lastRead() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_last_read", 0);
    }

    @Test
    public void listsTheSurahsAyatWithDefaultSettings() {
        QuranReadActivity activity = open(1, 0);
        assertEquals("Al-Fatihah", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(7, activity.adapter.getItemCount());
        AyatAdapter.ViewHolder first = row(activity, 0);
        assertEquals("1", first.numberView.getText().toString());
        assertEquals("Bismi Allahi alrrahmani alrraheemi", first.latinView.getText().toString());
        assertEquals("Dengan nama Allah Yang Maha Pengasih, Maha Penyayang", first.translationView.getText().toString());
        assertEquals(activity.getColor(R.color.color_primary), first.latinView.getCurrentTextColor());
        // The expected size is 32 sp converted to pixels with scaledDensity, within 0.01 px, so
        // the default Arabic text size is 32 sp.
        assertEquals(32f * activity.getResources().getDisplayMetrics().scaledDensity, first.arabicView.getTextSize(), 0.01f);
        assertEquals("7", row(activity, 6).numberView.getText().toString());
        assertFalse(marked(activity, 0));

        // A second reader on surah 114 checks the last surah, which has six ayat.
        QuranReadActivity nas = open(114, 0);
        assertEquals("An-Nas", ((TextView) nas.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(6, nas.adapter.getItemCount());
        assertEquals("Mina aljinnati wa alnnasm", row(nas, 5).latinView.getText().toString());
    }

    @Test
    public void opensAtAnAyatAndMarksIt() {
        QuranReadActivity activity = open(1, 3);
        // Positions are zero-based, so ayat 3 is row 2.
        assertTrue(marked(activity, 2));
        assertFalse(marked(activity, 1));
        assertEquals(3, lastRead().getInt("ayat_number", 0));
        // A position past the last row marks nothing and records nothing.
        activity.highlightAyat(7, 7);
        assertTrue(marked(activity, 2));
        assertEquals(3, lastRead().getInt("ayat_number", 0));
        // An ayat past the surah's end (Al-Ikhlas has 4) is recorded as 1.
        open(112, 9);
        assertEquals(1, lastRead().getInt("ayat_number", 0));
    }

    @Test
    public void jumpsToAnAyatPickedInTheDialog() {
        QuranReadActivity activity = open(1, 0);
        shadowOf(activity).clickMenuItem(R.id.quran_read_toolbar_menu_option_jump);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        assertEquals(7, list.getCount());
        assertEquals("Ayat 5", list.getItemAtPosition(4));
        // Item 4 is "Ayat 5". Picking it closes the dialog, moves the mark from row 0 to row 4 and
        // records 5.
        list.performItemClick(null, 4, 4);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertTrue(marked(activity, 4));
        assertFalse(marked(activity, 0));
        assertEquals(5, lastRead().getInt("ayat_number", 0));
    }

    @Test
    public void mainScreenContinuesWhereTheReaderStopped() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View lastRead = main.findViewById(R.id.reading_last_read);
        assertEquals(View.GONE, lastRead.getVisibility());
        open(1, 5);
        // Pausing and resuming home makes it read the record the reader just wrote; at first
        // creation there was none, so the row was GONE.
        controller.pause().resume();
        assertEquals(View.VISIBLE, lastRead.getVisibility());
        assertEquals("Al-Fatihah, ayat 5", ((TextView) main.findViewById(R.id.reading_last_read_text)).getText().toString());
        // The row's click starts the reader for the recorded surah and ayat. A reader rebuilt from
        // that intent must mark row 4, which is ayat 5.
        lastRead.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuranReadActivity.class.getName(), next.getComponent().getClassName());
        QuranReadActivity reader = Robolectric.buildActivity(QuranReadActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(marked(reader, 4));
    }
}
