// Stand-in for LiveData: a value whose observers are told of it and of each change on their executors.
package camera;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class LiveValue {
    private final Map<Consumer<Object>, Executor> observers = new LinkedHashMap<>();
    private volatile Object value;

    public LiveValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Any thread may call this here, unlike LiveData, whose setValue throws off the main thread.
     */
    public synchronized void setValue(Object next) {
        value = next;
        observers.forEach((observer, executor) -> executor.execute(() -> observer.accept(next)));
    }

    public synchronized void addObserver(Executor executor, Consumer<Object> observer) {
        observers.put(observer, executor);
        Object current = value;
        executor.execute(() -> observer.accept(current));
    }

    public synchronized void removeObserver(Consumer<Object> observer) {
        observers.remove(observer);
    }
}
