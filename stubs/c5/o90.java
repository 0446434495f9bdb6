// Stand-in for the ad SDK's start-up helper (q, prepared by e) and start-up status (shrunk name c5.o90).
package c5;

import android.content.Context;

public final class o90 {
    public static o90 q;

    public o90() {
    }

    public o90(zm manager) {
    }

    public void e(Context context, String appId) {
    }
}
