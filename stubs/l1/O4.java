// Stand-in for ML Kit's telemetry logger: last log times per event, library name and its version task.
package l1;

import java.util.HashMap;

public final class O4 {
    public final HashMap i = new HashMap();
    public final r1.n_2 e = new r1.n_2();
    public final String g;

    public O4(String library) {
        this.g = library;
        X1.l_2.INSTANCE.execute(() -> e.setResult(V0.f.c.a(library)));
    }
}
