// Stand-in for ML Kit's telemetry upload: logs the event with android.util.Log instead of sending it.
package R0;

import android.util.Log;

public final class i_2 implements Runnable {
    private final l1.O4 api;
    private final B.Z0_2 event;
    private final String version;

    public i_2(l1.O4 api, B.Z0_2 event, String version) {
        this.api = api;
        this.event = event;
        this.version = version;
    }

    @Override
    public void run() {
        Log.d("MlKitLogger", api.g + " " + version + ": " + event);
    }
}
