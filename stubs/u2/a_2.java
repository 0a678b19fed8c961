// Stand-in for the Kotlin runtime's Function0.
package u2;

public interface a_2 {
    Object a();
}
