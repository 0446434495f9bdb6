// Stand-in for the ad SDK's logger (shrunk name f4.s0_2): f = info, j = error.
package f4;

import android.util.Log;

public final class s0_2 {
    public static void f(String message) {
        Log.i("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
