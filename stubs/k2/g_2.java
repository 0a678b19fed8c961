// Stand-in for the Kotlin runtime's ArrayDeque: size b(), removeFirst, addLast.
package k2;

public final class g_2 extends java.util.ArrayDeque<Object> {
    public int b() {
        return size();
    }
}
