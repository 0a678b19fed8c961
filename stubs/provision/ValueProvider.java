// Stand-in for a dependency-injection Provider type.
package provision;

public interface ValueProvider extends providers.Factory {
}
