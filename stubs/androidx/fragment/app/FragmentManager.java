// Stand-in for androidx.fragment's FragmentManager: pending permission requests (oldest first, with their request codes) and the active fragments by who.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

public class FragmentManager {
    public final ArrayDeque<LaunchedFragmentInfo> C = new ArrayDeque<>();
    public final Store c_2 = new Store();

    public static final class LaunchedFragmentInfo {
        public final String a;
        public final int b;

        public LaunchedFragmentInfo(String who, int requestCode) {
            a = who;
            b = requestCode;
        }
    }

    public static final class Store extends HashMap<String, Fragment> {
        public Fragment k(String who) {
            return get(who);
        }
    }
}
