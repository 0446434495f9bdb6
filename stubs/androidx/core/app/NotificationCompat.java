// Stand-in for androidx.core NotificationCompat: Builder gives the public names over c0.m_2.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PUBLIC = 1;

    public static class BigTextStyle {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public BigTextStyle bigText(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }

    @SuppressWarnings("deprecation")
    public static class Builder extends c0.m_2 {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            v.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            e(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            d(text);
            return this;
        }

        public Builder setStyle(BigTextStyle style) {
            b.setStyle(style.style);
            return this;
        }

        public Builder setPriority(int priority) {
            j = priority;
            return this;
        }

        public Builder setSound(Uri sound) {
            b.setSound(sound);
            return this;
        }

        public Builder setSound(Uri sound, int streamType) {
            g(sound, streamType);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            g = intent;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            c(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            b.setOngoing(ongoing);
            return this;
        }

        public Builder setVisibility(int visibility) {
            s = visibility;
            return this;
        }

        public Notification build() {
            return a();
        }
    }
}
