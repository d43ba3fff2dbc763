/*
 * Configures a camera device for night mode. setupSession only names the mode on the config
 * builder. setupPreview runs the base preview setup, then applies focus mode 1 if the device lists
 * it among its preview FOCUS_MODE values; no fps range is set here.
 */
package com.ss.android.vendorcamera.cameraunit;

import android.os.Bundle;

import com.oplus.ocs.camera.CameraDevice;
import com.oplus.ocs.camera.CameraDeviceConfig;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.ss.android.vendorcamera.CameraParams;

import java.util.List;

public class NightCameraUnit extends CameraModeHandler {
    public NightCameraUnit(CameraDevice device, CameraDeviceInfo info, CameraParams params, Bundle chosenParam) {
        super(device, info, params, chosenParam);
    }

    @Override
    public void setupPreview() {
        super.setupPreview();
        if (this.info != null) {
            // Skipped when device info is null or FOCUS_MODE has no range, which leaves focus
            // untouched.
            List focusModes = this.info.getPreviewParameterRange(CameraParameter.FOCUS_MODE);
            Integer defaultMode = Integer.valueOf(1);
            if (focusModes != null && focusModes.contains(defaultMode)) {
                this.device.setParameter(CameraParameter.FOCUS_MODE, defaultMode);
            }
        }
    }

    @Override
    public void setupSession(CameraDeviceConfig.Builder deviceConfigBuilder) {
        deviceConfigBuilder.setMode("night_mode");
    }
}
