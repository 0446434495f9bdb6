/*
 * Robolectric tests drive the home screen's menu sheet and the Doa, Asmaul Husna and About
 * screens, and check what each one shows or starts. Every activity is built through start, which
 * runs the full lifecycle and then drains the main looper, so posted work has finished before any
 * assertion reads a view. Started screens are never actually launched: the tests read the intent
 * the shadow recorded, and where the next screen matters they build it by hand from that intent.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.listeners.BillingManager;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fails the test with a ClassCastException if the id is not a TextView, or with a
     * NullPointerException if the id is absent from the current layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachMenuEntryClosesTheSheetAndStartsItsScreen() {
        MainActivity home = start(MainActivity.class, null);
        // entries and screens are parallel arrays: index i pairs a menu row with the activity it
        // must start, and the final null marks the premium row, which starts no screen.
        int[] entries = {R.id.home_menu_settings_item, R.id.home_menu_doa_item, R.id.home_menu_video_item,
                R.id.home_menu_asmaul_husna_item, R.id.home_menu_quran_mp3_item, R.id.home_menu_about_item,
                R.id.home_menu_articles_item, R.id.home_menu_premium_item};
        Class<?>[] screens = {SettingsActivity.class, DoaActivity.class, WebviewActivity.class, AsmaulhusnaActivity.class,
                QuranMp3Activity.class, AboutActivity.class, ArticleActivity.class, null};
        for (int i = 0; i < entries.length; i++) {
            // Cleared each round so the premium check below can only pass on a sheet created by
            // this round's click, not one left from an earlier round or test.
            BillingManager.bottomSheetDialog = null;
            // The sheet is reopened for every entry because each entry click is expected to
            // dismiss it.
            home.findViewById(R.id.reading_menu_button).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(entries[i]).performClick();
            assertFalse(sheet.isShowing());
            Intent next = shadowOf(home).getNextStartedActivity();
            if (screens[i] == null) {
                // Premium starts the purchase behind a loading sheet instead of a screen.
                assertNotNull(BillingManager.bottomSheetDialog);
                continue;
            }
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Exact equality, so any extra flag on the intent fails the test, not only a missing
            // CLEAR_TOP.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
            if (screens[i] == WebviewActivity.class) {
                assertEquals(home.getString(R.string.renlanex_youtube_video_url), next.getStringExtra("url"));
            }
        }
    }

    @Test
    public void doaListsTheBundledEntriesAndATapOnRow2ShowsEntry2() throws Exception {
        DoaActivity doa = start(DoaActivity.class, null);
        // Reads the whole raw resource as one string, because the \A delimiter matches only at the
        // start of input and next() returns everything. The expected texts come from this same
        // file, so the test follows the bundled data instead of fixed strings.
        String json = new Scanner(doa.getResources().openRawResource(R.raw.zz_doa), "UTF-8").useDelimiter("\\A").next();
        JSONArray entries = new JSONObject(json).getJSONArray("doa");
        JSONObject entry = entries.getJSONObject(2);
        RecyclerView list = doa.findViewById(R.id.doa_list);
        assertEquals(entries.length(), list.getAdapter().getItemCount());
        // A view holder exists here only because setup and idling laid the list out; an unattached
        // position would give null.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        // The touch point is one pixel in from the row's left edge and halfway down it. The down
        // and up events 20 ms apart must be taken by the list as a tap on row 2, which records a
        // DoaReadActivity intent.
        float x = row.getLeft() + 1;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // The recorded intent is replayed into a fresh DoaReadActivity, so whatever extras the
        // list put on it decide which entry is shown.
        DoaReadActivity read = start(DoaReadActivity.class, shadowOf(doa).getNextStartedActivity());
        assertEquals(entry.getString("name"), text(read, R.id.doa_read_title));
        assertEquals(entry.getString("arabic"), text(read, R.id.doa_read_arabic));
        assertEquals(entry.getString("latin"), text(read, R.id.doa_read_latin));
        assertEquals(entry.getString("translation"), text(read, R.id.doa_read_translation));
    }

    @Test
    public void doaReadWithoutNumberShowsTheErrorToastAndStaysOpen() {
        // A null intent carries no number extra. The screen must report an error by toast and
        // still not finish itself.
        DoaReadActivity read = start(DoaReadActivity.class, null);
        assertEquals(read.getString(R.string.message_error), ShadowToast.getTextOfLatestToast());
        assertFalse(read.isFinishing());
    }

    @Test
    public void asmaulHusnaLists99NamesStartingWithArRahman() {
        RecyclerView list = start(AsmaulhusnaActivity.class, null).findViewById(R.id.asmaul_husna_list);
        assertEquals(99, list.getAdapter().getItemCount());
        AsmaulhusnaActivity.NameAdapter.ViewHolder first = (AsmaulhusnaActivity.NameAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("1.", first.numberView.getText().toString());
        assertEquals("Ar-Rahman", first.latinView.getText().toString());
        assertEquals("الرحمن", first.arabicView.getText().toString());
        assertEquals("Yang Maha Pengasih", first.meaningView.getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        assertEquals("Versi 1.0", text(start(AboutActivity.class, null), R.id.about_version));
    }
}
