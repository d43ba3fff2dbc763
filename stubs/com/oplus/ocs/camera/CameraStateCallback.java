// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraStateCallback; served by no registry): what an
// opening vendor camera tells its opener. The defaults do nothing.
package com.oplus.ocs.camera;

public abstract class CameraStateCallback {
    public static class CameraErrorResult {
        private final String errorInfo;

        public CameraErrorResult(String errorInfo) {
            this.errorInfo = errorInfo;
        }

        public String getErrorInfo() {
            return errorInfo;
        }
    }

    public void onCameraOpened(CameraDevice cameraDevice) {
    }

    public void onCameraClosed() {
    }

    public void onCameraDisconnected() {
    }

    public void onCameraError(CameraErrorResult cameraErrorResult) {
    }

    public void onSessionConfigured() {
    }

    public void onSessionConfigureFail(CameraErrorResult cameraErrorResult) {
    }
}
