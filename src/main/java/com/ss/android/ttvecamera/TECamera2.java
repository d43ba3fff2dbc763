/*
 * Defines what a camera must implement: eight abstract methods cover its settings, facing, handler
 * and provider manager, plus the open, close, start-capture and stop-capture lifecycle. Every
 * other method has a default, so an implementation overrides only what its hardware does. Two
 * defaults chain: getFrameOrientation calls getOrientation, and getCameraStateAt calls
 * getCameraState, so overriding the inner method changes both answers. Defaults that return arrays
 * give a new empty array rather than null, while the list, object and frame getters give null.
 */
package com.ss.android.ttvecamera;

import android.os.Bundle;
import android.os.Handler;

import com.bytedance.bpea.basics.Cert;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmInterface;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmParam;
import com.ss.android.ttvecamera.feature.FeatureRequest;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import org.json.JSONObject;

import java.util.List;

/**
 * A camera as its owner and its frame providers see it. What a camera does not support answers
 * the defaults: nothing done, false, 0, null or an empty array.
 */
public interface TECamera2 {
    TECameraSettings getSettings();

    int getFacing();

    Handler getHandler();

    TECameraProviderManager getProviderManager();

    /**
     * Returns an int status; in CameraEvents it stores the settings that getSettings and getFacing
     * then read, so those need open to be called first.
     */
    int open(TECameraSettings settings, Cert cert);

    /**
     * CameraEvents sends this to closeCamera, which notes when the close began and returns 0.
     */
    int close(Cert cert);

    void startCapture();

    void stopCapture();

    /** The frames' orientation, in degrees. */
    default int getFrameOrientation() {
        // CameraEvents overrides this to return its frameOrientation field, so there the
        // getOrientation chain is bypassed.
        return getOrientation();
    }

    default int getOrientation() {
        return 0;
    }

    /**
     * Does nothing here; CameraEvents closes the camera before clearing its feature bundles.
     */
    default void release(Cert cert) {
    }

    default int getCameraState() {
        return 0;
    }

    /**
     * The index is ignored, so a single camera answers the same state for every index asked.
     */
    default int getCameraStateAt(int index) {
        return getCameraState();
    }

    /**
     * Answers -1, unlike the other int getters here, which default to 0.
     */
    default int changeCurrentControlCam(int ctrlCamType) {
        return -1;
    }

    /**
     * Discards the manager by default; in CameraEvents it replaces the manager that
     * getProviderManager returns.
     */
    default void setProviderManager(TECameraProviderManager manager) {
    }

    default void setPreviewStreamEnabled(boolean enabled) {
    }

    default void pauseStream() {
    }

    default void resumeStream() {
    }

    default boolean isPreviewing() {
        return false;
    }

    default void notifyFirstFrame(int camType) {
    }

    default void resetCaptureState() {
    }

    default void startRecording() {
    }

    default void stopRecording() {
    }

    /**
     * Returns null, not the frame passed in, so a caller relying on the result receives no frame
     * unless a camera overrides this.
     */
    default TECameraFrame processFrame(TECameraFrame frame) {
        return null;
    }

    default void setFrameListener(int type, CameraEvents.FrameListener listener) {
    }

    default void setStatusListener(CameraEvents.StatusListener listener) {
    }

    default void setExposureListener(CameraEvents.ExposureListener listener) {
    }

    default void setFocusListener(CameraEvents.FocusListener listener) {
    }

    default JSONObject getCameraInfo() {
        return null;
    }

    default void dumpState() {
    }

    default void updateCapabilities() {
    }

    default int[] getCameraCapabilities() {
        return new int[0];
    }

    default Bundle getFeatureParameters(String key) {
        return null;
    }

    default void setFeatureParameters(Bundle bundle) {
    }

    default void requestFeature(FeatureRequest request, TECameraSettings.FeatureCallback callback) {
    }

    default void setAlgorithmCallback(TECameraAlgorithmInterface.AlgorithmCallback callback) {
    }

    default void addAlgorithm(TECameraAlgorithmParam param) {
    }

    default void updateAlgorithmParam(TECameraAlgorithmParam param) {
    }

    default void setOrientation(boolean isFrontRot, String orientation) {
    }

    default int getPreviewFormat() {
        return 0;
    }

