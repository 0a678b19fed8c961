// Stand-in for the Kotlin runtime's EmptyList.
package k2;

import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static final List N = Collections.emptyList();
}
