/*
 * Robolectric tests follow a Firebase push message into a notification, then through the splash
 * and home screens to the reader. They also check the in-app update snackbar on the home screen.
 * Update availability is a static flag on AppUpdateManager: tests set it before building
 * MainActivity and clear it after each test, so it cannot carry over into the next one. The
 * snackbar helper searches the coordinator layout's view tree, so a null result means no snackbar
 * is attached.
 */
package com.renlanex.alquran_indonesia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.quran.listeners.GlobalHolder;
import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushUpdateTest {

    @After
    public void reset() {
        AppUpdateManager.setUpdateAvailable(false);
    }

    private static MainActivity home(Intent intent) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Depth-first search that returns the first SnackbarContentLayout found, the starting view
     * included; a view that is not a group ends its branch with null.
     */
    private static SnackbarContentLayout snackbar(View view) {
        if (view instanceof SnackbarContentLayout) return (SnackbarContentLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SnackbarContentLayout found = snackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pushPostsTheNotificationThatLeadsToTheReader() {
        ServiceFCM service = Robolectric.buildService(ServiceFCM.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        Map<String, String> data = new HashMap<>();
        data.put("target", "activity_quran");
        data.put("surah", "2");
        data.put("ayat", "5");
        // A message with null title and body but the same data posts nothing, so data alone does
        // not create a notification.
        service.onMessageReceived(new RemoteMessage(null, null, data));
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage("Ayat hari ini", "Al-Baqarah ayat 5", data));
        // The notification is looked up by id 1, and its channel must be the one named by the
        // app_firebase_notification_ch string.
        Notification notification = notifications.getNotification(1);
        assertEquals(service.getString(R.string.app_firebase_notification_ch), notification.getChannelId());
        assertEquals("Ayat hari ini", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Al-Baqarah ayat 5", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The pending intent's saved intent goes to SplashActivity, which starts MainActivity,
        // which starts the reader. The data values "2" and "5" must arrive as int extras, because
        // getIntExtra returns the default 0 for a missing or non-int extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        MainActivity home = home(shadowOf(splash).getNextStartedActivity());
        Intent reader = shadowOf(home).getNextStartedActivity();
        assertEquals(QuranReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("surah_number", 0));
        assertEquals(5, reader.getIntExtra("ayat_number", 0));
    }

    @Test
    public void withoutAnUpdateNothingIsShown() {
        MainActivity home = home(new Intent());
        // The update manager is created when home is created, even when no update is pending.
        assertNotNull(GlobalHolder.appUpdateManager);
        assertNull(snackbar(home.findViewById(R.id.coordinator_layout)));
    }

    @Test
    public void downloadedUpdateShowsTheSnackbarWhoseActionCompletesIt() {
        AppUpdateManager.setUpdateAvailable(true);
        MainActivity home = home(new Intent());
        SnackbarContentLayout bar = snackbar(home.findViewById(R.id.coordinator_layout));
        assertEquals(home.getString(R.string.message_update_downloaded), bar.getMessageView().getText().toString());
        assertEquals(View.VISIBLE, bar.getActionView().getVisibility());
        assertEquals(home.getString(R.string.btn_activate), bar.getActionView().getText().toString());

        // completed turns true only when the snackbar action is clicked. The same click must also
        // remove the snackbar, which the last search confirms.
        assertFalse(GlobalHolder.appUpdateManager.completed);
        bar.getActionView().performClick();
        assertTrue(GlobalHolder.appUpdateManager.completed);
        assertNull(snackbar(home.findViewById(R.id.coordinator_layout)));
    }
}
