/*
 * Adds no behaviour of its own to CameraModeBase. Recording modes extend it and inherit its
 * session setup, repeating preview and release.
 */
package com.ss.android.ttvecamera.camera2;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import com.ss.android.ttvecamera.Camera2Instance;

/**
 * The base of the recording modes.
 */
public class VideoModeBase extends CameraModeBase {
    public VideoModeBase(Camera2Instance camera, Context appContext, CameraManager manager, Handler handler) {
        super(camera, appContext, manager, handler);
    }
}
