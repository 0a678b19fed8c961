// Stand-in for ML Kit's telemetry image sources.
package l1;

public enum g3 {
    ANDROID_MEDIA_IMAGE
}
