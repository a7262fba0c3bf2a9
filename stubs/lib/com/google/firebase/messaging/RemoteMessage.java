// Stand-in for Firebase Cloud Messaging (not served by any registry here): a push message whose
// notification has a title and a body, taken from the extras "title" and "body".
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Notification mNotification;

    public RemoteMessage(Bundle data) {
        mNotification = new Notification(data.getString("title"), data.getString("body"));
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
