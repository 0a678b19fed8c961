// Stand-in for Play Services' TaskExecutors: the main-thread executor.
package r1;

public final class j_2 {
    public static final d0.b_2 a = new d0.b_2();
}
