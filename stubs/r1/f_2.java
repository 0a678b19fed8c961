// Stand-in for Play Services' OnSuccessListener.
package r1;

public interface f_2 {
    void a(Object result);
}
