/*
 * A Camera2 instance whose capture modes come from the XmV2 classes, chosen by the settings' mode.
 * It also exposes the vendor's camera client, which it looks up through MiSDKSingleton.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

import com.micamera.sdk.core.MiCameraClient;
import com.ss.android.ttvecamera.camera2.CameraModeBase;
import com.ss.android.ttvecamera.xmv2.MiSDKSingleton;
import com.ss.android.ttvecamera.xmv2.XmV2ImageCamera;
import com.ss.android.ttvecamera.xmv2.XmV2VideoCamera;

/**
 * The camera of the vendor SDK path: its sessions open through the vendor's camera client.
 */
public class TEXmV2Camera extends Camera2Instance {
    public TEXmV2Camera(Context context, TECameraSettings settings, Handler handler, TECameraEvents.Listener listener) {
        super(context, settings, handler, listener);
    }

    public TEXmV2Camera(int cameraType, Context context, Callback2 callback, Handler handler, CameraPreviewCallback2 previewCallback) {
        super(cameraType, context, callback, handler, previewCallback);
    }

    /**
     * The client is looked up through MiSDKSingleton on each call rather than kept on this
     * instance.
     */
    public MiCameraClient getMiCameraClient() {
        return MiSDKSingleton.getInstance(context).getMiCamera();
    }

    @Override
    protected CameraModeBase createMode() {
        // Mode 1 picks the video camera, and any other mode value gets the image camera.
        return cameraSettings.mode == 1 ? new XmV2VideoCamera(this, context, manager, handler) : new XmV2ImageCamera(this, context, manager, handler);
    }
}
