// Stand-in for the Kotlin runtime's listOf(vararg), under ScannerActivity's name.
package collections;

import java.util.List;

public final class ListBuilders {
    public static List listOf(Object[] items) {
        return lists.Lists.of(items);
    }
}
