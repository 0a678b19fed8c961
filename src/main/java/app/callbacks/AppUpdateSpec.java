/*
 * Immutable value describing one app update: the id of the request it belongs to, the target
 * version code and name, the download URL and the expected SHA-256. Equality, hashing and the
 * string form cover all five fields, so two specs are equal only when every field matches. Only
 * sha256 may be null.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateSpec {
    /**
     * Id of the request this update belongs to; the constructor rejects null.
     */
    public final String requestId;

    public final int versionCode;

    public final String versionName;

    public final String downloadUrl;

    /**
     * Expected digest as hex text. UpdateInstallTask compares it ignoring case, and a null value
     * never matches there.
     */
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

    /**
     * Combines the five field hashes with the usual multiplier of 31, in the same field order that
     * equals compares. A null sha256 contributes 0. For example, if every field hash were 0 except
     * versionCode 1, the result would be 31³ = 29791; larger values wrap on int overflow.
     */
    public final int hashCode() {
        int requestIdHash = this.requestId.hashCode();
        int versionCodeHash = Integer.hashCode(this.versionCode);
        int versionNameHash = this.versionName.hashCode();
        int downloadUrlHash = this.downloadUrl.hashCode();
        int sha256Hash = this.sha256 != null ? this.sha256.hashCode() : 0;
        return ((((((requestIdHash * 31) + versionCodeHash) * 31) + versionNameHash) * 31) + downloadUrlHash) * 31 + sha256Hash;
    }

    /**
     * Produces text such as AppUpdateSpec(requestId=r1, versionCode=2, versionName=1.1,
     * downloadUrl=u, sha256=null), and prints a missing digest as null.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AppUpdateSpec(requestId=");
        stringBuilder.append(this.requestId);
        stringBuilder.append(", versionCode=");
        stringBuilder.append(this.versionCode);
        stringBuilder.append(", versionName=");
        stringBuilder.append(this.versionName);
        stringBuilder.append(", downloadUrl=");
        stringBuilder.append(this.downloadUrl);
        stringBuilder.append(", sha256=");
        stringBuilder.append(this.sha256);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
