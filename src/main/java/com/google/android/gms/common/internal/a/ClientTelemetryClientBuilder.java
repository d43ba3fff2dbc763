/*
 * Factory that the API registration in TelemetryLoggingClientImpl uses to build a
 * ClientTelemetryClient. It casts the untyped options to t and passes every other argument through
 * unchanged.
 */
package com.google.android.gms.common.internal.a;

import android.content.Context;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.api.internal.k;
import com.google.android.gms.common.internal.t;

final class ClientTelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    /**
     * apiOptions must be the t given to TelemetryLoggingClientImpl, or the cast throws ClassCastException.
     */
    @Override
    public final com.google.android.gms.common.api.a_2.f a(Context context, Looper looper,
            com.google.android.gms.common.internal.e settings, Object apiOptions,
            com.google.android.gms.common.api.internal.e callbacks, k listener) {
        MethodCollector.i(24311);
        t options = (t) apiOptions;
        // Each call builds a new client; nothing is cached here.
        ClientTelemetryClient telemetryClientImpl = new ClientTelemetryClient(context, looper, settings, options, callbacks, listener);
        MethodCollector.o(24311);
        return telemetryClientImpl;
    }
}
