package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltetra.merchant.shell.MainActivity;

/**
 * Private key-value store of the page's secure-storage requests, kept across restarts.
 */
public final class SecureStore {
    public final SharedPreferences preferences;

    public SecureStore(MainActivity activity) {
        this.preferences = activity.getSharedPreferences("merchant_secure_storage", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    /**
     * commit() is synchronous, like the bridge's remove, so a failed write is rejected.
     */
    public void put(String key, String value) {
        if (!preferences.edit().putString(key, value).commit()) {
            throw new IllegalStateException("安全存储写入失败");
        }
    }
}
