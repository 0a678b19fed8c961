// Stand-in for the Kotlin runtime's collectionSizeOrDefault: a capacity for a list built from an Iterable.
package k2;

import java.util.Collection;

public final class k_2 {
    public static int d(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
