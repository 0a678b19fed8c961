// Stand-in for Play Services' Preconditions: argument checks.
package V0;

public final class s_2 {
    public static void a(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
