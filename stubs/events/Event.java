// Stand-in for ML Kit's logging event: a payload and its event code.
package events;

public final class Event {
    public final Object payload;
    public final int code;

    public Event(Object payload, int code) {
        this.payload = payload;
        this.code = code;
    }
}
