// Stand-in for Play's in-app update manager: no update until a test offers one; a started flexible
// update downloads at once.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;

public final class AppUpdateManager {
    private static boolean updateAvailable;

    private final ArrayList<InstallStateUpdatedListener> listeners = new ArrayList<>();
    public boolean completed;

    /** For tests: whether the store offers an update. */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailable ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /**
     * No Play screen opens: activity and requestCode are ignored, and listeners get DOWNLOADED
     * without Play's earlier states.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        if (!info.isUpdateTypeAllowed(updateType)) {
            return false;
        }
        TaskExecutors.MAIN_THREAD.execute(() -> {
            for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
            }
        });
        return true;
    }

    /** Installs the downloaded update. */
    public void completeUpdate() {
        // Play's completeUpdate returns a Task and restarts the app; here it only records
        // completion.
        completed = true;
        updateAvailable = false;
    }
}
