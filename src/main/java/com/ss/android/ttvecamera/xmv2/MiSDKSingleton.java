/*
 * Holds one process-wide MiCameraClient and whether that client reported itself available. The
 * client is built once, under double-checked locking on the class with a volatile field. Later
 * getInstance calls return the same object and ignore their Context argument.
 */
package com.ss.android.ttvecamera.xmv2;

import android.content.Context;

import com.micamera.sdk.core.MiCameraClient;
import com.ss.android.ttvecamera.CameraLog;

public class MiSDKSingleton {
    private static volatile MiSDKSingleton instance;

    private MiCameraClient miCamera = null;
    private boolean enabled = false;



    /**
     * If the client constructor throws, miCamera stays null and enabled stays false. Callers
     * should therefore check isEnabled before using getMiCamera.
     */
    private MiSDKSingleton(Context context) {
        try {
            miCamera = new MiCameraClient(context);
        } catch (Exception e) {
            miCamera = null;
            enabled = false;
            CameraLog.debug("MiSDKSingleton", "new MiCamera failed", e);
            return;
        }
        enabled = miCamera.isAvailable();
        CameraLog.info("MiSDKSingleton", "mMiCamera = " + miCamera + ", mbMiCameraEnable = " + enabled);
    }

    public static MiSDKSingleton getInstance(Context context) {
        if (instance == null) {
            synchronized (MiSDKSingleton.class) {
                if (instance == null) {
                    instance = new MiSDKSingleton(context);
                }
            }
        }
        return instance;
    }

    public MiCameraClient getMiCamera() {
        return miCamera;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
