// Stand-in for androidx.core NotificationCompat.Builder under its shrunk name. Fields: v = the base
// notification (its icon is the small icon), g = content intent, j = priority, m/n/o = progress
// max/current/indeterminate, s = visibility, w = only alert once. c(autoCancel), d(text),
// e(title), g(sound, streamType); a() builds the notification with the framework builder.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class m_2 {
    public final Context context;
    public final String channelId;
    public final Notification v = new Notification();
    public PendingIntent g;
    public int j;
    public int m;
    public int n;
    public boolean o;
    public int s;
    public boolean w;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence bigText;
    public Uri sound;
    public int audioStreamType = -1;
    public boolean autoCancel;
    public boolean ongoing;

    public m_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void d(CharSequence text) {
        contentText = text;
    }

    public void e(CharSequence title) {
        contentTitle = title;
    }

    public void g(Uri sound, int streamType) {
        this.sound = sound;
        audioStreamType = streamType;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(v.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(j)
                .setContentIntent(g)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setVisibility(s)
                .setOnlyAlertOnce(w);
        if (m != 0 || o) {
            builder.setProgress(m, n, o);
        }
        if (audioStreamType >= 0) {
            builder.setSound(sound, audioStreamType);
        } else {
            builder.setSound(sound);
        }
        if (bigText != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
        }
        return builder.build();
    }
}
