// Stand-in for androidx.core NotificationManagerCompat: the public names over c0.q_2.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public class NotificationManagerCompat extends c0.q_2 {
    private NotificationManagerCompat(Context context) {
        super(context);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        b(id, notification);
    }
}
