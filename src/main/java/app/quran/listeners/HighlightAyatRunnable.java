/*
 * Carries a deferred highlightAyat call for the reading activity so it can be posted to a view and
 * run later. The mode chooses whether position is shifted down by one before the call. Each branch
 * first checks that the stored activity and list are non-null, throwing if either is, and then
 * passes listData.size() together with the position.
 */
package app.quran.listeners;

import com.renlanex.alquran_indonesia.QuranReadActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that highlights an ayat on the reading screen, passing the item count of listData as
 * the first argument.
 */
public final class HighlightAyatRunnable implements Runnable {
    /**
     * Modes 0 and 1 behave the same. Any other value passes position unchanged, and
     * JumpToAyatListener posts mode 2.
     */
    public final int mode;

    public final QuranReadActivity activity;
    /**
     * Only its size is read, and only when run() executes, so items added after construction are
     * counted.
     */
    public final ArrayList listData;
    public final int position;

    public HighlightAyatRunnable(QuranReadActivity activity, ArrayList listData, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.listData = listData;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                QuranReadActivity readActivity = activity;
                ArrayList arabic = listData;
                int ayatPosition = position;
                // Throws before any call is made on a null activity or list.
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                Intrinsics.checkNotNullParameter(arabic, "$arabic");
                // Modes 0 and 1 shift position down by one, so 5 becomes 4, and a position of 0
                // passes -1.
                readActivity.highlightAyat(arabic.size(), ayatPosition - 1);
                return;
            }
            case 1: {
                QuranReadActivity readActivity = activity;
                ArrayList arabic = listData;
                int ayatPosition = position;
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                Intrinsics.checkNotNullParameter(arabic, "$arabic");
                readActivity.highlightAyat(arabic.size(), ayatPosition - 1);
                return;
            }
            default: {
                QuranReadActivity readActivity = activity;
                ArrayList items = listData;
                int ayatPosition = position;
                Intrinsics.checkNotNullParameter(readActivity, "this$0");
                Intrinsics.checkNotNullParameter(items, "$listData");
                // Any other mode passes position unchanged, so 5 stays 5.
                readActivity.highlightAyat(items.size(), ayatPosition);
                return;
            }
        }
    }
}
