// Stand-in for ML Kit's telemetry event builder: an event kind and its image record.
package A;

public final class i_2 {
    public final int kind;
    public l1.h3 Q;

    public i_2(int kind) {
        this.kind = kind;
    }
}
