// Stand-in for a dependency-injection provider: gives one dependency.
package providers;

public interface Factory {
    Object get();
}
