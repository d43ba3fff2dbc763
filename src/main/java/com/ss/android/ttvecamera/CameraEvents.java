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

    public int open(TECameraSettings settings, Cert cert) {
        cameraSettings = settings;
        return 0;
    }

    public int closeCamera(Cert cert) {
        closeStartTime = System.currentTimeMillis();
        return 0;
    }

    public void startCapture() {
        deviceRotation = FrameSizeSelector.getDisplayRotation(context);
    }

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

    public abstract int updateFrameOrientation();

    public abstract int getOrientation(int facing);

    public abstract void reportCapabilities();

    public abstract List<TEFrameSizei> getPreviewSizes();

    public abstract List<TEFrameSizei> getPictureSizes();

    public abstract TEFrameSizei choosePreviewSize(float aspectRatio, TEFrameSizei maxPreviewSize);

    public abstract void switchCameraMode(int cameraMode);

    public abstract void setParameters(Bundle param);

    public abstract int queryCapability(int type);

    public abstract boolean isOptionalFeatureSupported();

    public abstract void takePicture(TECameraSettings.PictureCallback cb);

    public abstract void takePicture(int width, int height, TECameraSettings.PictureCallback cb);

    public abstract void startZoom(float factor, TECameraSettings.ZoomCallback zoomCallback);

    public abstract void zoom(float factor, TECameraSettings.ZoomCallback zoomCallback);

    public abstract void setZoomCallback(TECameraSettings.ZoomCallback callback);

    public abstract void queryZoomAbility(TECameraSettings.ZoomCallback callback, boolean isResetZoom);

    public abstract void queryShaderZoomStep(TECameraSettings.ZoomStepCallback callback);

    public abstract float[] getZoomSteps();

    public abstract void focusAtPoint(TEFocusSettings focusSettings);

    public abstract void resetFocus();

    public abstract void enableContinuousAutoFocus();

    public abstract void enableFocusSettings(boolean enabled, String currentScene);

    public abstract boolean isMeteringSupported();

    public abstract void enableFaceAe(int trackingType);

    public abstract void switchFlashMode(int flashMode);

    public abstract void toggleTorch(boolean enable);

    public abstract boolean isTorchSupported();

    public abstract boolean isHdrSupported();

    public abstract float[] getExposureRange();

    public abstract boolean setExposureCompensation(int value);

    public abstract boolean setExposureTime(long nanos);

    public abstract void setAutoExposureLock(boolean isLocked);

    public abstract void setAperture(float aperture);

    public abstract int getIso();

    public abstract int[] getIsoRange();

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
