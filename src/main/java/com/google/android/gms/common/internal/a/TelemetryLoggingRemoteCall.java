/*
 * Carries out one telemetry send against a connected client: it gets the service proxy from the
 * client's s(), passes the stored TelemetryData to it, and then completes the callback with null.
 */
package com.google.android.gms.common.internal.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.m;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.j;

public final class TelemetryLoggingRemoteCall implements m {
    public final TelemetryData a;

    public TelemetryLoggingRemoteCall(TelemetryData telemetryData) {
        this.a = telemetryData;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {
        TelemetryData telemetryData = this.a;
        ClientTelemetryClient telemetryClientImpl = (ClientTelemetryClient) obj;
        int i = TelemetryLoggingClientImpl.a;
        // obj must be a ClientTelemetryClient and obj2 a j, or these casts throw
        // ClassCastException.
        j callback = (j) obj2;
        ((ClientTelemetryServiceProxy) telemetryClientImpl.s()).a(telemetryData);
        // Reached only if the send returned; a RemoteException propagates before the callback is
        // completed.
        callback.a((Object) null);
    }
}
