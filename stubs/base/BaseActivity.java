// Stand-in for androidx.activity.ComponentActivity: activity-result launchers and the back dispatcher.
package base;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.A_2;

import java.util.ArrayList;

public class BaseActivity extends Activity {
    private final ArrayList<b.g_2> launchers = new ArrayList<>();
    private final BackDispatcher backDispatcher = new BackDispatcher(this);

    public final b.g_2 registerForActivityResult(A_2 contract, b.b_2 callback) {
        b.g_2 launcher = new b.g_2(this, launchers.size() + 1, contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public final BackDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    public final BackDispatcher i() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.c();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 1 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.n(new b.a_2(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >= 1 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.n(grantResults.length > 0 && grantResults[0] == 0);
        }
    }
}
