// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraRecordingCallback; served by no registry):
// what a vendor camera's recording tells its caller. The default does nothing.
package com.oplus.ocs.camera;

public abstract class CameraRecordingCallback {
    public static class CameraRecordingResult {
        private final int recordingState;

        public CameraRecordingResult(int recordingState) {
            this.recordingState = recordingState;
        }

        public int getRecordingState() {
            return recordingState;
        }
    }

    public void onRecordingResult(CameraRecordingResult result) {
    }
}
