/*
 * Drives two camera instances as one TECamera2. The constructor builds a first and a second
 * instance, each with its own CameraIndexCallback, and keeps them at fixed positions 0 and 1 of
 * cameraList. open stamps each instance with its list position as its facing. It then opens both
 * at once or, when delayOpenSecondCamera is set, only the first; in that case the first camera's
 * preview success triggers opening the second. The inner callbacks share pendingCameras and
 * closingCameras with the outer object, so the client callback hears about opening and closing
 * once for the pair rather than once per camera. open must run before startCapture, getFacing and
 * the callbacks, because they read the settings it stores.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.bytedance.bpea.basics.Cert;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmInterface;
import com.ss.android.ttvecamera.cameraalgorithm.TECameraAlgorithmParam;
import com.ss.android.ttvecamera.feature.FeatureRequest;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Supports multiple camera.
 */
public class TEMultiCamera implements TECamera2 {
    private static final String TAG = "TEMultiCamera";
    /**
     * Cameras that have not yet reported a successful onCameraOpened. open replaces this set with
     * a fresh copy of cameraList, and it is the set becoming empty that lets the last camera to
     * open notify the client or start its capture.
     */
    private HashSet<CameraEvents> pendingCameras = new HashSet<>();
    /**
     * Cameras that opened successfully and have not yet reported closed; onCameraClosed notifies
     * the client only when this set empties.
     */
    private final HashSet<TECamera2> closingCameras = new HashSet<>();
    private Context context;
    private final CameraEvents.Callback2 callback;
    private Handler handler;
    /**
     * Settings passed to open. openCamera clones them for each camera, so the facing written into
     * each clone never changes this copy.
     */
    private TECameraSettings settings;
    private CameraEvents.CameraPreviewCallback2 previewCallback;
    private TECameraProviderManager providerManager;
    // 0: first camera, 1: second camera, 7: all cameras
    private int controlCamIndex = 0;
    private int openMode = -1;
    /**
     * Whether notifyFirstFrame has already reported the first camera's (facing 0) first frame
     * since capture last started; it is cleared before each start so the report happens once per
     * start.
     */
    private boolean firstFrameBack = false;
    private boolean firstFrameFront = false;
    private boolean switchingToDual = false;
    private boolean needNotifyClosed = true;
    /**
     * Wall-clock baselines, each taken once for the pair: open cost is measured from
     * openStartTime, first-frame cost from captureStartTime and close cost from closeStartTime.
     */
    private long openStartTime = 0;
    private long captureStartTime = 0;
    private long closeStartTime = 0;
    private Cert cert;
    /**
     * Always holds exactly two slots, first then second, even when a slot is null.
     * getActiveCameras, captureStill and getCameraStateAt rely on positions 0 and 1.
     */
    private final List<CameraEvents> cameraList = new ArrayList<>();
    /**
     * Per-instance callback record. Null instances are not put here, since ConcurrentHashMap
     * rejects null keys.
     */
    private final ConcurrentHashMap<CameraEvents, CameraInstanceInfo> instanceInfos = new ConcurrentHashMap<>();
    /**
     * Static, so the last value set by create is shared by every instance and returned by
     * getCameraType.
     */
    private static int sCameraType = 0;

    /**
     * A colorSpace of 7 leaves sCameraType as it was, and any other value overwrites it. For
     * example, create(..., 2) makes getCameraType return 2 on every instance until the next such
     * call.
     */
    public static TEMultiCamera create(int cameraType, Context context, CameraEvents.Callback2 callback, Handler handler, CameraEvents.CameraPreviewCallback2 previewCallback, int colorSpace) {
        if (colorSpace != 7) {
            sCameraType = colorSpace;
        }
        return new TEMultiCamera(cameraType, context, callback, handler, previewCallback);
    }