    /**
     * Null means no size was chosen; both arguments are ignored.
     */
    default TEFrameSizei getPreviewSize(float ratio, TEFrameSizei size) {
        return null;
    }

    default List<TEFrameSizei> getSupportedPreviewSizes() {
        return null;
    }

    default List<TEFrameSizei> getSupportedPictureSizes() {
        return null;
    }

    default int[] getPreviewFps() {
        return new int[0];
    }

    default void setFrameRateRange(TEFrameRateRange range) {
    }

    default void setPictureSize(int width, int height) {
    }

    default int[] getPictureSize() {
        return new int[0];
    }

    default void takePicture(int width, int height, TECameraSettings.PictureCallback callback) {
    }

    default void captureStill(TECameraSettings.PictureCallback callback) {
    }

    default void setShutterCallback(TECameraSettings.ShutterCallback shutterCallback) {
    }

    default boolean isZoomSupported() {
        return false;
    }

    /**
     * Zero here, like getZoomRatio, consistent with isZoomSupported answering false.
     */
    default float getMaxZoom() {
        return 0;
    }

    default float getZoomRatio() {
        return 0;
    }

    default void setZoom(float zoom) {
    }

    default void startZoom(float zoom, TECameraSettings.ZoomCallback callback) {
    }

    default void zoomTo(float zoom, TECameraSettings.ZoomCallback callback) {
    }

    default void queryZoomAbility(TECameraSettings.ZoomCallback callback) {
    }

    default void queryShaderZoomAbility(TECameraSettings.ZoomCallback callback, boolean isMagnify) {
    }

    default void setZoomStepCallback(TECameraSettings.ZoomStepCallback callback) {
    }

    default float[] getFovInfo() {
        return new float[0];
    }

    default float[] getApertureRange() {
        return new float[0];
    }

    /**
     * A no-op, so focus requests are dropped unless a camera overrides this.
     */
    default void focusAtPoint(TEFocusSettings focusSettings) {
    }

    default void cancelFocus() {
    }

    default void setFocusMode(int focusMode) {
    }

    default void setAutoFocusLock(boolean lock) {
    }

    default boolean isAutoFocusLockSupported() {
        return false;
    }

    default TECameraSettings.ExposureState getExposureState() {
        return null;
    }

    default int getExposureCompensation() {
        return 0;
    }

    default int getMinExposureCompensation() {
        return 0;
    }

    default int getMaxExposureCompensation() {
        return 0;
    }

    /**
     * False reports that the compensation was not applied; the int getters around it all answer 0,
     * giving an empty range.
     */
    default boolean setExposureCompensation(int exposure) {
        return false;
    }

    default void lockExposure() {
    }

    default void unlockExposure() {
    }

    default void setAutoExposureLock(boolean lock) {
    }

    default boolean isAutoExposureLockSupported() {
        return false;
    }

    /**
     * False reports that the exposure time was not set, and isExposureTimeSupported answers false
     * for every value.
     */
    default boolean setExposureTime(long exposureTime) {
        return false;
    }

    default boolean isExposureTimeSupported(long exposureTime) {
        return false;
    }

    /**
     * The flag is ignored and 0 is returned.
     */
    default long queryExposureTime(boolean resetToPreview) {
        return 0;
    }

    default long[] getExposureTimeRange() {
        return new long[0];
    }

    default void setIsoLimit(float isoLimit) {
    }

    default void setWhiteBalance(int whiteBalance) {
    }

    default void setWhiteBalanceLock(boolean lock) {
    }

    default void setColorEffect(int effect) {
    }

    default void setSceneMode(int sceneMode) {
    }

    default int getSceneMode() {
        return 0;
    }

    default boolean isVideoStabilizationEnabled() {
        return false;
    }

    default void switchFlashMode(int flashMode) {
    }

    default int getFlashMode() {
        return 0;
    }

    default int[] getSupportedFlashModes() {
        return new int[0];
    }

    /**
     * False for every mode, matching the empty array from getSupportedFlashModes.
     */
    default boolean isFlashModeSupported(int flashMode) {
        return false;
    }

    default void enableTorch(boolean enable) {
    }

    /**
     * Stays false because enableTorch does nothing by default.
     */
    default boolean isTorchOn() {
        return false;
    }
}
