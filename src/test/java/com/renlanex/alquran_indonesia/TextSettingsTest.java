/*
 * Robolectric tests of the reader's text settings sheets for colour, size and visibility, mostly
 * through the Latin line of the first verse row. Each test opens a reader with ReaderTest.open(1,
 * 0), opens a sheet from a toolbar menu item and changes a control. It then checks that the row
 * changes at once, before anything is saved. Cancel must bring back the saved look. Save must show
 * a toast, and a newly opened reader must show the new value, so the setting outlives the activity
 * that changed it.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextSettingsTest {

    /**
     * Returns whatever dialog was shown last, so the asserts rely on the menu click having opened
     * a new sheet rather than finding the previous one again.
     */
    static Dialog sheet(QuranReadActivity activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        // Running the queued main-thread work lets dismissals, toasts and view updates posted by
        // the click land before the next assert.
        ShadowLooper.idleMainLooper();
    }

    static TextView latin(QuranReadActivity activity) {
        return ReaderTest.row(activity, 0).latinView;
    }

    /**
     * Selects the Latin radio button first so that the picker targets that text, then sends one
     * ACTION_DOWN at (1, 1) on the picker with down and event time both now. The preview's text
     * colour is read back as the colour that was picked.
     */
    static int pickLatinColor(Dialog sheet) {
        sheet.findViewById(R.id.sheet_color_rb_latin).performClick();
        long now = SystemClock.uptimeMillis();
        sheet.findViewById(R.id.sheet_color_picker).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        return ((TextView) sheet.findViewById(R.id.sheet_color_preview)).getCurrentTextColor();
    }

    /**
     * Converts sp to pixels with scaledDensity, since getTextSize reports pixels: with a
     * scaledDensity of 2, size 20 gives 40f.
     */
    static float sp(QuranReadActivity activity, int size) {
        return size * activity.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void latinColourIsPickedCancelledAndSaved() {
        QuranReadActivity activity = ReaderTest.open(1, 0);
        // The Latin text is expected to start in color_primary.
        int saved = activity.getColor(R.color.color_primary);
        Dialog sheet = sheet(activity, R.id.quran_read_toolbar_menu_option_color);
        int picked = pickLatinColor(sheet);
        // Guards that the pick really changed the colour, otherwise the cancel check below would
        // prove nothing.
        assertNotEquals(saved, picked);
        assertEquals(picked, latin(activity).getCurrentTextColor());
        click(sheet, R.id.sheet_color_btn_cancel);
        assertFalse(sheet.isShowing());
        assertEquals(saved, latin(activity).getCurrentTextColor());

        sheet = sheet(activity, R.id.quran_read_toolbar_menu_option_color);
        pickLatinColor(sheet);
        click(sheet, R.id.sheet_color_btn_save);
        assertEquals("Warna teks disimpan", ShadowToast.getTextOfLatestToast());
        assertEquals(picked, latin(ReaderTest.open(1, 0)).getCurrentTextColor());
    }

    @Test
    public void latinSizeChangesAtOnceCancelsAndSaves() {
        QuranReadActivity activity = ReaderTest.open(1, 0);
        Dialog sheet = sheet(activity, R.id.quran_read_toolbar_menu_option_size);
        ((SeekBar) sheet.findViewById(R.id.sheet_size_seek_latin)).setProgress(20);
        // Seek bar progress is taken directly as sp, so progress 20 means 20 sp, compared within
        // 0.01 px.
        assertEquals(sp(activity, 20), latin(activity).getTextSize(), 0.01f);
        click(sheet, R.id.sheet_size_btn_cancel);
        // Cancel is expected to bring the size back to 14 sp.
        assertEquals(sp(activity, 14), latin(activity).getTextSize(), 0.01f);

        sheet = sheet(activity, R.id.quran_read_toolbar_menu_option_size);
        ((SeekBar) sheet.findViewById(R.id.sheet_size_seek_latin)).setProgress(20);
        click(sheet, R.id.sheet_size_btn_save);
        assertEquals("Ukuran teks disimpan", ShadowToast.getTextOfLatestToast());
        // The reopened reader is measured with the first activity's metrics, which are the same
        // resources.
        assertEquals(sp(activity, 20), latin(ReaderTest.open(1, 0)).getTextSize(), 0.01f);
    }

    @Test
    public void hiddenLatinIsSaved() {
        QuranReadActivity activity = ReaderTest.open(1, 0);
        Dialog sheet = sheet(activity, R.id.quran_read_toolbar_menu_option_visibility);
        ((SwitchMaterial) sheet.findViewById(R.id.sheet_visibility_switch_latin)).setChecked(false);
        // The switch hides the Latin line immediately, before any save.
        assertEquals(View.GONE, latin(activity).getVisibility());
        click(sheet, R.id.sheet_visibility_btn_save);
        assertEquals("Tampilan teks disimpan", ShadowToast.getTextOfLatestToast());
        QuranReadActivity reopened = ReaderTest.open(1, 0);
        assertEquals(View.GONE, latin(reopened).getVisibility());
        // Only the Latin line is hidden, and the Arabic line stays visible.
        assertEquals(View.VISIBLE, ReaderTest.row(reopened, 0).arabicView.getVisibility());
    }

    @Test
    public void lastShownTextCannotBeSwitchedOff() {
        QuranReadActivity activity = ReaderTest.open(1, 0);
        Dialog sheet = sheet(activity, R.id.quran_read_toolbar_menu_option_visibility);
        SwitchMaterial arabic = (SwitchMaterial) sheet.findViewById(R.id.sheet_visibility_switch_arabic);
        SwitchMaterial translation = (SwitchMaterial) sheet.findViewById(R.id.sheet_visibility_switch_translation);
        arabic.setChecked(false);
        ((SwitchMaterial) sheet.findViewById(R.id.sheet_visibility_switch_latin)).setChecked(false);
        // With Arabic and Latin both off, translation is the only text left shown, so its switch
        // is disabled to keep at least one text visible.
        assertFalse(translation.isEnabled());
        arabic.setChecked(true);
        assertTrue(translation.isEnabled());
        // Cancel shows the saved texts again.
        click(sheet, R.id.sheet_visibility_btn_cancel);
        // Latin was never saved as hidden, so cancel shows it again.
        assertEquals(View.VISIBLE, latin(activity).getVisibility());
    }
}
