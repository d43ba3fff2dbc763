package com.ss.android.vendorcamera.cameraunit;

import android.os.Bundle;

import com.oplus.ocs.camera.CameraDevice;
import com.oplus.ocs.camera.CameraDeviceConfig;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.ss.android.vendorcamera.CameraParams;

/**
 * A vendor camera mode: sets the session's mode and parameters when the session is configured, then
 * the preview's once it is. chosenParam collects the optional features a mode applied.
 */
public abstract class CameraModeHandler {
    protected final CameraDevice device;
    protected final CameraDeviceInfo info;
    protected final CameraParams params;
    protected final Bundle chosenParam;

    public CameraModeHandler(CameraDevice device, CameraDeviceInfo info, CameraParams params, Bundle chosenParam) {
        this.device = device;
        this.info = info;
        this.params = params;
        this.chosenParam = chosenParam;
    }

    public void onConfigure(CameraDeviceConfig.Builder builder) {
        setupSession(builder);
    }

    public void onConfigured() {
        setupPreview();
    }

    public abstract void setupSession(CameraDeviceConfig.Builder deviceConfigBuilder);

    /**
     * No preview parameter is common to every mode.
     */
    public void setupPreview() {
    }
}
