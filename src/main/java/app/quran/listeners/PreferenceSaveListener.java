/*
 * Saves the choices made in a settings bottom sheet. On click it writes three values, for Arabic,
 * Latin and translation text, into SharedPreferences under the keys "arabic", "latin" and
 * "translation". It then closes the sheet, stores a follow-up object in AdManager.nextAd and asks
 * the shared ad controller to show with the reading activity. The values arrive as Kotlin Ref
 * holders: IntRef for colors and sizes, BooleanRef for visibility. PrefApplyClickListener reads
 * the same keys back into the adapter.
 */
package app.quran.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.QuranReadActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PreferenceSaveListener implements View.OnClickListener {
    // 0: text colors, 1: text sizes, 2: text visibility
    public final int kind;
    public final SharedPreferences prefs;
    /**
     * Typed as Object so one set of fields can hold either IntRef or BooleanRef. The branch chosen
     * by kind casts them back, so kind and holder type must agree.
     */
    public final Object arabicValue;
    public final Object latinValue;
    public final Object translationValue;
    public final BottomSheetDialog sheetDialog;
    public final QuranReadActivity activity;

    /**
     * Use this constructor only with kind 0 or 1. Any other kind reaches the branch that casts the
     * values to Ref.BooleanRef.
     */
    public PreferenceSaveListener(SharedPreferences sharedPreferences, Ref.IntRef intPref, Ref.IntRef intPref2, Ref.IntRef intPref3, BottomSheetDialog bottomSheetDialog, QuranReadActivity quranReadActivity, int kind) {
        this.kind = kind;
        this.prefs = sharedPreferences;
        this.arabicValue = intPref;
        this.latinValue = intPref2;
        this.translationValue = intPref3;
        this.sheetDialog = bottomSheetDialog;
        this.activity = quranReadActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SharedPreferences sharedPreferences = this.prefs;
                Ref.IntRef arabicColor = (Ref.IntRef) this.arabicValue;
                Ref.IntRef latinColor = (Ref.IntRef) this.latinValue;
                Ref.IntRef translationColor = (Ref.IntRef) this.translationValue;
                BottomSheetDialog bottomSheetDialog = this.sheetDialog;
                QuranReadActivity quranReadActivity = this.activity;
                Intrinsics.checkNotNullParameter(arabicColor, "$arabicColor");
                Intrinsics.checkNotNullParameter(latinColor, "$latinColor");
                Intrinsics.checkNotNullParameter(translationColor, "$translationColor");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(quranReadActivity, "this$0");
                // apply() commits to memory at once and writes to disk in the background, so a
                // later read in this process already sees the new values.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The refs are read here, at click time, so the saved value is the last one the
                // sheet put into element, not the value at construction.
                edit.putInt("arabic", arabicColor.element);
                edit.putInt("latin", latinColor.element);
                edit.putInt("translation", translationColor.element);
                edit.apply();
                // Closing comes after apply(), so the values are already stored when the sheet
                // goes away and when the ad step runs.
                bottomSheetDialog.dismiss();
                AdManager.AdsController adsController = AdManager.instance;
                // nextAd is a static slot on AdManager, set before show is called. Each branch
                // stores a different object (AfterColorSave, AfterSizeSave, AfterVisibilitySave)
                // matching what was saved.
                AdManager.nextAd = new AfterColorSave();
                adsController.show(quranReadActivity);
                return;
            case 1:
                SharedPreferences sharedPreferences2 = this.prefs;
                Ref.IntRef arabicSize = (Ref.IntRef) this.arabicValue;
                Ref.IntRef latinSize = (Ref.IntRef) this.latinValue;
                Ref.IntRef translationSize = (Ref.IntRef) this.translationValue;
                BottomSheetDialog bottomSheetDialog2 = this.sheetDialog;
                QuranReadActivity quranReadActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(arabicSize, "$arabicSize");
                Intrinsics.checkNotNullParameter(latinSize, "$latinSize");
                Intrinsics.checkNotNullParameter(translationSize, "$translationSize");
                Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(quranReadActivity2, "this$0");
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putInt("arabic", arabicSize.element);
                edit2.putInt("latin", latinSize.element);
                edit2.putInt("translation", translationSize.element);
                edit2.apply();
                bottomSheetDialog2.dismiss();
                AdManager.AdsController adsController2 = AdManager.instance;
                AdManager.nextAd = new AfterSizeSave();
                adsController2.show(quranReadActivity2);
                return;
            default:
                SharedPreferences sharedPreferences3 = this.prefs;
                Ref.BooleanRef arabicShown = (Ref.BooleanRef) this.arabicValue;
                Ref.BooleanRef latinShown = (Ref.BooleanRef) this.latinValue;
                Ref.BooleanRef translationShown = (Ref.BooleanRef) this.translationValue;
                BottomSheetDialog bottomSheetDialog3 = this.sheetDialog;
                QuranReadActivity quranReadActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(arabicShown, "$arabicShown");
                Intrinsics.checkNotNullParameter(latinShown, "$latinShown");
                Intrinsics.checkNotNullParameter(translationShown, "$translationShown");
                Intrinsics.checkNotNullParameter(bottomSheetDialog3, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(quranReadActivity3, "this$0");
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                // Booleans go under the same three keys the int branches use, so visibility must
                // be saved to a different SharedPreferences file than colors or sizes. Otherwise a
                // later getInt on these keys throws ClassCastException.
                edit3.putBoolean("arabic", arabicShown.element);
                edit3.putBoolean("latin", latinShown.element);
                edit3.putBoolean("translation", translationShown.element);
                edit3.apply();
                bottomSheetDialog3.dismiss();
                AdManager.AdsController adsController3 = AdManager.instance;
                AdManager.nextAd = new AfterVisibilitySave();
                adsController3.show(quranReadActivity3);
                return;
        }
    }

    /**
     * Visibility variant: fixes kind to 2 so onClick takes the BooleanRef branch, matching the
     * holders passed in.
     */
    public PreferenceSaveListener(SharedPreferences sharedPreferences, Ref.BooleanRef booleanPref, Ref.BooleanRef booleanPref2, Ref.BooleanRef booleanPref3, BottomSheetDialog bottomSheetDialog, QuranReadActivity quranReadActivity) {
        this.kind = 2;
        this.prefs = sharedPreferences;
        this.arabicValue = booleanPref;
        this.latinValue = booleanPref2;
        this.translationValue = booleanPref3;
        this.sheetDialog = bottomSheetDialog;
        this.activity = quranReadActivity;
    }
}
