/*
 * Entry point for sending telemetry. The static block registers "ClientTelemetry.API" once, using
 * key c and builder d. a(TelemetryData) wraps the data in a TelemetryLoggingRemoteCall, builds a
 * call around it, and returns what the inherited a gives for that call.
 */
package com.google.android.gms.common.internal.a;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.internal.q;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.s;
import com.google.android.gms.common.internal.t;
import com.google.android.gms.tasks.i;

public final class TelemetryLoggingClientImpl extends h<t> implements s {
    private static final com.google.android.gms.common.api.a_2.g<ClientTelemetryClient> c;
    private static final com.google.android.gms.common.api.a_2.a_3<ClientTelemetryClient, t> d;
    private static final com.google.android.gms.common.api.a_2<t> e;
    public static final int a;

    static {
        a = 0;
        MethodCollector.i(24310);
        c = new com.google.android.gms.common.api.a_2.g<>();
        d = new ClientTelemetryClientBuilder();
        // Key c and builder d tie "ClientTelemetry.API" to client instances of ClientTelemetryClient.
        e = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", d, c);
        MethodCollector.o(24310);
    }

    public TelemetryLoggingClientImpl(Context context, t options) {
        // Each instance shares the static API e; the options go unchanged to the superclass.
        super(context, e, options, h.a_2.a);
    }

    @Override
    public final i<Void> a(TelemetryData telemetryData) {
        MethodCollector.i(24309);
        q.a_2 builder = q.a();
        // The feature list, the false flag and the remote call are all set on the builder before
        // builder.a() builds the call that is submitted.
        builder.a(new Feature[]{com.google.android.gms.internal.base.d_2.a});
        builder.a(false);
        builder.a(new TelemetryLoggingRemoteCall(telemetryData));
        i result = a(builder.a());
        MethodCollector.o(24309);
        return result;
    }
}
