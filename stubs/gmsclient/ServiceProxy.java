// Stand-in for a Play Services remote interface proxy.
package gmsclient;

import android.os.IBinder;

import binder.BaseProxy;

public final class ServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "gmsclient.IRemoteService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
