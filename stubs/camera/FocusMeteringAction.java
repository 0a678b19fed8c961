// Stand-in for CameraX's FocusMeteringAction (and its builder): a focus point and its auto-cancel time.
package camera;

public final class FocusMeteringAction {
    public final MeteringPoint point;
    public long autoCancelDurationMs = 5000;

    public FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public FocusMeteringAction(FocusMeteringAction builder) {
        this.point = builder.point;
        this.autoCancelDurationMs = builder.autoCancelDurationMs;
    }
}
