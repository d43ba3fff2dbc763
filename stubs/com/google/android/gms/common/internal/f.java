// Stand-in for Play Services' GmsClient (obfuscated name f): a client of a Play Services service, which never connects here.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.k;

public abstract class f implements com.google.android.gms.common.api.a_2.f {

    private final Context context;
    private final Looper looper;
    private final int serviceId;
    private IInterface service;

    protected f(Context context, Looper looper, int serviceId, e settings,
            com.google.android.gms.common.api.internal.e callbacks, k listener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
    }

    /** The minimum Play Services version. */
    public abstract int a();

    /** The service's interface descriptor. */
    protected abstract String c();

    /** The action that binds the service. */
    protected abstract String d();

    protected abstract boolean B();

    /** Extras handed to the service on connection. */
    protected abstract Bundle r();

    protected abstract IInterface a(IBinder binder);

    public abstract Feature[] F();

    /** The connected service. */
    public final IInterface s() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException("Not connected to " + d());
        }
        return service;
    }
}
