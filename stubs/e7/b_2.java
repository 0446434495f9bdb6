// Stand-in for the update library's manager (shrunk name e7.b_2): no update until a test offers one;
// a/e = add/remove listener, d() = info, c = start (downloads at once: state 11).
package e7;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;

import update.StateUpdateListener;

public final class b_2 {
    private static boolean updateAvailable;

    private final ArrayList<StateUpdateListener> listeners = new ArrayList<>();
    public boolean completed;

    /** For tests: whether the store offers an update. */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public void a(StateUpdateListener listener) {
        listeners.add(listener);
    }

    public void e(StateUpdateListener listener) {
        listeners.remove(listener);
    }

    public n7.j_2 d() {
        return new n7.j_2(new a_2(updateAvailable ? 2 : 1));
    }

    public boolean c(a_2 info, int updateType, Activity activity, int requestCode) {
        if (!info.b(updateType)) {
            return false;
        }
        n7.d_2.a.execute(() -> {
            for (StateUpdateListener listener : new ArrayList<>(listeners)) {
                listener.onStateChanged(new InstallState(11));
            }
        });
        return true;
    }

    /** Installs the downloaded update. */
    public void complete() {
        completed = true;
        updateAvailable = false;
    }
}
