// Stand-in for Play Services' telemetry logging client interface (obfuscated name s): a logs telemetry.
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.i;

public interface s {

    i<Void> a(TelemetryData telemetryData);
}
