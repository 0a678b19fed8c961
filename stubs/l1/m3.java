// Stand-in for ML Kit's telemetry event names.
package l1;

public enum m3 {
    INPUT_IMAGE_CONSTRUCTION
}
