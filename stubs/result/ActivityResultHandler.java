// Stand-in for androidx.activity's ActivityResultCallback, as TaggedHolder implements it.
package result;

public interface ActivityResultHandler {
    void onActivityResult(Object result);
}
