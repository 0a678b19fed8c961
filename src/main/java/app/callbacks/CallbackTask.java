/*
 * Runnable that applies one boolean flag to a target whose type depends on kind. Kind 0 sets the
 * enabled state of the activity's H5 back callback. Kind 1 stores the flag in field G of a D_2 and
 * calls K(false) when the flag is true and L is 4 or 5. Any other kind updates field a of a u.c
 * and reacts only when it changes.
 */
package app.callbacks;

import B.a0_2;

import com.soltetra.merchant.shell.MainActivity;

import k1.M0_2;

import kotlin.jvm.internal.Intrinsics;

import o.D_2;

public final class CallbackTask implements Runnable {
    /**
     * Cast in run according to kind; a target of the wrong type throws ClassCastException there.
     */
    public final Object target;

    public final boolean flag;

    public final int kind;

    public CallbackTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ShellBackCallback backCallback = ((MainActivity) target).h5BackCallback;
                if (backCallback != null) {
                    backCallback.setEnabled(flag);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("h5BackCallback");
                    throw null;
                }
            }
            case 1: {
                D_2 receiver = (D_2) target;
                // The assignment to G happens on every call; L is checked only when the new flag
                // is true.
                if ((receiver.G = flag) && (receiver.L == 4 || receiver.L == 5)) {
                    receiver.K(false);
                    return;
                }
                return;
            }
            default: {
                u.c control = (u.c) target;
                // When the flag already equals field a, nothing happens, so repeated calls are
                // no-ops.
                if (control.a != flag) {
                    control.a = flag;
                    if (flag) {
                        if (control.b) {
                            o.o_2 controlImpl = control.c;
                            controlImpl.getClass();
                            E.i_2.d(M0_2.a(new o.j_2(controlImpl, 1))).a(new p.p_2(1, control), control.d);
                            // b is cleared after the chain is started, so a later activation does
                            // not start it again.
                            control.b = false;
                            return;
                        }
                        return;
                    } else {
                        a0_2 cameraControlInternal = new a0_2("The camera control has became inactive.");
                        // On deactivation, any pending g is completed with the inactive-control
                        // error and then dropped, so it is completed only once.
                        V.i_2 completer = control.g;
                        if (completer != null) {
                            completer.b(cameraControlInternal);
                            control.g = null;
                            return;
                        }
                        return;
                    }
                } else return;
            }
        }
    }
}
