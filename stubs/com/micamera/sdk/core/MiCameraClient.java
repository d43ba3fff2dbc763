// Stand-in for a device vendor's camera SDK client (com.micamera.sdk.core.MiCameraClient; served by no registry): the
// vendor's camera service is not on this device, so the client is never available, supports no mode or feature, its
// vendor parameters go nowhere and a session it opens is a plain Camera2 session.
package com.micamera.sdk.core;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MiCameraClient {
    public MiCameraClient(Context context) {
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isModeSupported(int mode, String cameraId) {
        return false;
    }

    public boolean isFeatureSupported(int mode, String cameraId, int feature) {
        return false;
    }

    public void applyBaseParameters(CaptureRequest.Builder builder) {
    }

    public void applyHdr(CaptureRequest.Builder builder, boolean enable) {
    }

    public void applyMfnr(CaptureRequest.Builder builder, boolean enable) {
    }

    public void applyStabilization(CaptureRequest.Builder builder, boolean enable) {
    }

    public static boolean isHdrDetected(CaptureResult result) {
        return false;
    }

    public static int getHdrEffect(CaptureResult result) {
        return 0;
    }

    /**
     * Opens the session on the surfaces; the vendor's operating mode is not here, so a plain one.
     */
    public void createCaptureSession(int mode, CameraDevice device, int sessionType, int flags, List<Surface> surfaces,
                                     Executor executor, CameraCaptureSession.StateCallback callback) throws CameraAccessException {
        List<OutputConfiguration> outputs = new ArrayList<>();
        for (Surface s : surfaces) {
            outputs.add(new OutputConfiguration(s));
        }
        device.createCaptureSession(new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputs, executor, callback));
    }
}
