package support;

/**
 * Scanner scenes: member, payment and product are kept; anything else is the general scene.
 */
public final class Scenes {
    public static String normalize(String scene) {
        String trimmed = scene == null ? "" : scene.trim();
        return trimmed.equals("member") || trimmed.equals("payment") || trimmed.equals("product") ? trimmed : "general";
    }
}
