// Stand-in for ML Kit's telemetry record of one input image's construction.
package l1;

public final class h3 {
    public final B.m_2 info;

    public h3(B.m_2 info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return info.P + " " + info.Q + " " + info.R + "x" + info.S + " rot " + info.T + ", " + info.N + " bytes in " + info.O + "ms";
    }
}
