// Stand-in for androidx's ActivityResultContracts: kind 2 requests a permission (result Boolean), others start an activity for a result (ActivityResult).
package androidx.fragment.app;

import result.ActivityResult;

public final class A_2 {
    public final int kind;

    public A_2(int kind) {
        this.kind = kind;
    }
}
