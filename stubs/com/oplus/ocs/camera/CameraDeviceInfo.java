// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraDeviceInfo; served by no registry): what a
// vendor camera supports. The vendor's camera service is not on this device, so it names no values and supports no
// session parameter.
package com.oplus.ocs.camera;

import java.util.List;

public class CameraDeviceInfo {
    public <T> List<T> getPreviewParameterRange(CameraParameter.Key<T> key) {
        return null;
    }

    public <T> List<T> getConfigureParameterRange(CameraParameter.Key<T> key) {
        return null;
    }

    public boolean isSupportConfigureParameter(CameraParameter.Key<?> key) {
        return false;
    }
}
