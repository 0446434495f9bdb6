/*
 * Tests the home screen MainActivity under Robolectric: the splash hop into it, the surah and juz
 * pages of its view pager, search filtering, taps that open QuranReadActivity and the back-press
 * dialogs. Lists are found by searching the window's view tree for a RecyclerView with a given
 * adapter class. Started activities are read from the shadow's recorded intents rather than
 * launched.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.listeners.JuzAdapter;
import app.quran.listeners.SurahAdapter;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity home(Intent intent) {
        // setup() runs the activity through create, start and resume, and idling the main looper
        // then runs whatever it posted.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    // The page list with that adapter type.
    private static RecyclerView list(View view, Class<?> adapterType) {
        // Depth-first search that returns the first match in child order, or null when no list has
        // that adapter type.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView list(MainActivity home, Class<?> adapterType) {
        return list(home.getWindow().getDecorView(), adapterType);
    }

    private static Intent started(Activity home, Class<?> type) {
        // getNextStartedActivity consumes the recorded intent, so each call checks the next start
        // in order.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertReader(Intent intent, String key, int surah, int ayat) {
        // A default of -1 makes a missing surah or ayat extra fail the comparison.
        assertEquals(key, intent.getStringExtra("key"));
        assertEquals(surah, intent.getIntExtra("surah_number", -1));
        assertEquals(ayat, intent.getIntExtra("ayat_number", -1));
    }

    private static Intent throughSplash(Intent extras) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, extras).setup().get();
        // The splash must finish itself, and the intent it starts must name MainActivity.
        assertTrue(splash.isFinishing());
        return started(splash, MainActivity.class);
    }

    @Test
    public void splashLeadsToHomeListingThe114Surahs() {
        RecyclerView surahs = list(home(throughSplash(new Intent())), SurahAdapter.class);
        assertEquals(114, surahs.getAdapter().getItemCount());
        SurahAdapter.ViewHolder first = (SurahAdapter.ViewHolder) surahs.findViewHolderForAdapterPosition(0);
        assertEquals("1.", first.numberView.getText().toString());
        assertEquals("Al-Fatihah", first.nameView.getText().toString());
        assertEquals("Pembukaan (7 ayat)", first.translationView.getText().toString());

        // A new start applies the saved dark mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_config", 0).edit().putBoolean("is_dark_mode", true).commit();
        // A fresh splash and home are built after the write, so the flag is read on a new start
        // rather than applied to the running screen.
        MainActivity night = home(throughSplash(new Intent()));
        // uiMode is masked down to its night bits before the comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The night value of color_background resolves to opaque 0xFF121212.
        assertEquals(0xFF121212, night.getColor(R.color.color_background));
    }

    @Test
    public void downloadNotificationWithIntSurahOpensTheTrackList() {
        // Here surah is an int extra, unlike Launch's string extras, and the chain must forward it
        // as surah_number 3 with next_target kept.
        Intent download = new Intent().putExtra("target", "activity_quran_mp3").putExtra("next_target", "activity_track").putExtra("surah", 3);
        Intent next = started(home(throughSplash(download)), QuranMp3Activity.class);
        assertEquals("activity_track", next.getStringExtra("next_target"));
        assertEquals(3, next.getIntExtra("surah_number", 0));
    }

    @Test
    public void tabsAndPagerFollowEachOtherAndJuzPageLists30() {
        MainActivity home = home(null);
        TabLayout tabs = home.findViewById(R.id.main_tab_layout);
        assertEquals("SURAH", tabs.getTabAt(0).getText().toString());
        assertEquals("JUZ", tabs.getTabAt(1).getText().toString());
        // Selecting the tab moves the pager, and setting the pager further down moves the tab
        // back, so both directions of the link are checked.
        tabs.getTabAt(1).select();
        assertEquals(1, home.viewPager.getCurrentItem());
        RecyclerView juz = list(home, JuzAdapter.class);
        assertEquals(30, juz.getAdapter().getItemCount());
        JuzAdapter.ViewHolder first = (JuzAdapter.ViewHolder) juz.findViewHolderForAdapterPosition(0);
        assertEquals("JUZ 1", first.titleView.getText().toString());
        // Juz 1 ends at Al-Baqarah ayat 141, which matches the tap test below expecting juz 2 to
        // open at surah 2, ayat 142.
        assertEquals("Al-Fatihah ayat 1 - Al-Baqarah ayat 141", first.descView.getText().toString());
        home.viewPager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void searchKeepsMatchingSurahsHighlightedAndEmptyRestores() {
        RecyclerView surahs = list(home(null), SurahAdapter.class);
        EditText search = ((View) surahs.getParent()).findViewById(R.id.reading_search);
        // Typing filters the list at once, with no looper idle, down to the one matching surah.
        search.setText("baqarah");
        assertEquals(1, surahs.getAdapter().getItemCount());
        TextView name = ((SurahAdapter.ViewHolder) surahs.findViewHolderForAdapterPosition(0)).nameView;
        assertEquals("Al-Baqarah", name.getText().toString());
        Spanned spanned = (Spanned) name.getText();
        // The highlight starts at index 3, just after "Al-" in "Al-Baqarah", so the lower-case
        // query matches the capitalised name.
        assertEquals(3, spanned.getSpanStart(spanned.getSpans(0, 10, ForegroundColorSpan.class)[0]));
        search.setText("");
        assertEquals(114, surahs.getAdapter().getItemCount());
    }

    @Test
    public void tapsOpenTheReaderAtSurahAndJuzStart() {
        MainActivity home = home(null);
        ((SurahAdapter.ViewHolder) list(home, SurahAdapter.class).findViewHolderForAdapterPosition(1)).container.performClick();
        // Position 1 in the surah list is surah 2, which opens the reader in SURAH mode at ayat 1.
        assertReader(started(home, QuranReadActivity.class), "SURAH", 2, 1);
        home.viewPager.setCurrentItem(1);
        ((JuzAdapter.ViewHolder) list(home, JuzAdapter.class).findViewHolderForAdapterPosition(1)).container.performClick();
        // Position 1 in the juz list is juz 2, which opens the reader in JUZ mode at surah 2, ayat
        // 142.
        assertReader(started(home, QuranReadActivity.class), "JUZ", 2, 142);
    }

    @Test
    public void backStepsToSurahPageThenReviewDialogYesRecordsReviewAndCloses() {
        MainActivity home = home(null);
        home.viewPager.setCurrentItem(1);
        // The first back press from the juz page only returns the pager to page 0. The second,
        // made from page 0, opens the dialog.
        home.onBackPressed();
        assertEquals(0, home.viewPager.getCurrentItem());
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Beri Ulasan", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_positive).performClick();
        // The positive button must store the flag, open the store link for this package and finish
        // the activity.
        assertTrue(home.getSharedPreferences("sp_reviewed", 0).getBoolean("already_reviewed", false));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogNoOnlyClosesTheDialog() {
        MainActivity home = home(null);
        // With already_reviewed set before back is pressed, the exit dialog is shown instead of
        // the review dialog.
        home.getSharedPreferences("sp_reviewed", 0).edit().putBoolean("already_reviewed", true).commit();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Keluar Aplikasi", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_negative).performClick();
        // No dismisses the dialog and leaves home running.
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
