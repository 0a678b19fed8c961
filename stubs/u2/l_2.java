// Stand-in for the Kotlin runtime's FunctionBase marker: no abstract method.
package u2;

public interface l_2 {
}
