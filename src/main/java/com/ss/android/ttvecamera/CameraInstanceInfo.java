package com.ss.android.ttvecamera;

import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * What the multi camera keeps of each of its cameras: the callback and preview callback it gave it
 * and its provider manager, where it has its own.
 */
public class CameraInstanceInfo {
    public final CameraEvents.Callback2 callback;
    public final CameraEvents.CameraPreviewCallback2 previewCallback;
    public final TECameraProviderManager providerManager;

    public CameraInstanceInfo(CameraEvents.Callback2 callback, CameraEvents.CameraPreviewCallback2 previewCallback,
            TECameraProviderManager providerManager) {
        this.callback = callback;
        this.previewCallback = previewCallback;
        this.providerManager = providerManager;
    }
}
