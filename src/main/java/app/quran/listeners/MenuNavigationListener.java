/*
 * Click handler for the reading bottom sheet's menu entries. Each click dismisses the sheet,
 * builds an Intent from the owning ReadingSheetFragment's Activity to one of four screens chosen
 * by kind, and hands it to the fragment's launch method. The four branches differ only in the
 * target activity class, so a new entry needs a new case with the same steps. One instance is made
 * per menu entry, holding the sheet and fragment it acts on.
 */
package app.quran.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlanex.alquran_indonesia.AboutActivity;
import com.renlanex.alquran_indonesia.ArticleActivity;
import com.renlanex.alquran_indonesia.AsmaulhusnaActivity;
import com.renlanex.alquran_indonesia.QuranMp3Activity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuNavigationListener implements View.OnClickListener {
    // 0: Asmaul Husna, 1: Quran MP3, 2: About, other: Articles
    public final int kind;
    /**
     * Every branch closes this sheet before the next screen is started.
     */
    public final BottomSheetDialog sheetDialog;
    /**
     * The owner supplies both the Activity used to build the Intent and the launch call.
     */
    public final ReadingSheetFragment owner;

    public MenuNavigationListener(BottomSheetDialog bottomSheetDialog, ReadingSheetFragment readingSheetFragment, int kind) {
        this.kind = kind;
        this.sheetDialog = bottomSheetDialog;
        this.owner = readingSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, 1 or 2 falls to default, so a mistyped kind opens the articles
        // screen instead of failing.
        switch (this.kind) {
            case 0:
                BottomSheetDialog bottomSheetDialog = this.sheetDialog;
                ReadingSheetFragment readingSheetFragment = this.owner;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(readingSheetFragment, "this$0");
                // Dismissing before launching means the sheet is already gone when the new screen
                // starts. It also stays dismissed if the context check below throws.
                bottomSheetDialog.dismiss();
                Activity context = readingSheetFragment.context;
                // A null context means the fragment's Activity field has not been set yet. In that
                // case this throws UninitializedPropertyAccessException and nothing is launched.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent = new Intent(context, AsmaulhusnaActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the task, the
                // activities above it are closed. It then returns to the top rather than piling
                // another copy over them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                readingSheetFragment.launch(intent);
                return;
            case 1:
                BottomSheetDialog bottomSheetDialog2 = this.sheetDialog;
                ReadingSheetFragment readingSheetFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$sheetDialog");
                Intrinsics.checkNotNullParameter(readingSheetFragment2, "this$0");
                bottomSheetDialog2.dismiss();
                Activity context2 = readingSheetFragment2.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent2 = new Intent(context2, QuranMp3Activity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                readingSheetFragment2.launch(intent2);
                return;
            case 2:
                BottomSheetDialog bottomSheetDialog3 = this.sheetDialog;
                ReadingSheetFragment readingSheetFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(bottomSheetDialog3, "$sheetDialog");
                Intrinsics.checkNotNullParameter(readingSheetFragment3, "this$0");
                bottomSheetDialog3.dismiss();
                Activity context3 = readingSheetFragment3.context;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent3 = new Intent(context3, AboutActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                readingSheetFragment3.launch(intent3);
                return;
            default:
                BottomSheetDialog bottomSheetDialog4 = this.sheetDialog;
                ReadingSheetFragment readingSheetFragment4 = this.owner;
                Intrinsics.checkNotNullParameter(bottomSheetDialog4, "$sheetDialog");
                Intrinsics.checkNotNullParameter(readingSheetFragment4, "this$0");
                bottomSheetDialog4.dismiss();
                Activity context4 = readingSheetFragment4.context;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent4 = new Intent(context4, ArticleActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                readingSheetFragment4.launch(intent4);
                return;
        }
    }
}
