/*
 * Reader screen for one surah. onCreate loads the surah's raw JSON, found by building the resource
 * name "surah" plus the number, into three parallel lists. It then hands the lists to an
 * AyatAdapter along with text colours, sizes and visibility read from three preference files. The
 * toolbar menu opens a jump list and three bottom sheets; each sheet edits copies held in Kotlin
 * Ref boxes that its listener objects share. highlightAyat is public; it scrolls to a row, marks
 * it and records that ayat as last read.
 */
package com.renlanex.alquran_indonesia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import app.quran.listeners.AyatAdapter;
import app.quran.listeners.ColorPickListener;
import app.quran.listeners.HighlightAyatRunnable;
import app.quran.listeners.JumpToAyatListener;
import app.quran.listeners.PrefApplyClickListener;
import app.quran.listeners.PreferenceSaveListener;
import app.quran.listeners.QuranData;
import app.quran.listeners.ToggleCheckListener;

import colorpicker.ColorPickerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the ayat of the "surah_number" extra with the saved text colours, sizes and visibility,
 * marks the "ayat_number" (if > 0) and keeps the last ayat shown in sp_last_read.
 */
public final class QuranReadActivity extends BannerActivity {
    public AyatAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The three lists are filled together, one entry each per ayat, so index i of each holds ayat
     * i + 1.
     */
    public final ArrayList<String> arabic = new ArrayList<>();
    public final ArrayList<String> latin = new ArrayList<>();
    public final ArrayList<String> translation = new ArrayList<>();
    /** One file per kind, as every kind uses the keys "arabic", "latin" and "translation". */
    public SharedPreferences colorPrefs;
    public SharedPreferences sizePrefs;
    public SharedPreferences visibilityPrefs;
    /**
     * key falls back to "SURAH" when the caller sends none, and here it is only written out with
     * the last-read position.
     */
    public String key;
    public int surahNumber;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String keyExtra = getIntent().getStringExtra("key");
        key = keyExtra != null ? keyExtra : "SURAH";
        // surah_number is one-based: 1 gives the resource "surah1" and the name at index 0.
        surahNumber = getIntent().getIntExtra("surah_number", 0);
        int ayatNumber = getIntent().getIntExtra("ayat_number", 0);
        setup(R.layout.quran_read_activity, QuranData.getSurahName(surahNumber - 1));
        // getIdentifier finds the raw resource by name at run time, so surah 18 reads raw/surah18.
        // The ayat array sits under data.ayat.
        JSONArray ayat = readJson(getResources().getIdentifier("surah" + surahNumber, "raw", getPackageName()))
                .optJSONObject("data").optJSONArray("ayat");
        for (int i = 0; i < ayat.length(); i++) {
            JSONObject item = ayat.optJSONObject(i);
            // optString returns an empty string for a missing field, so an ayat without a Latin
            // line shows empty text.
            arabic.add(item.optString("arabic"));
            latin.add(item.optString("latin"));
            translation.add(item.optString("translation"));
        }

        // 0 is MODE_PRIVATE.
        colorPrefs = getSharedPreferences("sp_text_color", 0);
        sizePrefs = getSharedPreferences("sp_text_size", 0);
        visibilityPrefs = getSharedPreferences("sp_text_visibility", 0);
        AyatAdapter ayatAdapter = new AyatAdapter(this, arabic, latin, translation);
        // The same defaults as PrefApplyClickListener.
        ayatAdapter.arabicColor = colorPrefs.getInt("arabic", ContextCompat.getColor(this, R.color.color_text));
        ayatAdapter.latinColor = colorPrefs.getInt("latin", ContextCompat.getColor(this, R.color.color_primary));
        ayatAdapter.translationColor = colorPrefs.getInt("translation", ContextCompat.getColor(this, R.color.color_text));
        // Sizes default to 32 for Arabic and 14 for the other two. The size sheet's bars later
        // start from whatever the adapter holds.
        ayatAdapter.arabicSize = sizePrefs.getInt("arabic", 32);
        ayatAdapter.latinSize = sizePrefs.getInt("latin", 14);
        ayatAdapter.translationSize = sizePrefs.getInt("translation", 14);
        // With no saved choice, all three texts are shown.
        ayatAdapter.arabicShown = visibilityPrefs.getBoolean("arabic", true);
        ayatAdapter.latinShown = visibilityPrefs.getBoolean("latin", true);
        ayatAdapter.translationShown = visibilityPrefs.getBoolean("translation", true);
        adapter = ayatAdapter;
        recyclerView = (RecyclerView) findViewById(R.id.quran_read_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(ayatAdapter);

        // Opening counts as reading from the first ayat shown: the chosen one when the surah has it, else 1.
        saveLastRead(ayatNumber > 0 && ayatNumber <= arabic.size() ? ayatNumber : 1);
        if (ayatNumber > 0) {
            // The mark is posted 100 ms later rather than run now, so it runs after this onCreate
            // has returned and the list has had time to lay out.
            recyclerView.postDelayed(new HighlightAyatRunnable(this, arabic, ayatNumber, 0), 100L);
        }
    }

