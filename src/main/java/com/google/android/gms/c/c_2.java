package com.google.android.gms.c;

import android.os.IBinder;

/**
 * Proxy used when the binder does not return a local a_2. Calls are bound to the IObjectWrapper
 * descriptor.
 */
public final class c_2 extends com.google.android.gms.internal.b.a_2 implements a_2 {
    c_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
