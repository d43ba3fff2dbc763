// Stand-in for Play Services' OnConnectionFailedListener (obfuscated name k).
package com.google.android.gms.common.api.internal;

public interface k {

    void onConnectionFailed(int errorCode);
}
