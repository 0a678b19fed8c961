package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value object describing one app update request; equality and hashing cover all five fields.
 */
public final class AppUpdateSpec {
    public final String requestId;

    public final int versionCode;

    public final String versionName;

    public final String downloadUrl;

    public final String sha256;

    public AppUpdateSpec(String requestId, int versionCode, String versionName, String downloadUrl, String sha256) {
        // sha256 is not null-checked here; equals, hashCode and toString all accept a null value.
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        this.requestId = requestId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.sha256 = sha256;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppUpdateSpec)) {
            return false;
        }
        AppUpdateSpec appUpdateSpec = (AppUpdateSpec) other;
        return
                Intrinsics.areEqual(this.requestId, appUpdateSpec.requestId) &&
                this.versionCode == appUpdateSpec.versionCode &&
                Intrinsics.areEqual(this.versionName, appUpdateSpec.versionName) &&
                Intrinsics.areEqual(this.downloadUrl, appUpdateSpec.downloadUrl) &&
                Intrinsics.areEqual(this.sha256, appUpdateSpec.sha256);
    }

    public final int hashCode() {
        int r_3 = this.requestId.hashCode();
        int r4 = Integer.hashCode(this.versionCode);
        int r_10 = this.versionName.hashCode();
        int r_11 = this.downloadUrl.hashCode();
        int r_12 = this.sha256 != null ? this.sha256.hashCode() : 0;
        // The standard 31-multiplier combination over the fields in declaration order.
        return ((((((r_3 * 31) + r4) * 31) + r_10) * 31) + r_11) * 31 + r_12;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AppUpdateSpec(requestId=");
        String requestId = this.requestId;
        stringBuilder.append(requestId);
        stringBuilder.append(", versionCode=");
        int code = this.versionCode;
        stringBuilder.append(code);
        stringBuilder.append(", versionName=");
        String vN = this.versionName;
        stringBuilder.append(vN);
        stringBuilder.append(", downloadUrl=");
        String dUrl = this.downloadUrl;
        stringBuilder.append(dUrl);
        stringBuilder.append(", sha256=");
        String sha = this.sha256;
        stringBuilder.append(sha);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
