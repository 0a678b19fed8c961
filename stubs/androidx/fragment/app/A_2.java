// Stand-in for androidx's ActivityResultContracts: kind 2 requests a permission (result Boolean), others start an activity for a result (b.a_2).
package androidx.fragment.app;

public final class A_2 {
    public final int kind;

    public A_2(int kind) {
        this.kind = kind;
    }
}
