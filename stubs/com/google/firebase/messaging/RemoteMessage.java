// Stand-in for Firebase's RemoteMessage; title and body both null make a data-only message.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    public static final class Notification {
        public final String title;
        public final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    /**
     * Firebase exposes these through getNotification() and getData(), not public fields.
     */
    public final Notification notification;
    public final Map<String, String> data;

    public RemoteMessage(String title, String body, Map<String, String> data) {
        this.notification = title == null && body == null ? null : new Notification(title, body);
        this.data = data;
    }
}
