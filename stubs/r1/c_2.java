// Stand-in for Play Services' OnCompleteListener.
package r1;

public interface c_2 {
    void a(n_2 task);
}
