package com.google.android.gms.common.internal.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.m;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.j;

public final class b_2 implements m {
    public final TelemetryData a;

    public b_2(TelemetryData telemetryData) {
        this.a = telemetryData;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {
        TelemetryData telemetryData = this.a;
        e telemetryClientImpl = (e) obj;
        int i = d_2.a;
        j callback = (j) obj2;
        ((a_2) telemetryClientImpl.s()).a(telemetryData);
        callback.a((Object) null);
    }
}
