// Stand-in for ML Kit's per-library logger: logs events with android.util.Log instead of a server.
package support;

import android.util.Log;
import events.Event;
import logging.EventFactory;

public final class ScanLoggers {
    public final String library;

    private ScanLoggers(String library) {
        this.library = library;
    }

    public static ScanLoggers forLibrary(String library) {
        return new ScanLoggers(library);
    }

    public void log(EventFactory factory) {
        Event event = factory.create();
        Log.d("MlKitLogger", library + " event " + event.code + ": " + event.payload);
    }
}
