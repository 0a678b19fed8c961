// Stand-in for ML Kit's logging event factory.
package logging;

import events.Event;

public interface EventFactory {
    Event create();
}
