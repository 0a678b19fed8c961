// Stand-in for Firebase's RemoteMessage.Notification: the title and body shown to the user.
package push;

import notifications.NotificationPayload;

public final class NotificationContent {
    public final String title;
    public final String body;

    public NotificationContent(NotificationPayload payload) {
        this.title = payload.get("title");
        this.body = payload.get("body");
    }
}
