// Stand-in for the Kotlin runtime's Result.exceptionOrNull.
package j2;

public final class d_2 {
    public static Throwable a(Object result) {
        return result instanceof c ? ((c) result).a : null;
    }
}
