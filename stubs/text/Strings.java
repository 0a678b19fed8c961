// Stand-in for the Kotlin runtime's StringsKt.trim, under the bridge's name.
package text;

public final class Strings {
    public static CharSequence trim(CharSequence text) {
        return C2.k_2.k(text);
    }
}
