/*
 * Checks a downloaded update package and starts its installation. The file must exist and its
 * SHA-256 must match the spec; it is then exposed through a FileProvider URI, and an
 * InstallStartTask is posted to the UI thread. Any exception on the way is caught and reported on
 * the UI thread through an UpdateFailureTask, and Unit is returned in every case.
 */
package app.callbacks;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.soltetra.merchant.shell.MainActivity;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateInstallTask implements Function0 {
    public final MainActivity activity;

    public final File apkFile;

    public final AppUpdateSpec spec;

    public UpdateInstallTask(MainActivity activity, File apkFile, AppUpdateSpec spec) {
        this.activity = activity;
        this.apkFile = apkFile;
        this.spec = spec;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        File file = apkFile;
        AppUpdateSpec update = this.spec;

        Object outcome;

        try {
            // A missing path or a directory fails here, before any hashing.
            if (!file.isFile()) {
                throw new IllegalArgumentException("APP 更新包不存在");
            }
            String actual = MainActivity.sha256Hex(file);
            // The SHA-256 digest must equal the spec's value; hex case does not matter.
            if (!actual.equalsIgnoreCase(update.sha256)) {
                throw new IllegalArgumentException("APP 更新包校验失败");
            }
            // The authority is the package name plus .update-files, e.g. app.pkg.update-files.
            // getUriForFile throws when no matching provider covers the file, and that exception
            // lands in the failure path.
            String authority = activity.getPackageName() + ".update-files";
            Uri uri = FileProvider.getUriForFile(activity, authority, file);

            InstallStartTask runnable = new InstallStartTask(activity, uri, update, 9);
            activity.runOnUiThread(runnable);

            outcome = Unit.INSTANCE;
        } catch (Throwable t) {
            outcome = new Result.Failure(t);
        }
        Throwable failure = j2.d_2.a(outcome);
        // Only a non-null throwable leads to the failure task; success posts nothing further.
        if (failure != null) {
            activity.runOnUiThread(new UpdateFailureTask(22, activity, failure));
        }
        return Unit.INSTANCE;
    }
}
