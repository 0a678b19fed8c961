// Stand-in for androidx.activity.result.ActivityResultLauncher, under the name MerchantChromeClient uses.
package b;

import android.app.Activity;

import androidx.fragment.app.A_2;

public final class g_2 extends result.ResultLauncher {
    public g_2(Activity activity, int requestCode, A_2 contract, b_2 callback) {
        super(activity, requestCode, contract, callback);
    }

    public void a(Object input) {
        launch(input);
    }
}
