package com.renlanex.alquran_indonesia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import app.quran.listeners.AdManager;
import app.quran.listeners.AyatAdapter;
import app.quran.listeners.ColorPickListener;
import app.quran.listeners.JumpToSurahListener;
import app.quran.listeners.LyricsUpdateRunnable;
import app.quran.listeners.PrefApplyClickListener;
import app.quran.listeners.PreferenceSaveListener;
import app.quran.listeners.QuranData;
import app.quran.listeners.ToggleCheckListener;

import colorpicker.ColorPickerView;

import g.h_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one surah, chosen by the "surah_number" extra, from the bundled surah<N> JSON, and lists
 * its ayat with the saved text colours, sizes and visibility. With "ayat_number" > 0 it scrolls
 * to that ayat and marks it. The last ayat shown is kept in sp_last_read for "continue reading".
 */
public final class QuranReadActivity extends h_2 {
    public static final int DEFAULT_VALUE = 0;

    public AyatAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView premiumLogo;
    public final ArrayList<String> arabic = new ArrayList<>();
    public final ArrayList<String> latin = new ArrayList<>();
    public final ArrayList<String> translation = new ArrayList<>();
    /**
     * One file per kind, because every kind uses the keys "arabic", "latin" and "translation".
     */
    public SharedPreferences colorPrefs;
    public SharedPreferences sizePrefs;
    public SharedPreferences visibilityPrefs;
    public String key;
    public int surahNumber;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quran_read_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        y(toolbar);
        g.a_2 actionBar = w();
        if (actionBar != null) {
            actionBar.r("");
            actionBar.m(true);
        }
        this.premiumLogo = (ImageView) findViewById(R.id.toolbar_premium_logo);
        String keyExtra = getIntent().getStringExtra("key");
        this.key = keyExtra != null ? keyExtra : "SURAH";
        this.surahNumber = getIntent().getIntExtra("surah_number", 0);
        int ayatNumber = getIntent().getIntExtra("ayat_number", 0);
        ((TextView) findViewById(R.id.toolbar_title)).setText(QuranData.getSurahName(this.surahNumber - 1));
        readSurah();

        this.colorPrefs = getSharedPreferences("sp_text_color", 0);
        this.sizePrefs = getSharedPreferences("sp_text_size", 0);
        this.visibilityPrefs = getSharedPreferences("sp_text_visibility", 0);
        AyatAdapter ayatAdapter = new AyatAdapter(this, this.arabic, this.latin, this.translation);
        // The same defaults as PrefApplyClickListener uses when nothing has been saved.
        ayatAdapter.arabicColor = this.colorPrefs.getInt("arabic", ContextCompat.getColor(this, R.color.color_text));
        ayatAdapter.latinColor = this.colorPrefs.getInt("latin", ContextCompat.getColor(this, R.color.color_primary));
        ayatAdapter.translationColor = this.colorPrefs.getInt("translation", ContextCompat.getColor(this, R.color.color_text));
        ayatAdapter.arabicSize = this.sizePrefs.getInt("arabic", 32);
        ayatAdapter.latinSize = this.sizePrefs.getInt("latin", 14);
        ayatAdapter.translationSize = this.sizePrefs.getInt("translation", 14);
        ayatAdapter.arabicShown = this.visibilityPrefs.getBoolean("arabic", true);
        ayatAdapter.latinShown = this.visibilityPrefs.getBoolean("latin", true);
        ayatAdapter.translationShown = this.visibilityPrefs.getBoolean("translation", true);
        this.adapter = ayatAdapter;
        this.recyclerView = (RecyclerView) findViewById(R.id.quran_read_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(ayatAdapter);

        // Opening counts as reading from the first ayat shown.
        saveLastRead(ayatNumber > 0 ? ayatNumber : 1);
        if (ayatNumber > 0) {
            this.recyclerView.postDelayed(new LyricsUpdateRunnable(this, this.arabic, ayatNumber, 0), 100L);
        }

        // A missing preference counts as not premium, so ads show by default.
        if (!getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false)) {
            AdManager.AdsController adsController = AdManager.instance;
            adsController.prepareBanner(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
            adsController.loadBanner(this, (FrameLayout) findViewById(R.id.banner_ad_layout));
        }
    }

