// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraDevice; served by no registry): an open vendor
// camera. The vendor's camera service is not on this device, so no such camera opens and parameters set go nowhere.
package com.oplus.ocs.camera;

import android.hardware.camera2.CaptureRequest;

public class CameraDevice {
    public <T> void setParameter(CaptureRequest.Key<T> key, T value) {
    }

    public <T> void setParameter(CameraParameter.Key<T> key, T value) {
    }
}
