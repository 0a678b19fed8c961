// Stand-in for the adapter that makes a Kotlin function a Function.
package functions;

import function.Transform;

public final class FunctionAdapter implements Transform {
    private final Transform function;

    public FunctionAdapter(int kind, Transform function) {
        this.function = function;
    }

    @Override
    public Object apply(Object input) {
        return function.apply(input);
    }
}
