// Stand-in for CameraControl.OperationCanceledException.
package B;

public final class a0_2 extends Exception {
    public a0_2(String message) {
        super(message);
    }
}
