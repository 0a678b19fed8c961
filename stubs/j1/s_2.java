// Stand-in for ML Kit's lazy instance map: one telemetry logger per options value.
package j1;

import java.util.HashMap;
import java.util.Map;

public final class s_2 {
    public final int kind;
    private final Map<Object, l1.O4> instances = new HashMap<>();

    public s_2(int kind) {
        this.kind = kind;
    }

    public synchronized Object d(Object options) {
        return instances.computeIfAbsent(options, o -> new l1.O4("vision-common"));
    }
}
