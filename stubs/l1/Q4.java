// Stand-in for ML Kit's telemetry registry: the shared logger map.
package l1;

public final class Q4 {
    public static j1.s_2 a;
}
