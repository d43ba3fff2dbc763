package com.ss.android.ttvecamera;

import android.content.Context;

import com.ss.android.vendorcamera.VendorCamera;

/**
 * Makes the cameras that come from the vendor camera front.
 */
public final class TECameraFactory {
    private static final String TAG = "TECameraFactory";

    private TECameraFactory() {
    }

    /** The vendor camera of a camera type, or null when there is none or it fails to be made. */
    public static Object getVendorCamera(Context context, int cameraType) {
        try {
            return VendorCamera.create(context, cameraType);
        } catch (Exception e) {
            CameraLog.exception(TAG, "getVendorCamera failed", e);
            return null;
        }
    }
}
