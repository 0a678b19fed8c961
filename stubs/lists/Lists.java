// Stand-in for the Kotlin runtime's listOf(vararg).
package lists;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    public static List of(Object[] items) {
        return Arrays.asList(items);
    }
}
