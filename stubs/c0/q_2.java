// Stand-in for androidx.core NotificationManagerCompat under its shrunk name: b(id, notification)
// posts through the framework NotificationManager.
package c0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class q_2 {
    public final NotificationManager manager;

    public q_2(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void b(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
