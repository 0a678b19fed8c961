// Stand-in for Play Services' OnFailureListener.
package r1;

public interface e_2 {
    void u(Exception e);
}
