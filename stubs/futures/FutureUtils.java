// Stand-in for CameraX's Futures.immediateFuture.
package futures;

public final class FutureUtils {
    public static FutureChain immediate(Object value) {
        FutureChain future = new FutureChain();
        future.set(value);
        return future;
    }
}
