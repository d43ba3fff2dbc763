/*
 * Configures a camera device for photo mode. setupPreview runs the base setup, applies focus mode
 * 1 when it is listed as supported, sets the preview fps range from "video_fps" and turns capture
 * HDR off. setupSession names the mode and sets the session fps by the same fallback rule, so for
 * the same params the two ranges agree.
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

public class PhotoCameraUnit extends CameraModeHandler {
    public PhotoCameraUnit(CameraDevice device, CameraDeviceInfo info, CameraParams params, Bundle chosenParam) {
        super(device, info, params, chosenParam);
    }

    @Override
    public void setupPreview() {
        super.setupPreview();
        if (this.info != null) {
            List focusModes = this.info.getPreviewParameterRange(CameraParameter.FOCUS_MODE);
            Integer defaultMode = Integer.valueOf(1);
            if (focusModes != null && focusModes.contains(defaultMode)) {
                this.device.setParameter(CameraParameter.FOCUS_MODE, defaultMode);
            }
        }
        int[] fpsRange = this.params.params.getIntArray("video_fps");
        // A missing array, one with fewer than two entries, or mode 2 gives 30–30. In mode 0, {15,
        // 30} gives 15–30, and any entries past the second are ignored.
        if (fpsRange == null || fpsRange.length < 2 || this.params.mode == 2) {
            fpsRange = new int[]{30, 30};
        }
        this.device.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range(Integer.valueOf(fpsRange[0]), Integer.valueOf(fpsRange[1])));
        CameraLog.log("CameraUnitImageMode", "setPreviewParameter set CONTROL_AE_TARGET_FPS_RANGE to " + Arrays.toString(fpsRange));
        // Capture HDR is set to off on every preview setup, after the base setup and the fps range
        // have been applied.
        this.device.setParameter(CameraParameter.CAPTURE_HDR_MODE, "off");
    }

    @Override
    public void setupSession(CameraDeviceConfig.Builder deviceConfigBuilder) {
        deviceConfigBuilder.setMode("photo_mode");
        int[] fpsRange = this.params.params.getIntArray("video_fps");
        if (fpsRange == null || fpsRange.length < 2 || this.params.mode == 2) {
            fpsRange = new int[]{30, 30};
        }
        deviceConfigBuilder.setParameter(CameraParameter.VIDEO_DYNAMIC_FPS, new Range(Integer.valueOf(fpsRange[0]), Integer.valueOf(fpsRange[1])));
        CameraLog.log("CameraUnitImageMode", "setSessionConfig set VIDEO_DYNAMIC_FPS to " + Arrays.toString(fpsRange));
    }
}
