/*
 * Client for the telemetry service named by the descriptor and start action below. The constant
 * 270, the settings and the callbacks go to the superclass constructor. This class supplies the
 * descriptor, the action, the options bundle from t, and the conversion of a bound IBinder into a
 * ClientTelemetryServiceProxy. TelemetryLoggingRemoteCall later casts the result of s() to that
 * proxy.
 */
package com.google.android.gms.common.internal.a;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.k;
import com.google.android.gms.common.internal.f;
import com.google.android.gms.common.internal.t;

public final class ClientTelemetryClient extends f {
    /**
     * Options whose b() supplies the bundle that r returns.
     */
    private final t f;

    public ClientTelemetryClient(Context context, Looper looper, com.google.android.gms.common.internal.e settings, t options,
            com.google.android.gms.common.api.internal.e callbacks, k listener) {
        super(context, looper, 270, settings, callbacks, listener);
        this.f = options;
    }

    @Override
    public final int a() {
        return 203400000;
    }

    @Override
    protected final String c() {
        // Must equal the descriptor used in a(IBinder) and in ClientTelemetryServiceProxy, or the
        // local-interface lookup does not match.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String d() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean B() {
        return true;
    }

    @Override
    protected final Bundle r() {
        return this.f.b();
    }

    @Override
    protected final IInterface a(IBinder iBinder) {
        ClientTelemetryServiceProxy telemetryServiceProxy;
        if (iBinder == null) {
            telemetryServiceProxy = null;
        } else {
            // A local interface registered under the same descriptor is reused if it is a
            // ClientTelemetryServiceProxy. Otherwise a new proxy wraps the binder, and a null
            // binder gives null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            telemetryServiceProxy = queryLocalInterface instanceof ClientTelemetryServiceProxy ? (ClientTelemetryServiceProxy) queryLocalInterface : new ClientTelemetryServiceProxy(iBinder);
        }
        return telemetryServiceProxy;
    }

    @Override
    public final Feature[] F() {
        return com.google.android.gms.internal.base.d_2.b;
    }
}
