// Stand-in for the Kotlin runtime's first and drop(1).
package collections;

import java.util.List;

public final class ListOps {
    public static Object first(List items) {
        if (items.isEmpty()) throw new java.util.NoSuchElementException("List is empty.");
        return items.get(0);
    }

    public static List dropFirst(List items) {
        return items.subList(Math.min(1, items.size()), items.size());
    }
}
