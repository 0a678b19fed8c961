// Stand-in for androidx.fragment's Fragment: the permission result callback, which does nothing unless overridden.
package androidx.fragment.app;

public class Fragment {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