    /**
     * All three keys are written in one edit. apply() updates the preferences in memory at once
     * and writes to disk in the background, so repeated marks do not block the UI thread.
     */
    private void saveLastRead(int ayatNumber) {
        getSharedPreferences("sp_last_read", 0).edit().putString("key", key).putInt("surah_number", surahNumber)
                .putInt("ayat_number", ayatNumber).apply();
    }

    /** Scrolls to the row at position and marks it; a position outside 0..count-1 marks nothing. */
    public final void highlightAyat(int count, int position) {
        // With count 7, position 7 is rejected and position 6 marks ayat 7.
        if (position < 0 || position >= count) {
            return;
        }
        recyclerView.scrollToPosition(position);
        // The adapter reads markedPosition when binding. notifyDataSetChanged rebinds every row,
        // so both the previous and the new marked rows are redrawn.
        adapter.markedPosition = position;
        adapter.notifyDataSetChanged();
        // The ayat is stored one-based: position 0 saves ayat 1.
        saveLastRead(position + 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_quran_read, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up goes through the back dispatcher here instead of BannerActivity's finish(), so
            // any registered back callback runs as well.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.quran_read_toolbar_menu_option_jump) {
            showJumpDialog();
        } else if (itemId == R.id.quran_read_toolbar_menu_option_color) {
            showColorSheet();
        } else if (itemId == R.id.quran_read_toolbar_menu_option_size) {
            showSizeSheet();
        } else if (itemId == R.id.quran_read_toolbar_menu_option_visibility) {
            showVisibilitySheet();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showJumpDialog() {
        // Row i is ayat i + 1.
        String[] items = new String[arabic.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(R.string.quran_read_jump_item, i + 1);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.quran_read_toolbar_menu_option_jump)).setView(listView).create();
        // The listener is attached after create() because it is handed the dialog itself.
        listView.setOnItemClickListener(new JumpToAyatListener(dialog, this, arabic));
        dialog.show();
    }

    private void showColorSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.quran_read_sheet_color, null);
        sheet.setContentView(view);
        // The sheet works on copies of the list's colours; Save writes them, Cancel reloads the saved ones.
        Ref.ObjectRef<String> optionSelected = new Ref.ObjectRef<>();
        // The sheet starts on Arabic, matching the preview colour set just below. The radio
        // group's listener changes the option and the preview together.
        optionSelected.element = "arabic";
        Ref.IntRef arabicColor = new Ref.IntRef();
        arabicColor.element = adapter.arabicColor;
        Ref.IntRef latinColor = new Ref.IntRef();
        latinColor.element = adapter.latinColor;
        Ref.IntRef translationColor = new Ref.IntRef();
        translationColor.element = adapter.translationColor;
        MaterialTextView preview = (MaterialTextView) view.findViewById(R.id.sheet_color_preview);
        preview.setTextColor(arabicColor.element);
        ((RadioGroup) view.findViewById(R.id.sheet_color_options)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.sheet_color_rb_latin) {
                optionSelected.element = "latin";
                preview.setTextColor(latinColor.element);
            } else if (checkedId == R.id.sheet_color_rb_translation) {
                optionSelected.element = "translation";
                preview.setTextColor(translationColor.element);
            } else {
                optionSelected.element = "arabic";
                preview.setTextColor(arabicColor.element);
            }
        });
        ((ColorPickerView) view.findViewById(R.id.sheet_color_picker)).setColorListener(new ColorPickListener(optionSelected, arabicColor, this, latinColor, translationColor, preview));
        view.findViewById(R.id.sheet_color_btn_save).setOnClickListener(new PreferenceSaveListener(colorPrefs, arabicColor, latinColor, translationColor, sheet, this, 0));
        view.findViewById(R.id.sheet_color_btn_cancel).setOnClickListener(new PrefApplyClickListener(this, colorPrefs, sheet, 0));
        sheet.show();
    }

    private void showSizeSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.quran_read_sheet_size, null);
        sheet.setContentView(view);
        // Here bindSizeBar fills the boxes instead of this method. Moving a bar changes the list
        // at once, not on Save.
        Ref.IntRef arabicSize = new Ref.IntRef();
        Ref.IntRef latinSize = new Ref.IntRef();
        Ref.IntRef translationSize = new Ref.IntRef();
        bindSizeBar((SeekBar) view.findViewById(R.id.sheet_size_seek_arabic), arabicSize, 0);
        bindSizeBar((SeekBar) view.findViewById(R.id.sheet_size_seek_latin), latinSize, 1);
        bindSizeBar((SeekBar) view.findViewById(R.id.sheet_size_seek_translation), translationSize, 2);
        view.findViewById(R.id.sheet_size_btn_save).setOnClickListener(new PreferenceSaveListener(sizePrefs, arabicSize, latinSize, translationSize, sheet, this, 1));
        view.findViewById(R.id.sheet_size_btn_cancel).setOnClickListener(new PrefApplyClickListener(this, sizePrefs, sheet, 2));
        sheet.show();
    }

    /** text: 0 Arabic, 1 Latin, 2 translation. Each move resizes that text on the list at once. */
    private void bindSizeBar(SeekBar seekBar, Ref.IntRef size, int text) {
        // The bar starts from the size the list is using now; with the Arabic size at its default
        // of 32, the Arabic bar starts at 32.
        size.element = text == 0 ? adapter.arabicSize : text == 1 ? adapter.latinSize : adapter.translationSize;
        // setProgress runs before the listener is attached, so setting the starting value resizes
        // nothing.
        seekBar.setProgress(size.element);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is ignored, so a change made by code is applied just like one made by
                // the user.
                size.element = progress;
                if (text == 0) {
                    adapter.arabicSize = progress;
                } else if (text == 1) {
                    adapter.latinSize = progress;
                } else {
                    adapter.translationSize = progress;
                }
                // Every move rebinds all rows, so the new size shows on the whole list at once.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void showVisibilitySheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.quran_read_sheet_visibility, null);
        sheet.setContentView(view);
        Ref.BooleanRef arabicShown = new Ref.BooleanRef();
        // The sheet edits copies of the adapter's visibility flags, kept in these boxes.
        arabicShown.element = adapter.arabicShown;
        Ref.BooleanRef latinShown = new Ref.BooleanRef();
        latinShown.element = adapter.latinShown;
        Ref.BooleanRef translationShown = new Ref.BooleanRef();
        translationShown.element = adapter.translationShown;
        SwitchMaterial switchArabic = (SwitchMaterial) view.findViewById(R.id.sheet_visibility_switch_arabic);
        SwitchMaterial switchLatin = (SwitchMaterial) view.findViewById(R.id.sheet_visibility_switch_latin);
        SwitchMaterial switchTranslation = (SwitchMaterial) view.findViewById(R.id.sheet_visibility_switch_translation);
        // Set before the listeners are attached; the last text shown starts locked.
        switchArabic.setChecked(arabicShown.element);
        switchLatin.setChecked(latinShown.element);
        switchTranslation.setChecked(translationShown.element);
        // A switch is enabled only while at least one of the other two texts is on. For example,
        // with Latin and translation off, the Arabic switch is locked on.
        switchArabic.setEnabled(latinShown.element || translationShown.element);
        switchLatin.setEnabled(arabicShown.element || translationShown.element);
        switchTranslation.setEnabled(arabicShown.element || latinShown.element);
        // Each switch's listener is given all three boxes and the other two switches, so it can
        // work on the state of all three texts.
        switchArabic.setOnCheckedChangeListener(new ToggleCheckListener(arabicShown, this, translationShown, switchLatin, latinShown, switchTranslation, 0));
        switchLatin.setOnCheckedChangeListener(new ToggleCheckListener(latinShown, this, translationShown, switchArabic, arabicShown, switchTranslation, 1));
        switchTranslation.setOnCheckedChangeListener(new ToggleCheckListener(translationShown, this, arabicShown, switchLatin, latinShown, switchArabic, 2));
        // Unlike the colour and size Save buttons, this one gets no trailing int.
        view.findViewById(R.id.sheet_visibility_btn_save).setOnClickListener(new PreferenceSaveListener(visibilityPrefs, arabicShown, latinShown, translationShown, sheet, this));
        view.findViewById(R.id.sheet_visibility_btn_cancel).setOnClickListener(new PrefApplyClickListener(this, visibilityPrefs, sheet, 1));
        sheet.show();
    }
}
