/*
 * Configures slow-motion video as a variant of VideoCameraUnit with a fixed 240 fps. setupPreview
 * runs the full video preview setup first and then sets fps, flip and focus again, so the values
 * set here are the last ones given. setupSession replaces the video session setup instead of
 * extending it.
 */
package com.ss.android.vendorcamera.cameraunit;

import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.util.Range;

import com.oplus.ocs.camera.CameraDevice;
import com.oplus.ocs.camera.CameraDeviceConfig;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.ss.android.vendorcamera.CameraParams;

import java.util.List;

public class SlowVideoCameraUnit extends VideoCameraUnit {
    public SlowVideoCameraUnit(CameraDevice device, CameraDeviceInfo info, CameraParams params, Bundle chosenParam) {
        super(device, info, params, chosenParam);
    }

    @Override
    public void setupPreview() {
        super.setupPreview();
        // This fixed 240–240 range comes after whatever range the video setup derived from
        // "video_fps".
        this.device.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range(Integer.valueOf(240), Integer.valueOf(240)));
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
        // super.setupSession is not called, so no stabilization, HDR or AI night video is
        // configured. The session range is 240–240 whatever "video_fps" holds.
        Integer fps = Integer.valueOf(240);
        deviceConfigBuilder.setMode("slowvideo_mode");
        this.params.params.getIntArray("video_fps");
        deviceConfigBuilder.setParameter(CameraParameter.VIDEO_DYNAMIC_FPS, new Range(fps, fps));
    }
}
