// Stand-in for Firebase Cloud Messaging (not served by any registry here): a push message whose
// notification has a title and a body, taken from the extras "title" and "body". A push with
// neither carries data only and has no notification.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Notification mNotification;

    public RemoteMessage(Bundle data) {
        mNotification = data.containsKey("title") || data.containsKey("body")
                ? new Notification(data.getString("title"), data.getString("body")) : null;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
