package app.callbacks;

import com.soltetra.merchant.shell.MainActivity;

/**
 * Reports a failed update on the UI thread.
 */
public final class UpdateFailureTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Throwable failure;

    public UpdateFailureTask(int kind, MainActivity activity, Throwable failure) {
        this.kind = kind;
        this.activity = activity;
        this.failure = failure;
    }

    @Override
    public void run() {
        String message = failure.getMessage();
        activity.failUpdate(message != null ? message : "APP 更新失败", true);
    }
}
