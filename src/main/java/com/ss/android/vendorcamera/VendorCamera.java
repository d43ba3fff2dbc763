package com.ss.android.vendorcamera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import com.ss.android.vendorcamera.cameraunit.TEOpCameraUnit;

import java.util.List;

/**
 * The vendor camera front: a vendor SDK's camera unit with the surfaces it captures into (its
 * OutputRegistry) and an orientation sensor. Each call is handed to the unit.
 */
public class VendorCamera {
    private static final String TAG = "VendorCamera";
    private final BaseCameraUnit unit;
    private final OutputRegistry outputRegistry = new OutputRegistry();

    private VendorCamera(Context context, BaseCameraUnit unit) {
        this.unit = unit;
        unit.setOrientationSensor(new OrientationSensor(context));
    }

    public static void initLog(int level, VendorCameraLog.LogListener listener) {
        VendorCameraLog.init(level, listener);
    }

    /**
     * The vendor camera of a camera type: type 11 runs on TEOpCameraUnit, the one vendor unit here.
     * Null when there is no unit for the type or its SDK's client does not connect.
     */
    public static VendorCamera create(Context context, int cameraType) {
        BaseCameraUnit unit = cameraType == 11 ? TEOpCameraUnit.create(context) : null;
        CameraLog.info(TAG, "create, cameraType = " + cameraType + ", unit = " + unit);
        return unit != null ? new VendorCamera(context, unit) : null;
    }

    public static boolean isDualCameraModeSupported(Context context, int cameraType, int mode) {
        return cameraType == 11 && TEOpCameraUnit.isDualCameraModeSupported(context, mode);
    }

    public void setCallbacks(CameraUnitCallback callback, PictureListener pictureListener, CaptureListener captureListener) {
        unit.setCallbacks(callback, pictureListener, captureListener, outputRegistry);
    }

    public int open(Handler handler, CameraParams params) {
        return unit.open(handler, params);
    }

    public void updateParams(CameraParams params) {
        unit.switchMode(params);
    }

    public void clearSurfaces() {
        outputRegistry.clearOutputs();
    }

    /**
     * A surface for the preview (type 2 a texture's, 3 an image reader's) or the video (type 4);
     * the priority is the facing (or the output's index) it is for.
     */
    public void addSurface(Surface surface, SurfaceTexture surfaceTexture, Size size, int type, int maxImages, int priority) {
        if (type == 4) {
            outputRegistry.addCaptureOutput(surface, size, maxImages, type, priority);
        } else {
            outputRegistry.addPreviewOutput(surface, surfaceTexture, size, maxImages, type, priority);
        }
    }

    /** A picture output; the photo modes take their picture streams from the registry's video outputs. */
    public void addPictureSurface(Surface surface, Size size, int maxImages, int format, int priority) {
        outputRegistry.addVideoOutput(surface, size, maxImages, format, priority);
    }

    /** Configures the session on the surfaces added and starts the preview. */
    public void configure() {
        unit.startCapture();
    }

    public void stopPreview() {
        unit.stopCapture();
    }

    public void close() {
        unit.close();
    }

    public void destroy() {
        unit.destroy();
    }

    /** Sets the feature parameters; the capture restarts when the unit has to make its stream again. */
    public void setParameters(Bundle parameters) {
        if (unit.setFeatureParameters(parameters)) {
            unit.restartCapture();
        }
    }

    public void takePicture(int orientation) {
        unit.takePicture(orientation);
    }

    public int setZoom(float zoom) {
        return unit.setZoom(zoom);
    }

    /** [min, max] of the zoom. */
    public float[] getZoomRange() {
        return unit.getSupportedZoom();
    }

    public int focus(int focusType, VendorCameraFocusSettings focusSettings) {
        return unit.setFocus(focusType, focusSettings);
    }

    public int setExposurePoint(VendorCameraFocusSettings focusSettings) {
        return unit.setAE(focusSettings);
    }

    public int[] getSupportedFocusModes() {
        return unit.getSupportedAutoFocus();
    }

    public List<Float> getExposureCompensationValues() {
        return unit.getExposureCompensation();
    }

    public int getIso() {
        return unit.getISO();
    }

    /** The vendor units answer no capability query: -200, unsupported. */
    public int queryCapability(int type) {
        return -200;
    }

    public <T> T getCharacteristic(int facing, CameraCharacteristics.Key<T> key) {
        return unit.getCameraCharacteristic(facing, key);
    }

    /** The values a key (a Camera2 or VendorCameraKeys one) may take in a facing and mode. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSupportedValues(CameraCharacteristics.Key<?> key, int facing, int mode) {
        return (List<T>) unit.getFeatureParameterRange(key, facing, mode);
    }

    /** The features of the current mode. */
    public List<String> getSupportedFeatures() {
        return unit.getCurrentModeSupportedFeatures();
    }

    public List<String> getModeFeatures(int facing, int mode) {
        return unit.getAllSupportedFeatures(facing, mode);
    }

    public <T> List<Size> getOutputSizes(Class<T> klass) {
        return unit.getSupportedPreviewSizes(klass);
    }

    public List<Size> getOutputSizesForFormat(int imageFormat) {
        return unit.getSupportedCaptureSizes(imageFormat);
    }

    public <T> List<Size> getVideoSizes(Class<T> klass, int frameRate) {
        return unit.getSupportedVideoSizes(klass, frameRate);
    }
}
