package com.google.android.gms.c;

import android.os.IBinder;

/**
 * Proxy used when the binder does not return a local IObjectWrapper. Calls are bound to the IObjectWrapper
 * descriptor.
 */
public final class IObjectWrapperProxy extends com.google.android.gms.internal.b.a_2 implements IObjectWrapper {
    IObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
