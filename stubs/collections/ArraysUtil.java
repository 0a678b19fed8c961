// Stand-in for the Kotlin runtime's ArraysKt.asList.
package collections;

import java.util.Arrays;
import java.util.List;

public final class ArraysUtil {
    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }
}
