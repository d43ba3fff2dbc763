/*
 * Configures a camera device for video mode. setupSession names the mode and sets the session fps
 * range. It then tries each requested feature (AI night video, super or ordinary stabilization,
 * 3HDR) against what device info reports, and records each feature it enables as true in
 * chosenParam. setupPreview reads the superStabilized flag that setupSession leaves behind, so
 * setupSession must run first for super stabilization to get its 60 fps preview.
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

public class VideoCameraUnit extends CameraModeHandler {
    /**
     * Set to true only by setupSession when super stabilization is configured; it decides which
     * preview fps branch runs.
     */
    private boolean superStabilized = false;
    public VideoCameraUnit(CameraDevice device, CameraDeviceInfo info, CameraParams params, Bundle chosenParam) {
        super(device, info, params, chosenParam);
    }

    @Override
    public void setupPreview() {
        super.setupPreview();
        // With super stabilization granted, preview fps is pinned to 60–60 to match the session
        // range, and "video_fps" is not read.
        if (this.superStabilized) {
            this.device.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range(Integer.valueOf(60), Integer.valueOf(60)));
        } else {
            int[] fpsRange = this.params.params.getIntArray("video_fps");
            // A missing array, one shorter than two, or mode 2 falls back to 30–30; in mode 0,
            // {24, 30} gives 24–30. android.util.Range rejects a lower bound above the upper one,
            // so {60, 30} would throw here.
            if (fpsRange == null || fpsRange.length < 2 || this.params.mode == 2) {
                fpsRange = new int[]{30, 30};
            }
            this.device.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range(Integer.valueOf(fpsRange[0]), Integer.valueOf(fpsRange[1])));
            CameraLog.log("CameraUnitVideoMode", "setPreviewParameter set CONTROL_AE_TARGET_FPS_RANGE to " + Arrays.toString(fpsRange));
        }
        // Flip is enabled only for cameraKey "front_main"; any other key, including the default
        // "0", passes false.
        this.device.setParameter(CameraParameter.CAPTURE_FLIP_MODE_ENABLE, Boolean.valueOf("front_main".equals(this.params.cameraKey)));
        if (this.info != null) {
            List focusModes = this.info.getPreviewParameterRange(CameraParameter.FOCUS_MODE);
            Integer defaultMode = Integer.valueOf(2);
            if (focusModes != null && focusModes.contains(defaultMode)) {
                this.device.setParameter(CameraParameter.FOCUS_MODE, defaultMode);
            }
        }
    }

    @Override
    public void setupSession(CameraDeviceConfig.Builder deviceConfigBuilder) {
        deviceConfigBuilder.setMode("video_mode");
        int[] fpsRange = this.params.params.getIntArray("video_fps");
        if (fpsRange == null || fpsRange.length < 2 || this.params.mode == 2) {
            fpsRange = new int[]{30, 30};
        }
        deviceConfigBuilder.setParameter(CameraParameter.VIDEO_DYNAMIC_FPS, new Range(Integer.valueOf(fpsRange[0]), Integer.valueOf(fpsRange[1])));
        CameraLog.log("CameraUnitVideoMode", "setSessionConfig set VIDEO_DYNAMIC_FPS to " + Arrays.toString(fpsRange));
        // Cleared before the feature checks, so a flag left by an earlier session does not carry
        // over when super stabilization is not granted this time.
        this.superStabilized = false;
        // With no device info, no feature is tried and this method adds nothing to chosenParam.
        if (this.info != null) {
            if (this.params.params.getBoolean("enable_ai_night_video")) {
                // AI night video needs both device support and mode 0. A request that fails either
                // check is only logged.
                if (this.info.isSupportConfigureParameter(CameraParameter.AI_NIGHT_VIDEO_MODE) && this.params.mode == 0) {
                    deviceConfigBuilder.setParameter(CameraParameter.AI_NIGHT_VIDEO_MODE, 1);
                    this.chosenParam.putBoolean("enable_ai_night_video", true);
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, AI_NIGHT_VIDEO_MODE is set");
                } else {
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, AI_NIGHT_VIDEO_MODE is not support");
                }
            }
            // Super stabilization is checked first and has no mode requirement. Ordinary
            // stabilization is considered only when super stabilization was not requested, so
            // asking for both never falls back to the ordinary one.
            if (this.params.params.getBoolean("enable_super_Stabilization")) {
                List videoStabilization = this.info.getConfigureParameterRange(CameraParameter.VIDEO_STABILIZATION_MODE);
                if (!this.info.isSupportConfigureParameter(CameraParameter.VIDEO_STABILIZATION_MODE)) {
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, VIDEO_STABILIZATION_MODE is not support");
                } else if (videoStabilization.contains("super_stabilization")) {
                    deviceConfigBuilder.setParameter(CameraParameter.VIDEO_STABILIZATION_MODE, "super_stabilization");
                    // Sets the session range again, to 60–60, after the requested one, matching
                    // the 60–60 preview that superStabilized triggers.
                    deviceConfigBuilder.setParameter(CameraParameter.VIDEO_DYNAMIC_FPS, new Range(Integer.valueOf(60), Integer.valueOf(60)));
                    this.superStabilized = true;
                    this.chosenParam.putBoolean("enable_super_Stabilization", true);
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, SUPER_STABILIZATION is set");
                } else {
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, SUPER_STABILIZATION is not support");
                }
            } else if (this.params.params.getBoolean("enable_video_stabilization")) {
                List videoStabilization = this.info.getConfigureParameterRange(CameraParameter.VIDEO_STABILIZATION_MODE);
                // Ordinary stabilization needs device support and mode 0, and the configure range
                // must also list "video_stabilization".
                if (!this.info.isSupportConfigureParameter(CameraParameter.VIDEO_STABILIZATION_MODE) || this.params.mode != 0) {
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, VIDEO_STABILIZATION_MODE is not support");
                } else if (videoStabilization.contains("video_stabilization")) {
                    deviceConfigBuilder.setParameter(CameraParameter.VIDEO_STABILIZATION_MODE, "video_stabilization");
                    this.chosenParam.putBoolean("enable_video_stabilization", true);
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, VIDEO_STABILIZATION is set");
                } else {
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, VIDEO_STABILIZATION is not support");
                }
            }
            if (this.params.params.getBoolean("enable_video_hdr")) {
                if (this.info.isSupportConfigureParameter(CameraParameter.VIDEO_3HDR_MODE)) {
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, VIDEO_3HDR_MODE support");
                    // 3HDR is turned on only when device support is reported. This is the last
                    // step, so the return only skips the unsupported log.
                    deviceConfigBuilder.setParameter(CameraParameter.VIDEO_3HDR_MODE, "on");
                    this.chosenParam.putBoolean("enable_video_hdr", true);
                    CameraLog.log("CameraUnitVideoMode", "setSessionConfig, VIDEO_3HDR_MODE is set");
                    return;
                }
                CameraLog.log("CameraUnitVideoMode", "setSessionConfig, VIDEO_3HDR_MODE is not support");
            }
        }
    }
}
