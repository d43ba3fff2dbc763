// Stand-in for a device vendor's camera SDK (com.oplus.ocs.camera.CameraDeviceInfo; served by no registry): what a
// vendor camera supports. The vendor's camera service is not on this device, so it names no values and supports no
// session parameter.
package com.oplus.ocs.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CameraDeviceInfo {
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return null;
    }

    public List<String> getPhysicalCameraTypeList() {
        return Collections.emptyList();
    }

    public boolean isSupportPreviewParameter(CameraParameter.Key<?> key) {
        return false;
    }

    public List<Size> getSupportPreviewSize(int imageType, Map<String, String> features) {
        return Collections.emptyList();
    }

    public List<Size> getSupportVideoSize(Map<String, String> features) {
        return Collections.emptyList();
    }

    public List<Size> getSupportPictureSize(Map<String, String> features) {
        return Collections.emptyList();
    }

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
