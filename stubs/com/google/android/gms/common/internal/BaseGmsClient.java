// Stand-in for Play Services' client base: holds the service binder and gives its interface.
package com.google.android.gms.common.internal;

import android.os.IBinder;

public abstract class BaseGmsClient {
    public final IBinder service;

    protected BaseGmsClient(IBinder service) {
        this.service = service;
    }

    /** The service's interface over its binder. */
    public abstract Object q();
}
