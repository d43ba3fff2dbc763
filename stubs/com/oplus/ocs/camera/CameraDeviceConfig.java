// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraDeviceConfig; served by no registry): a vendor
// camera session's configuration. The vendor's camera service is not on this device, so no session is configured
// and the mode and parameters set go nowhere.
package com.oplus.ocs.camera;

public class CameraDeviceConfig {
    public static class Builder {
        public Builder setMode(String mode) {
            return this;
        }

        public <T> Builder setParameter(CameraParameter.Key<T> key, T value) {
            return this;
        }
    }
}
