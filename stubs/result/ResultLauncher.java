// Stand-in for androidx.activity.result.ActivityResultLauncher: launches its contract for its activity.
package result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.A_2;

public class ResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final A_2 contract;
    public final ActivityResultCallback callback;

    public ResultLauncher(Activity activity, int requestCode, A_2 contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        if (contract.kind != 2) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else if (activity.checkSelfPermission((String) input) == 0) {
            // A granted permission reports true inside launch; androidx posts that result to the
            // main thread.
            callback.onActivityResult(true);
        } else {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }
}
