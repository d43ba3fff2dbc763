package com.ss.android.vendorcamera;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * A vendor SDK's camera: opens with CameraParams, captures into the OutputRegistry's surfaces and
 * answers what its modes support. cameraState: 0 closed, 1 opening, 2 opened, 3 starting preview,
 * 4 previewing, 6 failed. features holds the feature parameters set on the open camera.
 */
public abstract class BaseCameraUnit {
    private static final String TAG = "BaseCameraUnit";
    protected CameraParams cameraSetting;
    protected int cameraState = 0;
    protected final Bundle features = new Bundle();

    protected void setCameraStateAndNotify(int state) {
        CameraLog.info(TAG, "camera state " + cameraState + " -> " + state);
        cameraState = state;
    }

    public abstract int open(Handler handler, CameraParams params);

    public abstract void setCallbacks(CameraUnitCallback callback, PictureListener pictureListener,
            CaptureListener captureListener, OutputRegistry outputRegistry);

    public abstract void setOrientationSensor(OrientationSensor orientationSensor);

    public abstract void startCapture();

    public abstract void stopCapture();

    public abstract void restartCapture();

    public abstract void switchMode(CameraParams newParams);

    /** True when the stream has to be made again for the parameters to take effect. */
    public abstract boolean setFeatureParameters(Bundle parameters);

    public abstract int setZoom(float zoomValue);

    public abstract int setFocus(int mode, VendorCameraFocusSettings focusSettings);

    public abstract int setAE(VendorCameraFocusSettings focusSettings);

    public abstract void takePicture(int orientation);

    public abstract <T> T getCameraCharacteristic(int facing, CameraCharacteristics.Key<T> key);

    public abstract List<String> getCurrentModeSupportedFeatures();

    public abstract List<String> getAllSupportedFeatures(int facing, int modeType);

    /** The values a feature key may take in a mode: none unless a unit knows the key. */
    public <T> List<T> getFeatureParameterRange(CameraCharacteristics.Key<T> key, int facing, int mode) {
        return new ArrayList<>();
    }

    public abstract <T> List<Size> getSupportedPreviewSizes(Class<T> klass);

    public abstract <T> List<Size> getSupportedVideoSizes(Class<T> klass, int frameRate);

    public abstract List<Size> getSupportedCaptureSizes(int imageFormat);

    public abstract int[] getSupportedAutoFocus();

    public abstract float[] getSupportedZoom();

    /** The exposure compensation's lowest and highest values: none unless a unit reads them. */
    public List<Float> getExposureCompensation() {
        return new ArrayList<>();
    }

    public abstract int getISO();

    /** Frees what the unit keeps beyond its camera (its threads). */
    public abstract void destroy();

    /** The features set on the closed camera go with it. */
    public void close() {
        features.clear();
    }
}
