// Stand-in for a device vendor's camera SDK client (com.micamera.sdk.core.MiCameraClient; served by no registry): the
// vendor's camera service is not on this device, so the client is never available.
package com.micamera.sdk.core;

import android.content.Context;

public class MiCameraClient {
    public MiCameraClient(Context context) {
    }

    public boolean isAvailable() {
        return false;
    }
}
