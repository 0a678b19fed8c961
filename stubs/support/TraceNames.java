// Stand-in for CameraX's trace helper: section names within the platform's 127-character limit.
package support;

public final class TraceNames {
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
