// Stand-in for ML Kit's LibraryVersion: a library's version from "/<name>.properties" on the class path.
package V0;

import java.io.InputStream;
import java.util.Properties;

public final class f {
    public static final f c = new f();

    public String a(String library) {
        try (InputStream in = f.class.getResourceAsStream("/" + library + ".properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                return properties.getProperty("version", "UNKNOWN");
            }
        } catch (Exception ignored) {
        }
        return "UNKNOWN";
    }
}