    private void readSurah() {
        try {
            int identifier = getResources().getIdentifier("surah" + this.surahNumber, "raw", getPackageName());
            InputStream openRawResource = getResources().openRawResource(identifier);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = openRawResource.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            openRawResource.close();
            JSONArray ayat = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("ayat");
            for (int i = 0; i < ayat.length(); i++) {
                JSONObject item = ayat.getJSONObject(i);
                this.arabic.add(item.getString("arabic"));
                this.latin.add(item.getString("latin"));
                this.translation.add(item.getString("translation"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void saveLastRead(int ayatNumber) {
        SharedPreferences.Editor edit = getSharedPreferences("sp_last_read", 0).edit();
        edit.putString("key", this.key);
        edit.putInt("surah_number", this.surahNumber);
        edit.putInt("ayat_number", ayatNumber);
        edit.apply();
    }

    /**
     * Scrolls to the row at position and marks it. A position outside 0..count-1 marks nothing.
     */
    public final void highlightAyat(int count, int position) {
        if (position < 0 || position >= count) {
            return;
        }
        this.recyclerView.g0(position);
        this.adapter.markedPosition = position;
        this.adapter.a.b();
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
            this.t.b();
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
        // Row i of the dialog is ayat i + 1, the same index the list and the runnable use.
        String[] items = new String[this.arabic.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(R.string.quran_read_jump_item, i + 1);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.quran_read_toolbar_menu_option_jump)).setView(listView).create();
        listView.setOnItemClickListener(new JumpToSurahListener(dialog, this, this.arabic));
        dialog.show();
    }

    private void showColorSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.quran_read_sheet_color, null);
        sheet.setContentView(view);
        // The sheet works on copies of the list's colours; Save writes them, Cancel reloads the
        // saved ones.
        Ref.ObjectRef<String> optionSelected = new Ref.ObjectRef<>();
        optionSelected.element = "arabic";
        Ref.IntRef arabicColor = new Ref.IntRef();
        arabicColor.element = this.adapter.arabicColor;
        Ref.IntRef latinColor = new Ref.IntRef();
        latinColor.element = this.adapter.latinColor;
        Ref.IntRef translationColor = new Ref.IntRef();
        translationColor.element = this.adapter.translationColor;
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
        view.findViewById(R.id.sheet_color_btn_save).setOnClickListener(new PreferenceSaveListener(this.colorPrefs, arabicColor, latinColor, translationColor, sheet, this, 0));
        view.findViewById(R.id.sheet_color_btn_cancel).setOnClickListener(new PrefApplyClickListener(this, this.colorPrefs, sheet, 0));
        sheet.show();
    }

    private void showSizeSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.quran_read_sheet_size, null);
        sheet.setContentView(view);
        Ref.IntRef arabicSize = new Ref.IntRef();
        Ref.IntRef latinSize = new Ref.IntRef();
        Ref.IntRef translationSize = new Ref.IntRef();
        bindSizeBar((SeekBar) view.findViewById(R.id.sheet_size_seek_arabic), arabicSize, 0);
        bindSizeBar((SeekBar) view.findViewById(R.id.sheet_size_seek_latin), latinSize, 1);
        bindSizeBar((SeekBar) view.findViewById(R.id.sheet_size_seek_translation), translationSize, 2);
        view.findViewById(R.id.sheet_size_btn_save).setOnClickListener(new PreferenceSaveListener(this.sizePrefs, arabicSize, latinSize, translationSize, sheet, this, 1));
        view.findViewById(R.id.sheet_size_btn_cancel).setOnClickListener(new PrefApplyClickListener(this, this.sizePrefs, sheet, 2));
        sheet.show();
    }

    /**
     * text: 0 Arabic, 1 Latin, 2 translation. The bar starts at the list's size, and each move
     * resizes that text on the list at once.
     */
    private void bindSizeBar(SeekBar seekBar, Ref.IntRef size, int text) {
        size.element = text == 0 ? this.adapter.arabicSize : text == 1 ? this.adapter.latinSize : this.adapter.translationSize;
        seekBar.setProgress(size.element);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                size.element = progress;
                if (text == 0) {
                    adapter.arabicSize = progress;
                } else if (text == 1) {
                    adapter.latinSize = progress;
                } else {
                    adapter.translationSize = progress;
                }
                adapter.a.b();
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
        arabicShown.element = this.adapter.arabicShown;
        Ref.BooleanRef latinShown = new Ref.BooleanRef();
        latinShown.element = this.adapter.latinShown;
        Ref.BooleanRef translationShown = new Ref.BooleanRef();
        translationShown.element = this.adapter.translationShown;
        SwitchMaterial switchArabic = (SwitchMaterial) view.findViewById(R.id.sheet_visibility_switch_arabic);
        SwitchMaterial switchLatin = (SwitchMaterial) view.findViewById(R.id.sheet_visibility_switch_latin);
        SwitchMaterial switchTranslation = (SwitchMaterial) view.findViewById(R.id.sheet_visibility_switch_translation);
        // Set before the listeners are attached, so nothing fires here. The last text shown
        // starts locked, as the listeners would leave it.
        switchArabic.setChecked(arabicShown.element);
        switchLatin.setChecked(latinShown.element);
        switchTranslation.setChecked(translationShown.element);
        switchArabic.setEnabled(latinShown.element || translationShown.element);
        switchLatin.setEnabled(arabicShown.element || translationShown.element);
        switchTranslation.setEnabled(arabicShown.element || latinShown.element);
        // Each listener gets its own switch's flag in the first slot, and the other two switches
        // in the slots its mode reads them from.
        switchArabic.setOnCheckedChangeListener(new ToggleCheckListener(arabicShown, this, translationShown, switchLatin, latinShown, switchTranslation, 0));
        switchLatin.setOnCheckedChangeListener(new ToggleCheckListener(latinShown, this, translationShown, switchArabic, arabicShown, switchTranslation, 1));
        switchTranslation.setOnCheckedChangeListener(new ToggleCheckListener(translationShown, this, arabicShown, switchLatin, latinShown, switchArabic, 2));
        view.findViewById(R.id.sheet_visibility_btn_save).setOnClickListener(new PreferenceSaveListener(this.visibilityPrefs, arabicShown, latinShown, translationShown, sheet, this));
        view.findViewById(R.id.sheet_visibility_btn_cancel).setOnClickListener(new PrefApplyClickListener(this, this.visibilityPrefs, sheet, 1));
        sheet.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.instance.resumeAds();
        // Premium status is re-read on every resume because it can change while another screen is
        // in front.
        this.premiumLogo.setVisibility(getSharedPreferences("sp_premium_status", 0).getBoolean("is_premium", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        AdManager.instance.pauseAds();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AdManager.instance.destroyAds();
        super.onDestroy();
    }
}
