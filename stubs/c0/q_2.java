// Stand-in for NotificationManagerCompat (shrunk name c0.q_2): b(id, notification) posts it.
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
