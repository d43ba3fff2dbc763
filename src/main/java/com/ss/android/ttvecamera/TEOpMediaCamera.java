package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

import com.ss.android.ttvecamera.camera2.CameraModeBase;
import com.ss.android.ttvecamera.opmedia.Camera2Mode;
import com.ss.android.ttvecamera.opmedia.VideoCamera2Mode;

/**
 * The camera of the media-enhanced vendor path: its own preview and video modes.
 */
public class TEOpMediaCamera extends Camera2Instance {
    private int outputCount = 1;

    public TEOpMediaCamera(Context context, TECameraSettings settings, Handler handler, TECameraEvents.Listener listener) {
        super(context, settings, handler, listener);
    }

    @Override
    protected CameraModeBase createMode() {
        return cameraSettings.mode == 1 ? new VideoCamera2Mode(this, context, manager, handler) : new Camera2Mode(this, context, manager, handler);
    }

    /**
     * The number of outputs the video session was opened on.
     */
    public void setOutputCount(int count) {
        outputCount = count;
    }
}
