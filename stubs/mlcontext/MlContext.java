// Stand-in for ML Kit's MlKitContext: the process-wide registry of ML components.
package mlcontext;

import barcode.BarcodeScannerFactory;
import java.util.HashMap;
import java.util.Map;

public final class MlContext {
    private static final MlContext INSTANCE = new MlContext();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * This always gives the instance, unlike ML Kit, which throws before the context is
     * initialized.
     */
    public static MlContext getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(Class<?> type) {
        return components.computeIfAbsent(type, t -> {
            if (t == BarcodeScannerFactory.class) return new BarcodeScannerFactory(this);
            throw new IllegalArgumentException("No ML component " + t.getName());
        });
    }
}
