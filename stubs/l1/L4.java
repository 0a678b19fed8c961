// Stand-in for ML Kit's telemetry options: a value with no settings, so all are equal.
package l1;

public final class L4 {
    @Override
    public boolean equals(Object other) {
        return other instanceof L4;
    }

    @Override
    public int hashCode() {
        return L4.class.hashCode();
    }
}
