// Stand-in for the Kotlin runtime's Result.exceptionOrNull, whose compiled name Java cannot call.
package j2;

import kotlin.Result;

public final class d_2 {
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
