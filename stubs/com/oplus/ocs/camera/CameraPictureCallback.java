// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraPictureCallback; served by no registry): what
// a vendor camera's still capture tells its caller. The defaults do nothing.
package com.oplus.ocs.camera;

import android.hardware.camera2.CaptureFailure;
import android.media.Image;

public abstract class CameraPictureCallback {
    public static class CameraPictureResult {
        private final CaptureFailure captureFailure;

        public CameraPictureResult(CaptureFailure captureFailure) {
            this.captureFailure = captureFailure;
        }

        public CaptureFailure getCaptureFailure() {
            return captureFailure;
        }
    }

    /** A captured picture: the image and its format and size. */
    public static class CameraPictureImage {
        private final Image image;

        public CameraPictureImage(Image image) {
            this.image = image;
        }

        public Image getImage() {
            return image;
        }

        public int getFormat() {
            return image.getFormat();
        }

        public int getWidth() {
            return image.getWidth();
        }

        public int getHeight() {
            return image.getHeight();
        }
    }

    public void onCaptureShutter(long timeStamp) {
    }

    public void onCaptureMetaReceived(CameraPictureResult cameraPictureResult) {
    }

    public void onCaptureFailed(CameraPictureResult cameraPictureResult) {
    }

    public void onImageReceived(CameraPictureImage cameraPictureImage) {
    }
}
