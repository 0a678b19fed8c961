// Stand-in for the message data map: the bundle's string extras outside the notification part.
package maps;

import android.os.Bundle;

import java.util.HashMap;

import notifications.NotificationPayload;

public final class DataMap extends HashMap<String, String> {
    public DataMap(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith(NotificationPayload.PREFIX)) {
                put(key, (String) value);
            }
        }
    }
}
