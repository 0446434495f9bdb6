// Stand-in for NotificationCompat.Builder (shrunk name c0.m_2) over the framework builder b; a() builds.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

@SuppressWarnings("deprecation")
public class m_2 {
    protected final Notification.Builder b;
    public final Notification v = new Notification();
    public PendingIntent g;
    public int j;
    public int m;
    public int n;
    public boolean o;
    public int s;
    public boolean w;

    public m_2(Context context, String channelId) {
        b = new Notification.Builder(context, channelId);
    }

    public void c(boolean autoCancel) {
        b.setAutoCancel(autoCancel);
    }

    public void d(CharSequence text) {
        b.setContentText(text);
    }

    public void e(CharSequence title) {
        b.setContentTitle(title);
    }

    public void g(Uri sound, int streamType) {
        b.setSound(sound, streamType);
    }

    public Notification a() {
        b.setSmallIcon(v.icon).setPriority(j).setContentIntent(g).setVisibility(s).setOnlyAlertOnce(w);
        if (m != 0 || o) {
            b.setProgress(m, n, o);
        }
        return b.build();
    }
}
