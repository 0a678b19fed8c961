// Stand-in for ML Kit's MlKitException: an exception with an error code.
package T1;

public class a_2 extends Exception {
    public final int code;

    public a_2(int code, String message) {
        super(message);
        this.code = code;
    }
}
