// Stand-in for Guava's ListenableFuture, under the name TaggedHolder uses.
package concurrent;

public interface FutureResult extends listenable.FutureResult {
}
