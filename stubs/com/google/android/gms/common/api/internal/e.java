// Stand-in for Play Services' ConnectionCallbacks (obfuscated name e).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface e {

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
