// Stand-in for a CameraX camera-control part: a active, b work pending while inactive, c the control, d its executor, g the pending completer.
package u;

import java.util.concurrent.Executor;

public final class c {
    public boolean a;
    public boolean b;
    public final o.o_2 c;
    public final Executor d;
    public V.i_2 g;

    public c(o.o_2 control, Executor executor) {
        this.c = control;
        this.d = executor;
    }
}
