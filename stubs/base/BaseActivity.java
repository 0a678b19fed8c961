// Stand-in for androidx.activity.ComponentActivity: activity-result launchers and the back dispatcher.
package base;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.A_2;

import java.util.ArrayList;

import result.ActivityResult;
import result.ActivityResultCallback;
import result.ResultLauncher;

public class BaseActivity extends Activity {
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();
    private final BackDispatcher backDispatcher = new BackDispatcher(this);

    public final ResultLauncher registerForActivityResult(A_2 contract, ActivityResultCallback callback) {
        // Request codes are launcher positions from 1, unlike androidx, which draws random codes
        // under a string key.
        ResultLauncher launcher = new ResultLauncher(this, launchers.size() + 1, contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public final BackDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 1 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.onActivityResult(new ActivityResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >= 1 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.onActivityResult(grantResults.length > 0 && grantResults[0] == 0);
        }
    }
}
