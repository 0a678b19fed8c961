// Stand-in for ML Kit's telemetry image formats.
package l1;

public enum b3 {
    UNKNOWN_FORMAT, BITMAP, YUV_420_888, YV12, NV16, NV21
}
