package com.ss.android.ttvecamera;

import android.os.Handler;

import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * A Camera2 camera as its frame providers see it.
 */
public interface TECamera2 {
    TECameraSettings getSettings();

    int getFrameOrientation();

    int getFacing();

    Handler getHandler();

    TECameraProviderManager getProviderManager();
}
