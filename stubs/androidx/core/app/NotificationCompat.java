// Stand-in for androidx.core NotificationCompat: Builder gives the public names over c0.m_2.
package androidx.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PUBLIC = 1;

    private NotificationCompat() {
    }

    public static class BigTextStyle {
        CharSequence text;

        public BigTextStyle bigText(CharSequence text) {
            this.text = text;
            return this;
        }
    }

    public static class Builder extends c0.m_2 {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        @SuppressWarnings("deprecation")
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
            bigText = style.text;
            return this;
        }

        public Builder setPriority(int priority) {
            j = priority;
            return this;
        }

        public Builder setSound(Uri sound) {
            g(sound, -1);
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
            this.ongoing = ongoing;
            return this;
        }

        public Builder setVisibility(int visibility) {
            s = visibility;
            return this;
        }

        public android.app.Notification build() {
            return a();
        }
    }
}
