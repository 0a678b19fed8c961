// Stand-in for a one-argument function.
package function;

public interface Transform {
    Object apply(Object input);
}
