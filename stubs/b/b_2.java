// Stand-in for androidx.activity.result.ActivityResultCallback.
package b;

public interface b_2 {
    void n(Object result);
}
