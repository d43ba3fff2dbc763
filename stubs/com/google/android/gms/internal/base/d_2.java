// Stand-in for Play Services' table of base features (obfuscated name d_2): a = client telemetry, b = all of them.
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class d_2 {

    public static final Feature a = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] b = {a};
}
