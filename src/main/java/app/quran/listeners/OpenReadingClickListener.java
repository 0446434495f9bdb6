/*
 * Opens QuranReadActivity at a chosen surah and ayat when the bound view is clicked. The key,
 * surah number and ayat number are passed as the extras "key", "surah_number" and "ayat_number".
 * The values are fixed when the listener is built, so each listener opens the same place.
 */
package app.quran.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlanex.alquran_indonesia.QuranReadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenReadingClickListener implements View.OnClickListener {
    public final ReadingSheetFragment owner;
    public final String key;
    public final int surahNumber;
    public final int ayatNumber;

    public OpenReadingClickListener(ReadingSheetFragment owner, String key, int surahNumber, int ayatNumber) {
        this.owner = owner;
        this.key = key;
        this.surahNumber = surahNumber;
        this.ayatNumber = ayatNumber;
    }

    @Override
    public final void onClick(View view) {
        ReadingSheetFragment fragment = owner;
        String surahKey = key;
        int surah = surahNumber;
        int ayat = ayatNumber;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(surahKey, "$key");
        // The fragment's stored activity is used to build the intent; if it has not been set yet,
        // an exception naming "context" is thrown and nothing opens.
        Activity activity = fragment.context;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // FLAG_ACTIVITY_CLEAR_TOP: activities above an existing
        // QuranReadActivity in the task are closed rather than another copy being stacked.
        Intent intent = new Intent(activity, QuranReadActivity.class).putExtra("key", surahKey).putExtra("surah_number", surah).putExtra("ayat_number", ayat).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
