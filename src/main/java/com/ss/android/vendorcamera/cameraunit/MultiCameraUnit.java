/*
 * Configures a camera device for multi-camera mode on top of the base handler. setupSession names
 * the mode and sets a session fps range on the config builder. setupPreview runs the base preview
 * setup, then sets the preview fps range and, where supported, focus mode 2. Both methods take the
 * requested range from "video_fps" in params.
 */
package com.ss.android.vendorcamera.cameraunit;

import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.util.Range;

import com.oplus.ocs.camera.CameraDevice;
import com.oplus.ocs.camera.CameraDeviceConfig;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.ss.android.vendorcamera.CameraLog;
import com.ss.android.vendorcamera.CameraParams;

import java.util.Arrays;
import java.util.List;

public class MultiCameraUnit extends CameraModeHandler {
    public MultiCameraUnit(CameraDevice device, CameraDeviceInfo info, CameraParams params, Bundle chosenParam) {
        super(device, info, params, chosenParam);
    }

    @Override
    public void setupPreview() {
        super.setupPreview();
        int[] fpsRange = this.params.params.getIntArray("video_fps");
        // A missing array, one with fewer than two entries, or mode 2 gives 30–30. Otherwise the
        // first two entries become the lower and upper bounds, so {24, 60} gives 24–60.
        if (fpsRange == null || fpsRange.length < 2 || this.params.mode == 2) {
            fpsRange = new int[]{30, 30};
        }
        this.device.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range(Integer.valueOf(fpsRange[0]), Integer.valueOf(fpsRange[1])));
        CameraLog.log("CameraUnitMultiCameraMode", "setPreviewParameter set CONTROL_AE_TARGET_FPS_RANGE to " + Arrays.toString(fpsRange));
        if (this.info != null) {
            // Focus is set only when device info exists and its preview range for FOCUS_MODE lists
            // 2; otherwise this method leaves focus alone.
            List focusModes = this.info.getPreviewParameterRange(CameraParameter.FOCUS_MODE);
            Integer defaultMode = Integer.valueOf(2);
            if (focusModes != null && focusModes.contains(defaultMode)) {
                this.device.setParameter(CameraParameter.FOCUS_MODE, defaultMode);
            }
        }
    }

    @Override
    public void setupSession(CameraDeviceConfig.Builder deviceConfigBuilder) {
        deviceConfigBuilder.setMode("multi_camera_mode");
        int[] fpsRange = this.params.params.getIntArray("video_fps");
        // Mode is not checked here. So mode 2 with {24, 60} gives a 30–30 preview range but a
        // 24–60 session range.
        if (fpsRange == null || fpsRange.length < 2) {
            fpsRange = new int[]{30, 30};
        }
        deviceConfigBuilder.setParameter(CameraParameter.VIDEO_DYNAMIC_FPS, new Range(Integer.valueOf(fpsRange[0]), Integer.valueOf(fpsRange[1])));
        CameraLog.log("CameraUnitMultiCameraMode", "setSessionConfig set VIDEO_DYNAMIC_FPS to " + Arrays.toString(fpsRange));
    }
}
