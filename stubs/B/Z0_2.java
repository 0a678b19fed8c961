// Stand-in for ML Kit's telemetry event.
package B;

public final class Z0_2 {
    public final A.i_2 log;

    public Z0_2(A.i_2 log) {
        this.log = log;
    }

    @Override
    public String toString() {
        return "event " + log.kind + " " + log.Q;
    }
}
