// Stand-in for a Play Services API client bound to its remote service.
package gmsclient;

import android.os.IBinder;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class ServiceClient extends BaseGmsClient {
    public ServiceClient(IBinder service) {
        super(service);
    }

    @Override
    public Object q() {
        return new ServiceProxy(service);
    }
}
