// Stand-in for the Kotlin runtime's StringsKt: indexOf, isBlank, split, substringBefore, trim.
package C2;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public static int d(CharSequence text, String part, int from, boolean ignoreCase, int mask) {
        return ignoreCase ? text.toString().toLowerCase().indexOf(part.toLowerCase(), from) : text.toString().indexOf(part, from);
    }

    public static boolean e(CharSequence text) {
        return k(text).length() == 0;
    }

    public static List<String> h(CharSequence text, String[] delimiters, int limit, int mask) {
        List<String> parts = new ArrayList<>();
        String rest = text.toString();
        int cut;
        while ((cut = rest.indexOf(delimiters[0])) >= 0) {
            parts.add(rest.substring(0, cut));
            rest = rest.substring(cut + delimiters[0].length());
        }
        parts.add(rest);
        return parts;
    }

    public static String j(String text, String delimiter) {
        int cut = text.indexOf(delimiter);
        return cut < 0 ? text : text.substring(0, cut);
    }

    public static CharSequence k(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) start++;
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }
}
