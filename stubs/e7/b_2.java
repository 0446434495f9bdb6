// Stand-in for the in-app update library's update manager (shrunk name e7.b_2). No store: it reports
// no update until a test's own call (setUpdateAvailable) offers one; a flexible update then
// "downloads" at once and reports install state 11 (downloaded) to the registered listeners on the
// main thread. complete() installs it.
package e7;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;

import update.StateUpdateListener;

public final class b_2 {
    private static boolean updateAvailable;

    private final ArrayList<StateUpdateListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Whether complete() installed a downloaded update. */
    public boolean completed;
    private boolean downloaded;

    /** For tests: whether the store offers an update. */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    /** Registers an install-state listener. */
    public void a(StateUpdateListener listener) {
        listeners.add(listener);
    }

    /** Unregisters an install-state listener. */
    public void e(StateUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Asks for the update info. */
    public n7.j_2 d() {
        return new n7.j_2(new a_2(updateAvailable ? 2 : 1));
    }

    /** Starts an update of the given type (0 flexible); false when the info offers none. */
    public boolean c(a_2 info, int updateType, Activity activity, int requestCode) {
        if (!info.b(updateType)) {
            return false;
        }
        main.post(() -> {
            downloaded = true;
            completed = false;
            for (StateUpdateListener listener : new ArrayList<>(listeners)) {
                listener.onStateChanged(new InstallState(11));
            }
        });
        return true;
    }

    /** Installs a downloaded update. */
    public void complete() {
        if (downloaded) {
            completed = true;
            updateAvailable = false;
        }
    }
}
