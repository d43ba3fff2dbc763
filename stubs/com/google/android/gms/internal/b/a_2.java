// Stand-in for Play Services' binder proxy base (obfuscated name a_2): holds the remote binder and its interface descriptor.
package com.google.android.gms.internal.b;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
