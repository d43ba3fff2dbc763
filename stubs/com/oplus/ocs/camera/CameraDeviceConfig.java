// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraDeviceConfig; served by no registry): a vendor
// camera session's configuration. The vendor's camera service is not on this device, so no session is configured
// and the mode and parameters set go nowhere.
package com.oplus.ocs.camera;

import android.util.Size;

import java.util.List;

public class CameraDeviceConfig {
    /** A preview stream: the camera type it comes from, its size and image type. */
    public static class PreviewConfig {
        public PreviewConfig(String cameraType, Size size, int imageType) {
        }
    }

    /** A picture stream: the camera type it comes from, its size and the images it holds. */
    public static class PictureConfig {
        public PictureConfig(String cameraType, Size size, int maxImages) {
        }
    }

    public static class Builder {
        public Builder setPreviewConfig(List<PreviewConfig> previews) {
            return this;
        }

        public Builder setPictureConfig(List<PictureConfig> pictures) {
            return this;
        }

        public Builder setVideoSize(Size size) {
            return this;
        }

        public CameraDeviceConfig build() {
            return new CameraDeviceConfig();
        }

        public Builder setMode(String mode) {
            return this;
        }

        public <T> Builder setParameter(CameraParameter.Key<T> key, T value) {
            return this;
        }
    }
}
