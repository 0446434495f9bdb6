/*
 * Handles a pick from the jump-to-ayat list shown in a dialog. It closes the dialog, scrolls the
 * reading activity's RecyclerView to the chosen row, and schedules a HighlightAyatRunnable for
 * that row.
 */
package app.quran.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlanex.alquran_indonesia.QuranReadActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class JumpToAyatListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final QuranReadActivity activity;
    /**
     * The raw list is handed on to HighlightAyatRunnable along with the picked position.
     */
    public final ArrayList listData;

    public JumpToAyatListener(AlertDialog alertDialog, QuranReadActivity quranReadActivity, ArrayList arrayList) {
        this.dialog = alertDialog;
        this.activity = quranReadActivity;
        this.listData = arrayList;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AlertDialog alertDialog = this.dialog;
        QuranReadActivity quranReadActivity = this.activity;
        ArrayList arrayList = this.listData;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        Intrinsics.checkNotNullParameter(quranReadActivity, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$listData");
        // The dialog is dismissed first, so it is gone even if the recyclerView check below
        // throws.
        alertDialog.dismiss();
        RecyclerView recyclerView = quranReadActivity.recyclerView;
        if (recyclerView != null) {
            // The list position is used directly as the RecyclerView row, so the dialog list and
            // the adapter must share the same order.
            recyclerView.scrollToPosition(position);
            RecyclerView recyclerView2 = quranReadActivity.recyclerView;
            if (recyclerView2 != null) {
                // Posted 100 ms later instead of run now, giving the scroll time to lay out the
                // target row first.
                recyclerView2.postDelayed(new HighlightAyatRunnable(quranReadActivity, arrayList, position, 2), 100L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }
}
