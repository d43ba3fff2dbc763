/*
 * Caller-side proxy for the telemetry service: a(TelemetryData) writes the data into a parcel
 * obtained from the base class and hands it, with code 1, to the base class's b.
 */
package com.google.android.gms.common.internal.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class ClientTelemetryServiceProxy extends com.google.android.gms.internal.base.a_2 implements IInterface {
    ClientTelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
    
    public final void a(TelemetryData telemetryData) throws RemoteException {
        Parcel parcel = a();
        com.google.android.gms.internal.base.c_2.a(parcel, telemetryData);
        b(1, parcel);
    }
}
