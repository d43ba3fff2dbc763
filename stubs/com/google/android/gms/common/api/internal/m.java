// Stand-in for Play Services' RemoteCall (obfuscated name m): a runs the call on a connected client and completes the task source.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface m {

    void a(Object client, Object taskSource) throws RemoteException;
}
