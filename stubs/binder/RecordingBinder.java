// Stand-in for a Play Services remote service (a server): records each transaction instead of serving it.
package binder;

import android.os.Binder;
import android.os.Parcel;

public final class RecordingBinder extends Binder {
    public int lastCode;
    public Parcel lastData;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        Parcel copy = Parcel.obtain();
        copy.appendFrom(data, 0, data.dataSize());
        copy.setDataPosition(0);
        lastCode = code;
        lastData = copy;
        if (reply != null) reply.writeNoException();
        return true;
    }
}
