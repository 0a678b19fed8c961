// Stand-in for the transport runtime's component: its wired providers.
package transport;

import factories.IndexedFactory;
import providers.InstanceFactory;
import provision.ValueProvider;

public final class TransportComponent {
    public ValueProvider executor;
    public InstanceFactory applicationContext;
    public ValueProvider backendRegistry;
    public IndexedFactory schemaManager;
    public ValueProvider eventStore;
    public ValueProvider runtime;
}
