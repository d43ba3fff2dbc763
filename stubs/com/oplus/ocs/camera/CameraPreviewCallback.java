// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraPreviewCallback; served by no registry): the
// metadata of a vendor camera's preview frames. The default does nothing.
package com.oplus.ocs.camera;

import android.hardware.camera2.CaptureResult;

public abstract class CameraPreviewCallback {
    public static class CameraPreviewResult {
        private final CaptureResult result;

        public CameraPreviewResult(CaptureResult result) {
            this.result = result;
        }

        public <T> T get(CaptureResult.Key<T> key) {
            return result != null ? result.get(key) : null;
        }
    }

    public void onPreviewMetaReceived(CameraPreviewResult cameraPreviewResult) {
    }
}
