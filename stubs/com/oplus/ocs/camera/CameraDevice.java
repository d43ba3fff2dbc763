// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraDevice; served by no registry): an open vendor
// camera. The vendor's camera service is not on this device, so no such camera opens and parameters set go nowhere.
package com.oplus.ocs.camera;

import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import java.util.Map;

public class CameraDevice {
    public CameraDeviceConfig.Builder createCameraDeviceConfig() {
        return new CameraDeviceConfig.Builder();
    }

    public void configure(CameraDeviceConfig config) {
    }

    public void startPreview(Map<String, Surface> outputs, CameraPreviewCallback callback, Handler handler) {
    }

    public void stopPreview() {
    }

    public void takePicture(CameraPictureCallback callback, Handler handler) {
    }

    public void close(boolean immediately) {
    }

    public <T> void setParameter(CaptureRequest.Key<T> key, T value) {
    }

    public <T> void setParameter(CameraParameter.Key<T> key, T value) {
    }
}
