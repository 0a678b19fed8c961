/*
 * Creates threads from the platform default factory, wrapping each task in a WrappedRunnable and
 * giving every thread the same configured name.
 */
package app.concurrent;

import threading.WrappedRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The task is wrapped before the thread is made, so the wrapper is what the thread runs.
        Thread newThread = this.defaultFactory.newThread(new WrappedRunnable(runnable, 2));
        newThread.setName(this.threadName);
        return newThread;
    }
}
