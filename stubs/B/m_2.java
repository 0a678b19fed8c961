// Stand-in for ML Kit's telemetry builder of an input image record.
package B;

public final class m_2 {
    public l1.b3 Q;
    public l1.g3 P;
    public int N;
    public int S;
    public int R;
    public long O;
    public int T;
}
