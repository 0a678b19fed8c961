// Stand-in for the Kotlin runtime's emptyList.
package collections;

import java.util.List;

public final class EmptyCollections {
    public static final List LIST = k2.q_2.N;
}
