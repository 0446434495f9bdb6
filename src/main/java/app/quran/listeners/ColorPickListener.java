/*
 * Recolors one text part of the reading screen when the user picks a color. The string held in
 * optionSelected decides whether the Arabic, Latin or translation color changes. The new color is
 * written to that part's shared Ref holder and copied into the activity's AyatAdapter, and the
 * whole list is redrawn with notifyDataSetChanged. The preview text view takes the color too. The
 * Ref holders are mutable cells, so writes here are seen by every other holder of the same Ref,
 * and each change reads whichever option was stored last.
 */
package app.quran.listeners;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import colorpicker.ColorChangeListener;

import com.google.android.material.textview.MaterialTextView;
import com.renlanex.alquran_indonesia.QuranReadActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ColorPickListener implements ColorChangeListener {

    /**
     * Shared cell whose element is the current option string; it is read on each color change, not
     * copied at construction.
     */
    public final Ref.ObjectRef optionSelected;
    public final Ref.IntRef arabicColor;
    public final QuranReadActivity activity;
    public final Ref.IntRef latinColor;
    public final Ref.IntRef translationColor;
    public final MaterialTextView tvTextPreview;

    public ColorPickListener(Ref.ObjectRef optionSelected, Ref.IntRef arabicColor, QuranReadActivity activity, Ref.IntRef latinColor, Ref.IntRef translationColor, MaterialTextView tvTextPreview) {
        this.optionSelected = optionSelected;
        this.arabicColor = arabicColor;
        this.activity = activity;
        this.latinColor = latinColor;
        this.translationColor = translationColor;
        this.tvTextPreview = tvTextPreview;
    }

    @Override
    public final void onColorChanged(int color, boolean fromUser) {
        Ref.ObjectRef optionSelected = this.optionSelected;
        Ref.IntRef arabicColor = this.arabicColor;
        QuranReadActivity readActivity = this.activity;
        Ref.IntRef latinColor = this.latinColor;
        Ref.IntRef translationColor = this.translationColor;
        TextView textPreview = this.tvTextPreview;
        // Each captured value must be non-null; a null one makes this call throw before any color
        // is applied.
        Intrinsics.checkNotNullParameter(optionSelected, "$optionSelected");
        Intrinsics.checkNotNullParameter(arabicColor, "$arabicColor");
        Intrinsics.checkNotNullParameter(readActivity, "this$0");
        Intrinsics.checkNotNullParameter(latinColor, "$latinColor");
        Intrinsics.checkNotNullParameter(translationColor, "$translationColor");
        Intrinsics.checkNotNullParameter(textPreview, "$tvTextPreview");
        // Calls with fromUser false change nothing: not the holders, not the adapter and not the
        // preview.
        if (fromUser) {
            String option = (String) optionSelected.element;
            // A null option would throw here. The hash is only a quick filter, because each branch
            // still checks equals, so another string with an equal hash picks no branch.
            int hashCode = option.hashCode();
            RecyclerView.Adapter adapter = null;
            if (hashCode != -1840647503) {
                if (hashCode != -1409670996) {
                    if (hashCode == 102744836 && option.equals("latin")) {
                        // The holder is set before the adapter is checked. With no adapter, the
                        // holder keeps the new color while the exception skips the redraw and the
                        // preview.
                        latinColor.element = color;
                        AyatAdapter ayatAdapter = readActivity.adapter;
                        if (ayatAdapter != null) {
                            ayatAdapter.latinColor = color;
                            adapter = readActivity.adapter;
                            if (adapter != null) {
                                // Rebinds every row so each row picks up the adapter's new
                                // latinColor.
                                adapter.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                } else if (option.equals("arabic")) {
                    arabicColor.element = color;
                    AyatAdapter ayatAdapter = readActivity.adapter;
                    if (ayatAdapter != null) {
                        ayatAdapter.arabicColor = color;
                        adapter = readActivity.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
            } else if (option.equals("translation")) {
                translationColor.element = color;
                AyatAdapter ayatAdapter = readActivity.adapter;
                if (ayatAdapter != null) {
                    ayatAdapter.translationColor = color;
                    adapter = readActivity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            // Runs for any option string, so an unrecognized option still recolors the preview
            // even though no holder or adapter field changes.
            textPreview.setTextColor(color);
        }
    }
}
