// Stand-in for Firebase's notification params: the notification part of a message, extras "notification.*".
package notifications;

import android.os.Bundle;

public final class NotificationPayload {
    public static final String PREFIX = "notification.";
    private final Bundle bundle;

    public NotificationPayload(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith(PREFIX)) return true;
        }
        return false;
    }

    public String get(String name) {
        return bundle.getString(PREFIX + name);
    }
}
