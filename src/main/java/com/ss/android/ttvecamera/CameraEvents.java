package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.bytedance.bpea.basics.Cert;
import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of a camera that tells its owner through a Callback2: it keeps the settings it was
 * opened with, its provider manager, orientations and feature bundles; each camera opens, captures,
 * zooms, focuses and takes pictures its own way.
 */
public abstract class CameraEvents implements TECamera2 {
    private static final String TAG = "CameraEvents";

    /**
     * What a camera tells its owner; the tag is the camera's own object.
     */
    public interface Callback2 {
        void onCameraOpened(int cameraType, int errorCode, TECamera2 camera, Object tag);

        void onCameraClosed(int cameraType, TECamera2 camera, Object tag);

        void onCameraError(int cameraType, int errorCode, String errorMsg, Object tag);

        void onPreviewSuccess(int cameraType, int errorType, int msgType, String message, Object tag);

        void onPreviewError(int cameraType, int result, String message, Object tag);

        void onPreviewStopped(int cameraType, int errorCode, int msgType, String errorMsg, Object tag);

        void onCaptureStarted(int cameraType, int errorCode, int msgType, String errorMsg, Object tag);

        void onCaptureStopped(int cameraType, int errorCode, int msgType, String errorMsg, Object tag);

        void onInfo(int cameraType, int result, String message, Object tag);
    }

    /**
     * Hears the preview's frames of the camera it is given to.
     */
    public interface CameraPreviewCallback2 {
    }

    /** Hears a camera's frames of one type. */
    public interface FrameListener {
    }

    /** Hears a camera's state. */
    public interface StatusListener {
    }

    /** Hears a camera's exposure. */
    public interface ExposureListener {
    }

    /** Hears a camera's focus. */
    public interface FocusListener {
    }

    protected final Context context;
    protected final Callback2 callback;
    protected final Handler handler;
    protected final CameraPreviewCallback2 previewCallback;
    protected TECameraSettings cameraSettings;
    protected TECameraProviderManager providerManager = new TECameraProviderManager();
    protected final TECameraCapabilityCollector capabilityCollector = new TECameraCapabilityCollector();
    protected TECameraSettings.PictureSizeCallback pictureSizeCallback;
    /** The facing asked for and the one the frames come from. */
    protected int requestedFacing;
    protected int currentFacing;
    /** The display's rotation when the capture started, in degrees. */
    protected int deviceRotation;
    protected int frameOrientation;
    protected float maxZoom = 1.0f;
    protected long closeStartTime;
    /** The feature bundles by key (cameraType_facing). */
    private final Map<String, Bundle> featureBundles = new HashMap<>();

    public CameraEvents(Context context, Callback2 callback, Handler handler, CameraPreviewCallback2 previewCallback) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        this.previewCallback = previewCallback;
    }

    @Override
    public int open(TECameraSettings settings, Cert cert) {
        cameraSettings = settings;
        return 0;
    }

    public int closeCamera(Cert cert) {
        closeStartTime = System.currentTimeMillis();
        return 0;
    }

    @Override
    public int close(Cert cert) {
        return closeCamera(cert);
    }

    /** Closes the camera and frees what it keeps. */
    @Override
    public void release(Cert cert) {
        closeCamera(cert);
        destroy();
    }

    @Override
    public void setProviderManager(TECameraProviderManager manager) {
        providerManager = manager;
    }

    @Override
    public void startCapture() {
        deviceRotation = FrameSizeSelector.getDisplayRotation(context);
    }

    @Override
    public abstract void stopCapture();

    public void destroy() {
        featureBundles.clear();
    }

    protected void reportEvent(int event, int result, String message, Object extra) {
        CameraLog.info(TAG, "event " + event + ", result " + result + ": " + message);
    }

    public Map<String, Bundle> getFeatureBundles() {
        return featureBundles;
    }

    /**
     * The feature bundle of the current camera type and facing, made when there is none.
     */
    public Bundle fillFeatures() {
        Bundle bundle = featureBundles.get(cameraSettings.featureKey);
        if (bundle == null) {
            bundle = new Bundle();
            featureBundles.put(cameraSettings.featureKey, bundle);
        }
        return bundle;
    }

    public abstract int getCameraType();

    /**
     * What a camera that does not support the rest answers: nothing done, false, 0, null or empty.
     */
    public int updateFrameOrientation() {
        return frameOrientation;
    }

    public int getOrientation(int facing) {
        return frameOrientation;
    }

    public void reportCapabilities() {
    }

    public List<TEFrameSizei> getPreviewSizes() {
        return null;
    }

    public List<TEFrameSizei> getPictureSizes() {
        return null;
    }

    public TEFrameSizei choosePreviewSize(float aspectRatio, TEFrameSizei maxPreviewSize) {
        return null;
    }

    public void switchCameraMode(int cameraMode) {
    }

    public void setParameters(Bundle param) {
    }

    public int queryCapability(int type) {
        return -200;
    }

    public boolean isOptionalFeatureSupported() {
        return false;
    }

    public void takePicture(TECameraSettings.PictureCallback cb) {
    }

    public void zoom(float factor, TECameraSettings.ZoomCallback zoomCallback) {
    }

    public void setZoomCallback(TECameraSettings.ZoomCallback callback) {
    }

    public void queryZoomAbility(TECameraSettings.ZoomCallback callback, boolean isResetZoom) {
    }

    public void queryShaderZoomStep(TECameraSettings.ZoomStepCallback callback) {
    }

    public float[] getZoomSteps() {
        return new float[0];
    }

    public void resetFocus() {
    }

    public void enableContinuousAutoFocus() {
    }

    public void enableFocusSettings(boolean enabled, String currentScene) {
    }

    public boolean isMeteringSupported() {
        return false;
    }

    public void enableFaceAe(int trackingType) {
    }

    public void toggleTorch(boolean enable) {
    }

    public boolean isTorchSupported() {
        return false;
    }

    public boolean isHdrSupported() {
        return false;
    }

    public float[] getExposureRange() {
        return new float[0];
    }

    public void setAperture(float aperture) {
    }

    public int getIso() {
        return -1;
    }

    public int[] getIsoRange() {
        return new int[]{-1, -1};
    }

    @Override
    public TECameraSettings getSettings() {
        return cameraSettings;
    }

    @Override
    public int getFrameOrientation() {
        return frameOrientation;
    }

    @Override
    public int getFacing() {
        return cameraSettings.facing;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public TECameraProviderManager getProviderManager() {
        return providerManager;
    }
}
