// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraUnit; served by no registry): the entry point
// that hands out the vendor's camera client.
package com.oplus.ocs.camera;

import android.content.Context;

public final class CameraUnit {
    private CameraUnit() {
    }

    public static CameraUnitClient getCameraClient(Context context) {
        return new CameraUnitClient(context);
    }
}
