// Stand-in for the ad SDK's flag table (shrunk name c5.co): i3 = start-up available.
package c5;

import android.content.Context;

public final class co {
    public static final wn<Boolean> i3 = new wn<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
