// Stand-in for the Kotlin runtime's listOf(element).
package support;

import java.util.Collections;
import java.util.List;

public final class Lists {
    public static List of(Object item) {
        return Collections.singletonList(item);
    }
}
