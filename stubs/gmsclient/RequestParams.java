// Stand-in for the parcelable parameters of a Play Services remote call.
package gmsclient;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class RequestParams implements Parcelable {
    public final Bundle values;

    public RequestParams(Bundle values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
