// Stand-in for the ad SDK's main-thread handler holder (shrunk name c5.h30).
package c5;

import android.os.Handler;
import android.os.Looper;

public final class h30 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
