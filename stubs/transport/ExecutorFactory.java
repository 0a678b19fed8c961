// Stand-in for the transport runtime's executor factory: a fresh single-thread executor.
package transport;

import java.util.concurrent.Executors;

import providers.Factory;

public final class ExecutorFactory implements Factory {
    public static final ExecutorFactory instance = new ExecutorFactory();

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
