// Stand-in for CameraX's control resolver (kind 1): has the control submit its settings and complete the future.
package o;

import java.util.function.Consumer;

public final class j_2 implements Consumer<V.i_2> {
    private final o_2 control;

    public j_2(o_2 control, int kind) {
        this.control = control;
    }

    @Override
    public void accept(V.i_2 completer) {
        control.a(completer);
    }
}
