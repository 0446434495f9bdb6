/*
 * Reloads saved display settings from SharedPreferences into the reading activity's AyatAdapter,
 * refreshes the list, then closes the settings sheet. Kind picks which group of three is copied:
 * colors as ints, visibility as booleans, or sizes as ints, each for the Arabic, Latin and
 * translation text. PreferenceSaveListener writes the same keys, but numbers its kinds
 * differently: 1 means sizes there and visibility here. Every access to the adapter is guarded, so
 * a click before the activity has created its adapter throws UninitializedPropertyAccessException.
 */
package app.quran.listeners;

import android.content.SharedPreferences;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.QuranReadActivity;
import com.renlanex.alquran_indonesia.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrefApplyClickListener implements  View.OnClickListener {
    // 0: text colors, 1: text visibility, other: text sizes
    public final int kind;
    public final QuranReadActivity activity;
    /**
     * Preferences are read on click, not at construction, so the values applied are whatever was
     * last stored. All three kinds use the keys "arabic", "latin" and "translation", so these
     * prefs must hold the type this kind reads. getInt or getBoolean on a value of the other type
     * throws ClassCastException.
     */
    public final SharedPreferences prefs;
    /**
     * The sheet is dismissed only after notifyDataSetChanged succeeds, so a missing adapter leaves
     * it open.
     */
    public final BottomSheetDialog sheetDialog;

    public PrefApplyClickListener(QuranReadActivity quranReadActivity, SharedPreferences sharedPreferences, BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.activity = quranReadActivity;
        this.prefs = sharedPreferences;
        this.sheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // One switch serves three buttons. Each branch runs the same sequence of guarded adapter
        // writes, one rebind and one dismiss, differing only in value type and defaults.
        switch (this.kind) {
            case 0:
                QuranReadActivity quranReadActivity = this.activity;
                SharedPreferences sharedPreferences = this.prefs;
                BottomSheetDialog bottomSheetDialog = this.sheetDialog;
                Intrinsics.checkNotNullParameter(quranReadActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                AyatAdapter ayatAdapter = quranReadActivity.adapter;
                if (ayatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Missing keys fall back to theme colors: color_text for Arabic and translation,
                // color_primary for Latin. For example, with no "arabic" key the Arabic color
                // becomes ContextCompat.getColor(activity, R.color.color_text).
                ayatAdapter.arabicColor = sharedPreferences.getInt("arabic", ContextCompat.getColor(quranReadActivity, R.color.color_text));
                AyatAdapter ayatAdapter2 = quranReadActivity.adapter;
                if (ayatAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter2.latinColor = sharedPreferences.getInt("latin", ContextCompat.getColor(quranReadActivity, R.color.color_primary));
                AyatAdapter ayatAdapter3 = quranReadActivity.adapter;
                if (ayatAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter3.translationColor = sharedPreferences.getInt("translation", ContextCompat.getColor(quranReadActivity, R.color.color_text));
                AyatAdapter ayatAdapter4 = quranReadActivity.adapter;
                if (ayatAdapter4 != null) {
                    // Setting the fields alone changes nothing on screen. notifyDataSetChanged
                    // makes the list rebind all its rows after all three fields are set.
                    ayatAdapter4.notifyDataSetChanged();
                    bottomSheetDialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 1:
                QuranReadActivity quranReadActivity2 = this.activity;
                SharedPreferences sharedPreferences2 = this.prefs;
                BottomSheetDialog bottomSheetDialog2 = this.sheetDialog;
                Intrinsics.checkNotNullParameter(quranReadActivity2, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$bottomSheetDialog");
                AyatAdapter ayatAdapter5 = quranReadActivity2.adapter;
                if (ayatAdapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Each text block defaults to shown when no visibility has been saved.
                ayatAdapter5.arabicShown = sharedPreferences2.getBoolean("arabic", true);
                AyatAdapter ayatAdapter6 = quranReadActivity2.adapter;
                if (ayatAdapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter6.latinShown = sharedPreferences2.getBoolean("latin", true);
                AyatAdapter ayatAdapter7 = quranReadActivity2.adapter;
                if (ayatAdapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter7.translationShown = sharedPreferences2.getBoolean("translation", true);
                AyatAdapter ayatAdapter8 = quranReadActivity2.adapter;
                if (ayatAdapter8 != null) {
                    ayatAdapter8.notifyDataSetChanged();
                    bottomSheetDialog2.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            // Any kind other than 0 or 1 lands here and applies sizes.
            default:
                QuranReadActivity quranReadActivity3 = this.activity;
                SharedPreferences sharedPreferences3 = this.prefs;
                BottomSheetDialog bottomSheetDialog3 = this.sheetDialog;
                Intrinsics.checkNotNullParameter(quranReadActivity3, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog3, "$bottomSheetDialog");
                AyatAdapter ayatAdapter9 = quranReadActivity3.adapter;
                if (ayatAdapter9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Default sizes when nothing is saved: 32 for Arabic, 14 for Latin and 14 for
                // translation.
                ayatAdapter9.arabicSize = sharedPreferences3.getInt("arabic", 32);
                AyatAdapter ayatAdapter10 = quranReadActivity3.adapter;
                if (ayatAdapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter10.latinSize = sharedPreferences3.getInt("latin", 14);
                AyatAdapter ayatAdapter11 = quranReadActivity3.adapter;
                if (ayatAdapter11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ayatAdapter11.translationSize = sharedPreferences3.getInt("translation", 14);
                AyatAdapter ayatAdapter12 = quranReadActivity3.adapter;
                if (ayatAdapter12 != null) {
                    // The order matches the other branches: adapter fields first, then one rebind,
                    // then close the sheet.
                    ayatAdapter12.notifyDataSetChanged();
                    bottomSheetDialog3.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
        }
    }
}
