// Stand-in for Firebase's RemoteMessage: the delivered bundle, its data and its notification part.
package push;

import android.os.Bundle;

import maps.DataMap;

public final class PushMessage {
    public final Bundle bundle;
    public NotificationContent notification;
    private DataMap data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public DataMap getData() {
        if (data == null) {
            data = new DataMap(bundle);
        }
        return data;
    }
}
