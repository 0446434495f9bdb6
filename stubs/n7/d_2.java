// Stand-in for the task library's executors (shrunk name n7.d_2): a = runs on the main thread.
package n7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class d_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
