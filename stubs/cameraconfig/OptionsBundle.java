// Stand-in for CameraX's OptionsBundle: use-case options by key.
package cameraconfig;

import java.util.HashMap;
import java.util.Map;

public final class OptionsBundle {
    private final Map<ConfigOption, Object> values = new HashMap<>();

    public static OptionsBundle from(OptionsBundle source) {
        OptionsBundle copy = new OptionsBundle();
        copy.values.putAll(source.values);
        return copy;
    }

    public void insertOption(ConfigOption option, Object value) {
        values.put(option, value);
    }

    /**
     * Missing options give null here; CameraX's retrieveOption throws.
     */
    public Object get(ConfigOption option) {
        return values.get(option);
    }
}
