// Stand-in for the Kotlin runtime's Intrinsics, under the names ScannerActivity uses.
package intrinsics;

public final class NullChecks {
    public static void throwUninitialized(String name) {
        v2.c.g(name);
    }

    public static void checkNotNullValue(String name, Object value) {
        v2.c.d(name, value);
    }
}