    public TEMultiCamera(int cameraType, Context context, CameraEvents.Callback2 cb, Handler h, CameraEvents.CameraPreviewCallback2 previewCallback) {
        this.context = context;
        this.callback = cb;
        this.handler = h;
        this.previewCallback = previewCallback;
        providerManager = new TECameraProviderManager();
        // create instance
        CameraIndexCallback backCallback = new CameraIndexCallback(0);
        CameraIndexCallback fronCallback = new CameraIndexCallback(1);
        Camera2Instance backCamera = null;
        Camera2Instance frontCamera = null;
        switch (cameraType) {
            case 8:
                // The named class is created only on API 28 and later; below that both instances
                // stay null and the fallback below runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Only the first instance receives the preview callback; the second gets null
                    // in every branch.
                    backCamera = (Camera2Instance) FrameSizeSelector.create("com.ss.android.ttvecamera.TEXmV2Camera", cameraType, context, backCallback, handler, previewCallback);
                    frontCamera = (Camera2Instance) FrameSizeSelector.create("com.ss.android.ttvecamera.TEXmV2Camera", cameraType, context, fronCallback, handler, null);
                    CameraLog.info(TAG, "create TEXmV2Camera instance for MultiCamera");
                }
                // If either instance is missing, both are replaced, so the pair never mixes
                // implementations.
                if (backCamera == null || frontCamera == null) {
                    CameraLog.error(TAG, "create TEXmV2Camera failed, change to camera2");
                    backCamera = new Camera2Instance(cameraType, context, backCallback, handler, previewCallback);
                    frontCamera = new Camera2Instance(cameraType, context, fronCallback, handler, null);
                }
                break;
            case 2:
                backCamera = new Camera2Instance(cameraType, context, backCallback, handler, previewCallback);
                frontCamera = new Camera2Instance(cameraType, context, fronCallback, handler, null);
                break;
            // Any other type leaves both slots null, and they are still added below.
            default:
                CameraLog.error(TAG, "Unsupported camera type");
                break;
        }
        cameraList.add(backCamera);
        cameraList.add(frontCamera);
        //initialize camera instance info
        if (backCamera != null) {
            instanceInfos.put(backCamera, new CameraInstanceInfo(backCallback, previewCallback, null));
        }
        if (frontCamera != null) {
            instanceInfos.put(frontCamera, new CameraInstanceInfo(fronCallback, null, null));
        }
        CameraLog.info(TAG, "create TEMultiCamera, mCameraInstances = " + cameraList);
    }

    /**
     * Maps controlCamIndex to target cameras: 7 gives both, 1 gives the second, and any other
     * value, such as 0 or 3, gives the first.
     */
    private List<CameraEvents> getActiveCameras() {
        List<CameraEvents> ret = new ArrayList<>();
        switch (controlCamIndex) {
            case 7:
                ret.addAll(cameraList);
                break;
            case 1:
                ret.add(cameraList.get(1));
                break;
            default:
                ret.add(cameraList.get(0));
                break;

        }
        return ret;
    }

    /**
     * Opens one camera with a clone of the stored settings whose facing is taken from that
     * camera's own settings, which open set to its list position. This requires open to have
     * stored settings and cert first. It returns the camera's open code, where nonzero is treated
     * as failure.
     */
    private int openCamera(CameraEvents cameraEvent) {
        TECameraSettings cameraSettings = (TECameraSettings) settings.clone();
        cameraSettings.facing = cameraEvent.getSettings().facing;
        CameraLog.info(TAG, "opening camera = " + cameraEvent + ", facing = " + cameraSettings.facing);
        // The second camera (facing 1) always starts at zoom ratio 1, whatever zoom the shared
        // settings carry.
        if (cameraSettings.facing == 1) {
            cameraSettings.zoomRatio = 1.f;
        }
        return cameraEvent.open(cameraSettings, this.cert);
    }

    /**
     * Returns the CameraIndexCallback registered for the first slot, or null when that slot is
     * null or has no record.
     */
    public CameraEvents.Callback2 getMainCallback() {
        CameraEvents camera = cameraList.get(0);
        return camera != null && instanceInfos.get(camera) != null ? instanceInfos.get(camera).callback : null;
    }


    public int getCameraType() {
        return sCameraType;
    }

    @Override
    public float[] getApertureRange() {
        return new float[0];
    }

    @Override
    public void pauseStream() {

    }

    @Override
    public void resumeStream() {

    }

    @Override
    public float getZoomRatio() {
        return 0;
    }

    @Override
    public boolean isTorchOn() {
        return false;
    }

    @Override
    public TECameraSettings.ExposureState getExposureState() {
        return null;
    }

    @Override
    public int getFlashMode() {
        return 0;
    }

    @Override
    public boolean isAutoExposureLockSupported() {
        return false;
    }

    @Override
    public boolean isAutoFocusLockSupported() {
        return false;
    }

    @Override
    public boolean isVideoStabilizationEnabled() {
        return false;
    }

    @Override
    public boolean isPreviewing() {
        return false;
    }

    @Override
    public float[] getFovInfo() {
        return new float[0];
    }

    @Override
    public int getExposureCompensation() {
        return 0;
    }

    @Override
    public void lockExposure() {

    }

    @Override
    public void unlockExposure() {

    }

    @Override
    public JSONObject getCameraInfo() {
        return null;
    }

    @Override
    public void dumpState() {

    }

    /**
     * The argument is used as a list position, so only 0 and 1 are valid; any other value throws
     * IndexOutOfBoundsException.
     */
    @Override
    public int getCameraStateAt(int cameraType) {
        return cameraList.get(cameraType).getCameraState();
    }

    @Override
    public int close(Cert cert) {
        closeStartTime = System.currentTimeMillis();
        int ret = 0;
        for (CameraEvents mCam : cameraList) {
            int tmpRet = mCam.close(cert);
            if (tmpRet != 0) {
                ret = tmpRet;
            }
            TEMonitor.report("te_record_camera_close_cost_multi_" + mCam.getFacing(), System.currentTimeMillis() - closeStartTime);
            CameraLog.debug(TAG, "multicamera " + mCam.getFacing() + "close cost " + (System.currentTimeMillis() - closeStartTime));
        }
        TEMonitor.report("te_record_dual_camera_close_ret", ret);
        return ret;
    }

    @Override
    public int open(TECameraSettings settings, Cert cert) {
        this.cert = cert;
        this.settings = settings;
        int ret = 0;
        switchingToDual = false;
        this.needNotifyClosed = true;
        this.openStartTime = System.currentTimeMillis();

        // Each camera's own settings get the shared multi-camera mode and a facing equal to its
        // position, so the first is facing 0 and the second facing 1.
        for (int i = 0; i < cameraList.size(); i++) {
            CameraEvents cam = cameraList.get(i);
            if (cam != null) {
                cam.getSettings().multiCameraMode = settings.multiCameraMode;
                cam.getSettings().facing = i;
            }
        }

        // Every slot starts as pending; onCameraOpened removes each one as it opens successfully.
        pendingCameras = new HashSet<>(cameraList);
        if (!this.settings.delayOpenSecondCamera) {
            // Opens the cameras in order and stops at the first failure, returning its code, so
            // the second camera is not attempted if the first fails.
            for (CameraEvents cam : cameraList) {
                if (cam == null) {
                    continue;
                }
                if ((ret = openCamera(cam)) != 0) {
                    CameraLog.error(TAG, "failed to open camera");
                    break;
                }
            }
            openMode = 7;
        } else {
            // the second camera is opened once the first one reports preview success
            CameraEvents cam = cameraList.get(0);
            if (cam == null) {
                CameraLog.error(TAG, "failed to open, first camera is null");
                // With no first camera, nothing is opened and -1 is returned.
                ret = -1;
            } else {
                if ((ret = openCamera(cam)) != 0) {
                    CameraLog.error(TAG, "failed to open camera");
                }
                openMode = 7;
            }
        }

        return ret;
    }

    @Override
    public Bundle getFeatureParameters(String key) {
        return null;
    }

    @Override
    public TECameraFrame processFrame(TECameraFrame frame) {
        return null;
    }

    @Override
    public TECameraSettings getSettings() {
        return null;
    }

    @Override
    public TEFrameSizei getPreviewSize(float ratio, TEFrameSizei size) {
        return null;
    }

    @Override
    public void setZoom(float zoom) {

    }

    @Override
    public void startZoom(float zoom, TECameraSettings.ZoomCallback callback) {

    }

    @Override
    public void setPictureSize(int width, int height) {

    }

    @Override
    public void takePicture(int width, int height, TECameraSettings.PictureCallback callback) {
        // Only the cameras selected by controlCamIndex get the request, and each of them is handed
        // the same callback.
        for (CameraEvents camera : getActiveCameras()) {
            camera.takePicture(width, height, callback);
        }
    }

    @Override
    public void setFrameListener(int type, CameraEvents.FrameListener listener) {

    }

    @Override
    public boolean setExposureTime(long expTime) {
        return false;
    }

    @Override
    public void setFeatureParameters(Bundle bundle) {

    }

    @Override
    public void setShutterCallback(TECameraSettings.ShutterCallback shutterCallback) {

    }

    @Override
    public void captureStill(TECameraSettings.PictureCallback callback) {
        // Picks its targets the same way getActiveCameras does: 7 captures on both and returns at
        // once, 1 captures on the second, and any other value on the first.
        CameraEvents camera;
        switch (controlCamIndex) {
            case 7:
                for (CameraEvents cam : cameraList) {
                    cam.captureStill(callback);
                }
                return;
            case 1:
                camera = cameraList.get(1);
                break;
            default:
                camera = cameraList.get(0);
                break;
        }
        camera.captureStill(callback);
    }

    @Override
    public void setZoomStepCallback(TECameraSettings.ZoomStepCallback callback) {

    }

    @Override
    public void queryZoomAbility(TECameraSettings.ZoomCallback callback) {

    }

    @Override
    public void queryShaderZoomAbility(TECameraSettings.ZoomCallback callback, boolean isMagnify) {
        for (CameraEvents camera : getActiveCameras()) {
            camera.queryShaderZoomAbility(callback, isMagnify);
        }
    }

    @Override
    public void focusAtPoint(TEFocusSettings focusSettings) {
        for (CameraEvents camera : getActiveCameras()) {
            camera.focusAtPoint(focusSettings);
        }
    }

    @Override
    public void setFrameRateRange(TEFrameRateRange range) {

    }

    @Override
    public void setAlgorithmCallback(TECameraAlgorithmInterface.AlgorithmCallback callback) {

    }

    @Override
    public void addAlgorithm(TECameraAlgorithmParam param) {

    }

    @Override
    public void requestFeature(FeatureRequest request, TECameraSettings.FeatureCallback callback) {

    }

    @Override
    public void setStatusListener(CameraEvents.StatusListener listener) {

    }

    @Override
    public void setExposureListener(CameraEvents.ExposureListener listener) {

    }

    @Override
    public void setFocusListener(CameraEvents.FocusListener listener) {

    }

    /**
     * Keeps the manager for getProviderManager and passes the same one to every camera, replacing
     * the one the constructor made.
     */
    @Override
    public void setProviderManager(TECameraProviderManager manager) {
        CameraLog.info(TAG, "setProviderManager");
        providerManager = manager;
        for (CameraEvents camera : cameraList) {
            camera.setProviderManager(manager);
        }
    }

    @Override
    public void setPreviewStreamEnabled(boolean stream) {
        for (CameraEvents camera : cameraList) {
            camera.setPreviewStreamEnabled(stream);
        }
    }

    @Override
    public void setOrientation(boolean isFrontRot, String orientation) {

    }

    @Override
    public TECameraProviderManager getProviderManager() {
        return providerManager;
    }

    @Override
    public void setIsoLimit(float isoLimit) {

    }

    @Override
    public void zoomTo(float mag, TECameraSettings.ZoomCallback callback) {
        for (CameraEvents camera : getActiveCameras()) {
            camera.zoomTo(mag, callback);
        }
    }

    @Override
    public void switchFlashMode(int flashMode) {

    }

    @Override
    public void release(Cert cert) {
        for (CameraEvents camera : cameraList) {
            camera.release(cert);
        }
    }

    @Override
    public void updateAlgorithmParam(TECameraAlgorithmParam param) {

    }

    @Override
    public void setAutoExposureLock(boolean lockExp) {

    }

    @Override
    public boolean isExposureTimeSupported(long expTime) {
        return false;
    }

    /**
     * In delayed mode the second camera starts here only if it has already opened; otherwise it
     * starts from onCameraOpened once it has opened. Clearing the first-frame flags lets
     * notifyFirstFrame report again.
     */
    @Override
    public void startCapture() {
        // notifyFirstFrame subtracts this baseline when it reports first-frame cost.
        captureStartTime = System.currentTimeMillis();
        if (settings.delayOpenSecondCamera) {
            CameraEvents camera = cameraList.get(0);
            // The flag is cleared before starting, so the first frame after this start is reported
            // even if one was reported earlier.
            firstFrameBack = false;
            camera.startCapture();
            if (pendingCameras.isEmpty()) {
                firstFrameFront = false;
                cameraList.get(1).startCapture();
            }
        } else {
            for (CameraEvents camera : cameraList) {
                camera.startCapture();
            }
            firstFrameBack = false;
            firstFrameFront = false;
        }
    }

    @Override
    public void setSceneMode(int sceneMode) {

    }

    @Override
    public void setAutoFocusLock(boolean lock) {

    }

    @Override
    public int getMinExposureCompensation() {
        return 0;
    }

    @Override
    public boolean setExposureCompensation(int exposure) {
        return false;
    }

    @Override
    public void setWhiteBalanceLock(boolean lock) {

    }

    @Override
    public int getMaxExposureCompensation() {
        return 0;
    }

    @Override
    public void setWhiteBalance(int whiteBalance) {

    }

    @Override
    public void enableTorch(boolean enable) {

    }

    @Override
    public long queryExposureTime(boolean resetToPreview) {
        return 0;
    }

    @Override
    public void stopCapture() {
        for (CameraEvents camera : cameraList) {
            camera.stopCapture();
        }
    }

    @Override
    public boolean isFlashModeSupported(int flashMode) {
        return false;
    }

    @Override
    public void cancelFocus() {
        for (CameraEvents camera : cameraList) {
            camera.cancelFocus();
        }
    }

    @Override
    public void setFocusMode(int focusMode) {
        for (CameraEvents camera : getActiveCameras()) {
            camera.setFocusMode(focusMode);
        }
    }

    @Override
    public float getMaxZoom() {
        return 0;
    }

    @Override
    public void setColorEffect(int effect) {

    }

    @Override
    public int changeCurrentControlCam(int ctrlCamType) {
        CameraLog.info(TAG, "changeCurrentControlCam to " + ctrlCamType);
        controlCamIndex = ctrlCamType;
        return 0;
    }

    @Override
    public void startRecording() {
        for (CameraEvents camera : cameraList) {
            camera.startRecording();
        }
    }

    @Override
    public void stopRecording() {
        for (CameraEvents camera : cameraList) {
            camera.stopRecording();
        }
    }

    @Override
    public void notifyFirstFrame(int camType) {
        if (camType == 0 && !firstFrameBack ||
                camType == 1 && !firstFrameFront) {
            if (camType == 0) {
                firstFrameBack = true;
            } else {
                firstFrameFront = true;
            }
            long cost = System.currentTimeMillis() - captureStartTime;
            // The info goes to the first slot's callback whichever camera produced the frame.
            final CameraEvents.Callback2 mainCallback = getMainCallback();
            if (mainCallback != null) {
                mainCallback.onInfo(3, 0,
                        "Camera first frame captured, multi camera, facing: " + camType, this);
            }
            CameraLog.info(TAG, "Camera first frame captured，multi camera, facing = " + camType + ", start preview cost time = " + cost);
            TEMonitor.report("te_record_camera_preview_first_frame_cost_multi_" + camType, cost);
            CameraLog.logMetric("te_record_camera_preview_first_frame_cost_multi_" + camType, Long.valueOf(cost));
        }
    }

    @Override
    public void resetCaptureState() {
        for (CameraEvents camera : cameraList) {
            camera.resetCaptureState();
        }
    }

    @Override
    public int getPreviewFormat() {
        return 0;
    }

    @Override
    public int getCameraState() {
        return 0;
    }

    @Override
    public int[] getPictureSize() {
        return new int[0];
    }

    @Override
    public void updateCapabilities() {

    }

    @Override
    public int[] getPreviewFps() {
        return new int[0];
    }

    @Override
    public int[] getSupportedFlashModes() {
        return new int[0];
    }

    @Override
    public int getSceneMode() {
        return 0;
    }

    @Override
    public int getFacing() {
        return settings.facing;
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public List<TEFrameSizei> getSupportedPreviewSizes() {
        return null;
    }

    @Override
    public List<TEFrameSizei> getSupportedPictureSizes() {
        return null;
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    @Override
    public int[] getCameraCapabilities() {
        for (CameraEvents camera : cameraList) {
            if (camera.getFacing() == controlCamIndex) {
                return camera.getCameraCapabilities();
            }
        }
        return new int[0];
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public long[] getExposureTimeRange() {
        return new long[0];
    }

    /**
     * Receives events from one instance and folds them into the pair's shared state before
     * deciding what reaches the outer client callback; facingIndex only labels logs and the
     * open-cost metric.
     */
    private class CameraIndexCallback implements CameraEvents.Callback2 {

        int facingIndex;

        CameraIndexCallback(int index) {
            this.facingIndex = index;
        }

        @Override
        public void onPreviewSuccess(int camType, int errorType, int msgType, String message, Object tag) {
            TEMonitor.report("te_record_dual_camera_preview_ret", 0L);
            if (settings.delayOpenSecondCamera && !pendingCameras.isEmpty()) {
                CameraLog.info(TAG, "onPreviewSuccess instance = " + tag);
                CameraEvents cam = cameraList.get(1);
                if (cam == null) {
                    CameraLog.error(TAG, "failed to open, first camera is null");
                    return;
                }
                if (openCamera(cam) != 0) {
                    CameraLog.error(TAG, "failed to open camera");
                }
            }
        }

        @Override
        public void onCameraOpened(int cameraType, int erroCode, TECamera2 camera, Object tag) {
            TEMonitor.report("te_record_dual_camera_open_ret", erroCode);
            long openConsumeTime = System.currentTimeMillis() - openStartTime;
            CameraLog.info(TAG, "onCameraOpened, camera index =  " + facingIndex + ", camera = " + camera + ", ret = " + erroCode + ", cost " + (openConsumeTime));
            TEMonitor.report("te_record_camera_open_cost_multi_" + facingIndex, openConsumeTime);
            if (erroCode != 0) {
                callback.onCameraOpened(cameraType, erroCode, TEMultiCamera.this, tag);
                return;
            }
            //remove camera from pending list
            if (camera != null) {
                pendingCameras.remove((CameraEvents) camera);
                closingCameras.add(camera);
            }
            if (settings.delayOpenSecondCamera) {
                // The switch to dual mode is reported as info 122 once and the flag cleared; open
                // also clears it.
                if (switchingToDual) {
                    callback.onInfo(122, settings.cameraType, "switch to dual camera done", this);
                    switchingToDual = false;
                }
                if (pendingCameras.isEmpty()) {
                    CameraLog.info(TAG, "startCapture for sec camera = " + camera);
                    if (camera != null) {
                        // Clearing the matching first-frame flag lets notifyFirstFrame report this
                        // camera's first frame.
                        if (camera.getSettings().facing == 0) {
                            firstFrameBack = false;
                        } else {
                            firstFrameFront = false;
                        }
                        camera.startCapture();
                    }
                    return;
                }
            } else if (!pendingCameras.isEmpty()) {
                return;
            }
            TEMultiCamera.this.callback.onCameraOpened(cameraType, erroCode, TEMultiCamera.this, tag);
        }

        @Override
        public void onCameraError(int i, int errorCode, String errorMsg, Object tag) {
            CameraLog.error(TAG, "onCameraError " + errorMsg);
            if (errorCode == -409 || errorCode == 3) {
                TEMonitor.report("te_record_dual_camera_open_ret", errorCode);
            }
            TEMultiCamera.this.callback.onCameraError(i, errorCode, errorMsg, tag);
        }

        @Override
        public void onCameraClosed(int cameraType, TECamera2 camera, Object tag) {
            closingCameras.remove(camera);
            CameraLog.info(TAG, "onCameraClosed, mCameraToClose size = " + closingCameras.size() + " "
                    + "camera:" + camera + ", mbNeedToCallOnClosed = " + needNotifyClosed);
            if (closingCameras.isEmpty() && needNotifyClosed) {
                callback.onCameraClosed(cameraType, TEMultiCamera.this, tag);
            } else if (!needNotifyClosed) {
                needNotifyClosed = true;
            }
        }

        @Override
        public void onPreviewStopped(int cameraType, int erroCode, int msgType, String errorMsg, Object tag) {
        }

        @Override
        public void onInfo(int cameraType, int result, String message, Object tag) {
        }

        @Override
        public void onCaptureStarted(int cameraType, int erroCode, int msgType, String errorMsg, Object tag) {

        }

        @Override
        public void onPreviewError(int camType, int result, String message, Object tag) {
            CameraLog.warn(TAG, "onPreviewError ret" + result + " error = " + message);
            TEMonitor.report("te_record_dual_camera_preview_ret", result);
            if (result == -437) {
                TEMultiCamera.this.callback.onCameraError(camType, -409, message, tag);
            } else {
                TEMultiCamera.this.callback.onPreviewError(camType, result, message, tag);
            }

        }

        @Override
        public void onCaptureStopped(int cameraType, int erroCode, int msgType, String errorMsg, Object tag) {

        }
    }
}
