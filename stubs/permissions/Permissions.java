// Stand-in for androidx.core.content.ContextCompat.checkSelfPermission, under the bridge's name.
package permissions;

import android.content.Context;

public final class Permissions {
    public static int check(Context context, String permission) {
        return compat.ContextCompat.checkSelfPermission(context, permission);
    }
}
