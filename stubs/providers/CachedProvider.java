// Stand-in for a dependency-injection double-check provider: creates once, then gives the same value.
package providers;

import provision.ValueProvider;

public final class CachedProvider implements ValueProvider {
    private final Factory factory;
    private Object value;
    private boolean created;

    private CachedProvider(Factory factory) {
        this.factory = factory;
    }

    public static ValueProvider of(Factory factory) {
        return factory instanceof CachedProvider ? (CachedProvider) factory : new CachedProvider(factory);
    }

    /** A dependency that is itself a provider is resolved to its value. */
    public static Object resolve(Object dependency) {
        return dependency instanceof Factory ? ((Factory) dependency).get() : dependency;
    }

    @Override
    public synchronized Object get() {
        if (!created) {
            value = factory.get();
            created = true;
        }
        return value;
    }
}
