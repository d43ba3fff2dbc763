/*
 * Adapts one process-wide VendorCamera object to the CameraEvents camera interface. create obtains
 * or builds that shared VendorCamera, and the constructor registers three listeners on it. Through
 * those listeners, open results, preview start, errors, info and finished pictures are passed to
 * the inherited callback and pictureCallback. open must run before startCapture and the mode
 * setters, because it builds vendorCameraParams. startCapture then picks preview, picture and
 * video sizes, attaches the provider's surfaces and calls configure. stopCapture, closeCamera and
 * destroy undo these steps, and destroy clears the shared camera so the next create obtains a
 * fresh one.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.bytedance.bpea.basics.Cert;
import com.bytedance.bpea.entry.media.MediaEntries;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;
import com.ss.android.vendorcamera.CameraFrame;
import com.ss.android.vendorcamera.CameraParams;
import com.ss.android.vendorcamera.CameraUnitCallback;
import com.ss.android.vendorcamera.CaptureListener;
import com.ss.android.vendorcamera.PictureListener;
import com.ss.android.vendorcamera.VendorCamera;
import com.ss.android.vendorcamera.VendorCameraFocusSettings;
import com.ss.android.vendorcamera.VendorCameraKeys;
import com.ss.android.vendorcamera.VendorCameraLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Many methods resolve the vendor mode the same way: for cameraType 11 with facing 7 the mode sent
 * is 6, and in every other case it is cameraSettings.cameraMode. Keep getExposureRange,
 * fillFeatures, openVendorCamera, startCapture, switchFlashMode, enableFaceDetect and getIsoRange
 * consistent when changing that rule.
 */
public class TEVendorCamera extends CameraEvents {
    protected static final String TAG = "TEVendorCamera";
    /**
     * Static, so every TEVendorCamera instance shares it. create fills it only while it is null,
     * and destroy sets it back to null.
     */
    private static VendorCamera vendorCamera;
    /**
     * Last sensor orientation read successfully. It is kept when a later lookup returns null, so a
     * failed read reuses the previous angle instead of falling back to 0.
     */
    private int sensorOrientation = 0;
    private final int cameraType;
    private CameraParams vendorCameraParams;
    /**
     * Current zoom ratio that zoom multiplies into. startCapture resets it to the default zoom and
     * stopCapture resets it to 1.0.
     */
    private float nowZoom = 1.0f;
    /**
     * Per-facing frame orientations. updateFrameOrientation fills it only in the facing 7 branch,
     * for keys 0 and 1, and getOrientation reads it.
     */
    private final Map<Integer, Integer> frameOrientations = new HashMap<>();
    /**
     * Set by both takePicture overloads. onPictureTaken reads it when the shared camera delivers a
     * picture, so a later takePicture call replaces the target of any picture still pending.
     */
    private TECameraSettings.PictureCallback pictureCallback;
    /**
     * Registered on the shared camera in the constructor. Only onPictureTaken does work: it wraps
     * the vendor frame in a TECameraFrame and passes it on.
     */
    private final PictureListener frameCallback = new PictureListener() {
        @Override
        public void onPictureFailed(String error) {
            CameraLog.warn(TAG, "onTakePictureError, " + error);
        }

        @Override
        public void onFrameAvailable(CameraFrame vendorCameraFrame) {
        }

        @Override
        public void onPictureTaken(int i, CameraFrame vendorCameraFrame) {
            // A null frame is logged and dropped, and pictureCallback is not called.
            if (vendorCameraFrame == null) {
                CameraLog.warn(TAG, "onImageAvailable, vendorCameraFrame is null");
                return;
            }
            // With no pictureCallback set, the frame is dropped silently.
            if (pictureCallback != null) {
                TECameraFrame teCameraFrame;
                if (vendorCameraFrame.getData() instanceof CameraFrame.YuvFrame) {
                    CameraLog.info(TAG, "onImageAvailable, yuv frame");
                    CameraFrame.YuvFrame yuvFrame = (CameraFrame.YuvFrame) vendorCameraFrame.getData();
                    teCameraFrame = new TECameraFrame(vendorCameraFrame.getWidth(), vendorCameraFrame.getHeight(),
                            System.currentTimeMillis() * 1000);
                    // Reads the sensor orientation again for the current facing, so the rotation
                    // follows the latest device rotation.
                    int rotation = updateFrameOrientation();
                    // For cameraType 10 JPEG planes, 270 degrees are added modulo 360. For
                    // example, a computed rotation of 90 becomes (90 + 270) % 360 = 0, and 180
                    // becomes 90.
                    if (cameraSettings.cameraType == 10 && yuvFrame.getFormat() == ImageFormat.JPEG) {
                        rotation = (rotation + 270) % 360;
                    }
                    int colorRange = 0;
                    teCameraFrame.init(new ImagePlanes(yuvFrame.getPlanes()), rotation,
                            TECameraFrame.toPixelFormat(yuvFrame.getFormat(), colorRange), yuvFrame.getMetadata());
                } else if (vendorCameraFrame.getData() instanceof CameraFrame.BufferFrame) {
                    CameraLog.info(TAG, "onImageAvailable, buffer frame");
                    CameraFrame.BufferFrame bufferFrame = (CameraFrame.BufferFrame) vendorCameraFrame.getData();
                    // Any buffer format other than JPEG is labelled YUV420. Buffer frames are
                    // passed with rotation 0, unlike the plane path.
                    TECameraFrame.ETEPixelFormat imagePixelFormat = (bufferFrame.getFormat() == ImageFormat.JPEG)
                            ? TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG
                            : TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
                    teCameraFrame = new TECameraFrame(bufferFrame.getBuffer(),
                            imagePixelFormat,
                            vendorCameraFrame.getWidth(), vendorCameraFrame.getHeight(), 0);
                } else {
                    // Frame payloads that are neither plane-based nor buffer-based are dropped
                    // without calling the callback.
                    return;
                }
                pictureCallback.onPictureTaken(teCameraFrame, TEVendorCamera.this);
            }
        }
    };
    /**
     * Passed as the third listener to setCallbacks and overrides nothing.
     */
    private final CaptureListener vendorCameraCallback = new CaptureListener() {

    };
    /**
     * Bridges the shared camera's lifecycle events to the inherited callback. Each event is tagged
     * with this instance's cameraType and the vendor camera object.
     */
    private final CameraUnitCallback vendorCameraEvents = new CameraUnitCallback() {
        @Override
        public void onOpenResult(int ret, String errorMsg) {
            CameraLog.debug(TAG, "VendorCameraEvents onCameraOpened");
            // Event 107 is reported only on success, but the callback receives every open result,
            // including failures.
            if (ret == 0) {
                TEVendorCamera.this.reportEvent(107, 0,
                        "did start Vendor Camera", null);
            }
            if (callback != null) {
                callback.onCameraOpened(cameraType, ret, TEVendorCamera.this, vendorCamera);
            }
            // For facing 7 the open result is also sent as a monitor metric, whether it succeeded
            // or failed.
            if (cameraSettings.facing == 7) {
                TEMonitor.report("te_record_dual_camera_open_ret", ret);
            }
        }

        @Override
        public void onClosed() {
            CameraLog.debug(TAG, "VendorCameraEvents onCameraClosed");
            if (callback != null) {
                callback.onCameraClosed(cameraType, TEVendorCamera.this, vendorCamera);
            }
        }

        @Override
        public void onCaptureStarted() {
            CameraLog.debug(TAG, "VendorCameraEvents onPreviewSuccess");
            // Fills the exposure compensation range once preview starts, so
            // setExposureCompensation can validate against it. The list is read as ascending: the
            // first entry becomes min and the last becomes max.
            List<Float> evInfo = vendorCamera.getExposureCompensationValues();
            if (evInfo != null && !evInfo.isEmpty()) {
                // The casts to int truncate toward zero. For example, -2.7 and 2.7 become -2 and
                // 2.
                cameraSettings.exposureCompensationInfo.max = (int) ((float) evInfo.get(evInfo.size() - 1));
                cameraSettings.exposureCompensationInfo.min = (int) ((float) evInfo.get(0));
                // Step is the span divided by the gaps between entries. For example, for the nine
                // values -4 through 4 the step is (4 - (-4)) / 8 = 1. A one-element list gives
                // 0/0, so the step is NaN.
                cameraSettings.exposureCompensationInfo.step = ((float) evInfo.get(evInfo.size() - 1) - (float) evInfo.get(0))
                        / (evInfo.size() - 1);
            } else {
                CameraLog.debug(TAG, "onPreviewSuccess, evInfo = " + evInfo);
            }
            CameraLog.debug(TAG, "onPreviewSuccess, mCameraECInfo = " + cameraSettings.exposureCompensationInfo);
            if (callback != null) {
                callback.onPreviewSuccess(cameraType, 0, 0, "TEVendorCamera onPreviewSuccess", vendorCamera);
            }
            if (cameraSettings.facing == 7) {
                TEMonitor.report("te_record_dual_camera_preview_ret", 0L);
            }
        }

        // Errors go to onCameraError. For facing 7 the error code is also recorded under the same
        // preview metric that onCaptureStarted reports 0 to.
        @Override
        public void onError(int ret, String msg) {
            CameraLog.info(TAG, "VendorCameraEvents onPreviewError，ret = " + ret + msg);
            if (callback != null) {
                callback.onCameraError(cameraType, ret, msg, vendorCamera);
            }
            if (cameraSettings.facing == 7) {
                TEMonitor.report("te_record_dual_camera_preview_ret", ret);
            }
        }

        @Override
        public void onZoomChanged(float factor) {
            CameraLog.debug(TAG, "VendorCameraEvents onZoom");
        }

        // Info events are forwarded unchanged, with the vendor camera attached.
        @Override
        public void onInfo(int what, int extra, String msg) {
            CameraLog.debug(TAG, "VendorCameraEvents onCameraInfo, infoType = " + what
                    + ", ext = " + extra + ", msg: " + msg);
            if (callback != null) {
                callback.onInfo(what, extra, msg, vendorCamera);
            }
        }
    };

    public TEVendorCamera(Context context, Callback2 clbk, Handler providerHandler,
                          int cameraType, CameraPreviewCallback2 previewCbk) {
        super(context, clbk, providerHandler, previewCbk);
        MethodCollector.i(15063);

        this.cameraType = cameraType;
        // Registers this instance's listeners on the shared static camera. This depends on create
        // having set vendorCamera first, so instances are only built through create.
        vendorCamera.setCallbacks(vendorCameraEvents, frameCallback, vendorCameraCallback);
        // Replaced by the caller's settings object when open runs.
        cameraSettings = new TECameraSettings(context, cameraType);
        MethodCollector.o(15063);
    }

    /**
     * Returns null when no VendorCamera can be obtained. Each return path closes the
     * MethodCollector.i call with a matching o call, and new early returns should do the same.
     */
    public static TEVendorCamera create(int cameraType, Context context, Callback2 cb,
                                        Handler providerHandler, CameraPreviewCallback2 previewCallback) {
        MethodCollector.i(14968);
        CameraLog.info(TAG, "create... cameraType = " + cameraType);
        // Log levels are mapped as 1 to error, 2 to warn, 4 to info and 16 to verbose. Any other
        // value, such as 8, goes to debug. The bridge is installed on every create call.
        VendorCamera.initLog(CameraLog.getLogLevel(), new VendorCameraLog.LogListener() {
            @Override
            public void onLog(byte level, String tag, String msg) {
                switch (level) {
                    case 1:
                        CameraLog.error(tag, msg);
                        break;
                    case 2:
                        CameraLog.warn(tag, msg);
                        break;
                    case 4:
                        CameraLog.info(tag, msg);
                        break;
                    case 16:
                        CameraLog.verbose(tag, msg);
                        break;
                    default:
                        CameraLog.debug(tag, msg);
                        break;
                }
            }
        });
        // First source: the factory, which is tried only while no shared camera exists yet.
        if (vendorCamera == null) {
            vendorCamera = (VendorCamera) TECameraFactory.getVendorCamera(context, cameraType);
            CameraLog.info(TAG, "create... get vendor camera from TECameraPro, sVendorCamera = " + vendorCamera);
        }
        // Second source: direct creation through initialize. If that also yields null, no instance
        // is built.
        if (vendorCamera == null) {
            vendorCamera = initialize(context, cameraType);
            CameraLog.info(TAG, "create... get vendor camera from initialize, sVendorCamera = " + vendorCamera);
            if (vendorCamera == null) {
                MethodCollector.o(14968);
                return null;
            }
        }
        TEVendorCamera camera = new TEVendorCamera(context, cb, providerHandler, cameraType, previewCallback);
        MethodCollector.o(14968);
        return camera;
    }

    /**
     * Synchronized on the class, so two threads cannot run VendorCamera.create through this method
     * at the same time. Any exception is logged and turned into a null return, with the elapsed
     * time logged on success.
     */
    public static synchronized VendorCamera initialize(Context context, int cameraType) {
        MethodCollector.i(15015);
        VendorCamera vendorCamera = null;
        try {
            long start = System.currentTimeMillis();
            vendorCamera = VendorCamera.create(context, cameraType);
            long now = System.currentTimeMillis();
            CameraLog.info(TAG, "initialize, vendorCamera = " + vendorCamera + ", cost time = "
                    + (now - start) + "ms");
        } catch (Exception e) {
            CameraLog.exception(TAG, "initialize vendor camera failed.", e);
        }
        MethodCollector.o(15015);
        return vendorCamera;
    }

    public static boolean isDualCameraModeSupported(Context context, int cameraType, int mode) {
        return VendorCamera.isDualCameraModeSupported(context, cameraType, mode);
    }

    /**
     * Chooses a vendor focus type from the supported list. In tap mode it prefers 2 over 3,
     * otherwise 4 over 1. For example, types {1, 3} pick 3 in tap mode and 1 otherwise. Types
     * outside 1 to 4 are ignored.
     */
    protected int pickFocusType(int[] types, boolean isTapToFocusing) {
        boolean AFComplex = false, AFVideo = false, AFMix = false, AFAuto = false;
        for (int type : types) {
            if (type == 2) {
                AFVideo = true;
            } else if (type == 1) {
                AFAuto = true;
            } else if (type == 3) {
                AFMix = true;
            } else if (type == 4) {
                AFComplex = true;
            }
        }

        if (isTapToFocusing) {
            if (AFVideo)
                return 2;
            if (AFMix)
                return 3;
        } else {
            if (AFComplex)
                return 4;
            if (AFAuto)
                return 1;
        }

        // Returned when no preferred type is present. focusAtPoint treats any value of 0 or less
        // as "use exposure instead".
        return -200;
    }

    @Override
    public float[] getExposureRange() {
        int currentCameraMode = cameraSettings.cameraMode;
        if (cameraSettings.cameraType == 11) {
            if (cameraSettings.facing == 7) {
                currentCameraMode = 6;
            } else {
                currentCameraMode = cameraSettings.cameraMode;
            }
        }
        // Copies the supported exposure values in the order the vendor returns them. An empty list
        // gives an empty array.
        List<Float> evRange = vendorCamera.getSupportedValues(VendorCameraKeys.EXPOSURE_RANGE,
                cameraSettings.facing, currentCameraMode);
        float[] ret = new float[evRange.size()];
        for (int i = 0; i < ret.length; ++i) {
            ret[i] = evRange.get(i);
        }
        return ret;
    }

    @Override
    public void resetFocus() {
    }

    @Override
    public void enableContinuousAutoFocus() {
        // Type 4 is requested without a focus point. The vendor's return code is only logged.
        CameraLog.debug(TAG, "enableCaf ret = "
                + vendorCamera.focus(4, (VendorCameraFocusSettings) null));
    }

    @Override
    public boolean isMeteringSupported() {
        return false;
    }

    @Override
    public boolean isTorchSupported() {
        // Builds the same "type_facing" key that openVendorCamera stores in featureKey. For
        // example, cameraType 11 with facing 0 gives "11_0".
        String initFeatureKey = Integer.toString(cameraSettings.cameraType) + "_"
                + Integer.toString(cameraSettings.facing);
        CameraLog.debug(TAG, "isTorchSupported key = " + initFeatureKey);
        // The torch flag read here is the one fillFeatures writes. A missing bundle, or a bundle
        // without that flag, counts as unsupported.
        Bundle initFeatureBundle = getFeatureBundles().get(initFeatureKey);
        if (initFeatureBundle == null) {
            return false;
        }
        return initFeatureBundle.getBoolean("camera_torch_supported", false);
    }

    @Override
    public boolean isHdrSupported() {
        return false;
    }

    @Override
    public float[] getZoomSteps() {
        return new float[0];
    }

    @Override
    public void reportCapabilities() {

        // Reports preview sizes (SurfaceTexture outputs) and JPEG picture sizes as strings
        // prefixed with the feature key, then flushes the collected items together.
        List<TEFrameSizei> previewSizes = FrameSizeSelector.toFrameSizes(
                vendorCamera.getOutputSizes(SurfaceTexture.class));
        capabilityCollector.collect(new TECameraCapabilityCollector.Item(
                TECameraCapabilityCollector.Capability.PREVIEW_SIZE,
                TECameraCapabilityCollector.DataType.STRING,
                cameraSettings.featureKey + "=" + previewSizes.toString()));
        List<TEFrameSizei> pictureSizes = FrameSizeSelector.toFrameSizes(
                vendorCamera.getOutputSizesForFormat(ImageFormat.JPEG));
        capabilityCollector.collect(new TECameraCapabilityCollector.Item(
                TECameraCapabilityCollector.Capability.PICTURE_SIZE,
                TECameraCapabilityCollector.DataType.STRING,
                cameraSettings.featureKey + "=" + pictureSizes.toString()));
        capabilityCollector.flush();
    }

    @Override
    public int updateFrameOrientation() {
        // Adopts the requested facing first, so the orientation below is read for the facing most
        // recently requested in open.
        currentFacing = requestedFacing;
        if (vendorCamera != null) {
            if (currentFacing == 7) {//根据前后置摄像头分别获取角度值
                // Facing 7 reads the rear (0) and front (1) sensors in turn. If the front lookup
                // returns null, the front value is computed from the rear sensor's angle.
                Integer rear = vendorCamera.getCharacteristic(0,
                        CameraCharacteristics.SENSOR_ORIENTATION);
                if (rear != null) {
                    sensorOrientation = rear;
                }
                frameOrientations.put(0,
                        getFrameOrientation(sensorOrientation, 0));
                Integer front = vendorCamera.getCharacteristic(1,
                        CameraCharacteristics.SENSOR_ORIENTATION);
                if (front != null) {
                    sensorOrientation = front;
                }
                frameOrientations.put(1,
                        getFrameOrientation(sensorOrientation, 1));
            } else {
                Integer sensorOrientationCache = vendorCamera.getCharacteristic(currentFacing,
                        CameraCharacteristics.SENSOR_ORIENTATION);
                //有可能这次获取不到，还要用之前的值
                if (sensorOrientationCache != null) {
                    sensorOrientation = sensorOrientationCache;
                }
                // Only the non-7 branch updates frameOrientation. With facing 7 the method returns
                // whatever frameOrientation held before, and the per-facing values are reached
                // through getOrientation.
                frameOrientation = getFrameOrientation(sensorOrientation, currentFacing);
            }
        }
        CameraLog.info(TAG, "mDeviceRotation = " + deviceRotation + ", mFacing = "
                + currentFacing + ", mSensorOrientation = " + sensorOrientation
                + ", mCameraSettings.mRotation = " + cameraSettings.rotation
                + ", mCameraSettings: " + cameraSettings.hashCode());
        return frameOrientation;
    }

    /**
     * Converts a sensor angle and the current display rotation into a frame rotation in [0, 360).
     * The front camera (facing 1) is mirrored.
     */
    private int getFrameOrientation(int sensorOrientation, int facing) {
        int deviceRotation = FrameSizeSelector.getDisplayRotation(context);
        CameraLog.debug(TAG, "getFrameOrientation, degrees = " + deviceRotation
                + ", sensorOrientation = " + sensorOrientation);
        int result;
        if (facing == 1) {
            // Front example: sensor 270 with display 90 gives (270 + 90) % 360 = 0, then 360 - 0 +
            // 180 = 540, which reduces to 180 below.
            result = (sensorOrientation + deviceRotation) % 360;
            result = (360 - result + 180);
        } else {
            // Any facing other than 1 uses the rear formula. Example: sensor 90 with display 0
            // gives 90 - 0 + 360 = 450, which reduces to 90. Adding 360 keeps the value
            // non-negative before the modulo.
            result = (sensorOrientation - deviceRotation + 360);
        }
        result = result % 360;

        return result;
    }

    @Override
    public Bundle fillFeatures() {
        // Extends the parent's feature bundle. If the parent returns null, nothing is added and
        // null is logged and returned.
        Bundle initFeatureBundle = super.fillFeatures();
        if (initFeatureBundle != null) {
            int currentCameraMode = cameraSettings.cameraMode;
            if (cameraSettings.cameraType == 11) {
                if (cameraSettings.facing == 7) {
                    currentCameraMode = 6;
                } else {
                    currentCameraMode = cameraSettings.cameraMode;
                }
            }
            // Torch support means the flash mode list contains vendor mode 3, the value
            // toVendorFlashMode produces for toggleTorch(true).
            boolean isTorchSupported = vendorCamera.getSupportedValues(VendorCameraKeys.FLASH_MODES,
                    cameraSettings.facing, currentCameraMode).contains(3);
            initFeatureBundle.putBoolean("camera_torch_supported", isTorchSupported);

            // For cameraType 11, each recognised feature string sets a matching int flag to 1.
            // Unknown strings are skipped.
            if (cameraSettings.cameraType == 11) {
                List<String> supportedFeatures = vendorCamera.getSupportedFeatures();
                if (supportedFeatures != null && supportedFeatures.size() > 0) {
                    for (String feature : supportedFeatures) {
                        switch (feature) {
                            case "enable_video_stabilization":
                                initFeatureBundle.putInt("device_support_antishake_mode", 1);
                                break;
                            case "enable_ai_night_video":
                                initFeatureBundle.putInt("device_support_ai_night_video", 1);
                                break;
                            case "device_support_wide_angle_mode":
                                initFeatureBundle.putInt("device_support_wide_angle_mode", 1);
                                break;
                            default:
                        }
                    }
                }
            } else if (cameraSettings.cameraType == 10) {
                float[] zoomRange = vendorCamera.getZoomRange();
                if (zoomRange != null && zoomRange.length >= 2) {
                    // An upper zoom limit within 0.01 of 1.0 on facing 1 marks the device as
                    // needing shader zoom. queryZoomAbility reports a maximum of 5.0 under the
                    // same test.
                    if (Math.abs(zoomRange[1] - 1.f) < 0.01f
                            && cameraSettings.facing == 1) {
                        initFeatureBundle.putBoolean("device_should_use_shader_zoom", true);
                    }
                }
                // Mode features are queried with fixed arguments 0 and 0, whatever the current
                // facing or mode.
                List<String> modeFeatures = vendorCamera.getModeFeatures(0, 0);
                if (modeFeatures != null && modeFeatures.contains("device_support_wide_angle_mode")) {
                    initFeatureBundle.putInt("device_support_wide_angle_mode", 1);
                }
            }
        }
        CameraLog.info(TAG, "fillFeatures, feature bundle = " + initFeatureBundle);
        return initFeatureBundle;
    }

    @Override
    public int getOrientation(int facing) {
        // A facing with no stored entry returns 0. That is the case for every facing until
        // updateFrameOrientation has run with facing 7.
        Integer orientation = frameOrientations.get(facing);
        return orientation == null ? 0 : orientation;
    }

    @Override
    public int closeCamera(Cert cert) {
        MethodCollector.i(15348);
        // The parent runs first. The vendor close call is wrapped by MediaEntries together with
        // the caller's cert, between events 108 and 109.
        super.closeCamera(cert);

        try {
            reportEvent(108, 0, "will close Vendor Camera", null);
            MediaEntries.CameraEntry.closeCamera(cert, new MediaEntries.ApiInvoker<Object>() {
                @Override
                public Object invoke() {
                    vendorCamera.close();
                    return null;
                }
            });
            reportEvent(109, 0, "did close Vendor Camera", null);
            // closeStartTime is inherited. For facing 7 the time from that start to the finished
            // close is recorded.
            if (cameraSettings.facing == 7) {
                TEMonitor.report("te_record_camera_close_cost_multi_0",
                        System.currentTimeMillis() - closeStartTime);
            }
        } catch (Exception e) {
            CameraLog.exception(TAG, "Exception occur:", e);
        }
        MethodCollector.o(15348);
        // Returns 0 even when closing threw, because the exception is only logged.
        return 0;
    }

    /**
     * Both cameraSetting and the cameraSettings field are used here. open assigns the field to the
     * same object just before calling this method, so both refer to one settings object.
     */
    private int openVendorCamera(TECameraSettings cameraSetting, Cert cert) {
        MethodCollector.i(15181);
        // For cameraType 10, face detection is forced on in the extra parameters, and mode 1 is
        // replaced by mode 0 with a 1920x1080 preview before the camera opens.
        if (cameraSettings.cameraType == 10) {
            cameraSetting.extParameters.putInt("face_detect", 1);
            cameraSetting.extParameters.remove("useCameraFaceDetect");
            if (cameraSetting.cameraMode == 1) {
                cameraSetting.cameraMode = 0;
                cameraSetting.previewSize = new TEFrameSizei(1920, 1080);
            }
        }
        // Key such as "10_1" (type 10, facing 1). reportCapabilities and isTorchSupported rely on
        // this format.
        cameraSettings.featureKey = String.valueOf(cameraSettings.cameraType) + "_"
                + String.valueOf(cameraSettings.facing);

        int cameraMode;
        cameraMode = cameraSetting.cameraMode;
        if (cameraSettings.cameraType == 11) {
            if (cameraSetting.facing == 7) {
                cameraMode = 6;
            } else {
                cameraMode = cameraSetting.cameraMode;
            }
        }

        vendorCameraParams = new CameraParams(cameraMode, cameraSetting.facing);
        // The extra parameters Bundle is shared by reference, not copied. Values written later
        // into cameraSettings.extParameters are held in the same object the params field points
        // to.
        vendorCameraParams.params = cameraSettings.extParameters;
        vendorCameraParams.agent = cameraSetting.agent;
        // Stays -428 if the open call throws, so a failure to open is still reported to open's
        // caller as a non-zero result.
        int resultOpen = -428;
        try {
            reportEvent(106, 0, "will start Vendor Camera", null);
            resultOpen = MediaEntries.CameraEntry.openCamera(cert, new MediaEntries.ApiInvoker<Integer>() {
                @Override
                public Integer invoke() {
                    return vendorCamera.open(handler, vendorCameraParams);
                }
            });
        } catch (Exception e) {
            CameraLog.exception(TAG, "Exception occur:", e);
        }
        // Features are filled only after a successful open, because fillFeatures queries the
        // opened camera. Info 1 then tells the callback that the feature bundle is ready.
        if (resultOpen == 0) {
            fillFeatures();
            if (callback != null) {
                callback.onInfo(1, 0, "TEVendorCamera features is ready.", vendorCamera);
            }
        }
        MethodCollector.o(15181);
        return resultOpen;
    }

    @Override
    public int open(TECameraSettings cameraSetting, Cert cert) {
        MethodCollector.i(15115);
        super.open(cameraSetting, cert);
        CameraLog.info(TAG, "Open camera mode = " + cameraSetting.cameraMode
                + " facing = " + cameraSetting.facing);
        // Adopts the caller's settings object itself, so later changes in this class, such as the
        // preview size, picture size or mode, are visible to the caller.
        this.cameraSettings = cameraSetting;
        requestedFacing = cameraSettings.facing;
        // Seeds "video_fps" from the requested range. For example, 15..30 becomes [15, 30].
        // startCapture overwrites it for cameraType 11 with the range chosen from the vendor's
        // list.
        this.cameraSettings.extParameters.putIntArray("video_fps", new int[]{cameraSettings.fpsRange.min,
                cameraSettings.fpsRange.max});
        int result = openVendorCamera(cameraSettings, cert);
        MethodCollector.o(15115);
        return result;
    }

    private void updateParameters() {
        MethodCollector.i(15239);
        // Re-points the vendor params at the current extra parameters and agent. startCapture
        // calls this first, so setting changes made after open are picked up.
        vendorCameraParams.params = cameraSettings.extParameters;

        vendorCameraParams.agent = cameraSettings.agent;
        // Same cameraType 10 downgrade as at open, applied again because the caller can change the
        // mode between open and capture.
        if (cameraSettings.cameraType == 10) {
            if (cameraSettings.cameraMode == 1) {
                cameraSettings.cameraMode = 0;
                cameraSettings.previewSize = new TEFrameSizei(1920, 1080);
            }
        }

        CameraLog.debug(TAG, "updateParameters " + vendorCameraParams.params);
        MethodCollector.o(15239);
    }

    private int prepareProvider() {
        // Returns -100 without touching sizes when no provider manager is set. startCapture then
        // stops.
        if (providerManager == null) {
            CameraLog.error(TAG, "_prepareProvider, ProviderManager is null.");
            return -100;
        } else {
            List<TEFrameSizei> previewSizes = FrameSizeSelector.toFrameSizes(
                    vendorCamera.getOutputSizes(SurfaceTexture.class));
            // The provider decides the preview size only if it serves preview. Otherwise the
            // closest vendor size to the requested one is chosen here.
            providerManager.setSupportedSizes(previewSizes, cameraSettings.previewSize);
            if (providerManager.getProvider().isPreviewProvider()) {
                cameraSettings.previewSize = providerManager.getPreviewSize();
            } else {
                CameraLog.warn(TAG, "_prepareProvider, This provider is not used" +
                        " for preview, calculate preview size separately.");
                cameraSettings.previewSize = FrameSizeSelector.chooseClosestSize(previewSizes,
                        cameraSettings.previewSize, cameraSettings.previewSizeOption);
            }

            // Picture and video sizes are derived after the preview size is fixed, because
            // configSize matches against it.
            configSize(previewSizes);
        }
        CameraLog.debug(TAG, "_prepareProvider, previewSize: " + cameraSettings.previewSize);
        if (cameraSettings.previewSize != null) {
            // Info 50 carries the chosen preview size as text. A null size skips this message.
            callback.onInfo(50, 0, cameraSettings.previewSize.toString(), vendorCamera);
        }

        return 0;
    }

    private void configSize(List<TEFrameSizei> previewSizes) {
        //Update size
        List<TEFrameSizei> pictureSizes = FrameSizeSelector.toFrameSizes(
                vendorCamera.getOutputSizesForFormat(ImageFormat.JPEG));
        // If the camera lists no JPEG sizes, the previous pictureSize is left unchanged.
        if (pictureSizes != null && !pictureSizes.isEmpty()) {
            TEFrameSizei pictureSize = null;

            // The picture size is chosen by the first strategy that gives a non-null result: the
            // largest width within the ratio and margin (if enabled), then the user's
            // pictureSizeCallback, then a per-type fallback, then the size nearest the current
            // pictureSize.
            if (cameraSettings.useMaxWidthPictureSize) {
                pictureSize = FrameSizeSelector.chooseMaxWidthSize(
                        pictureSizes,
                        cameraSettings.getPictureRatio(),
                        cameraSettings.maxPictureWidth,
                        cameraSettings.pictureSizeMargin);
            }

            if (pictureSize != null) {
                CameraLog.info(TAG, "configVideoAndPictureSize, get picture size by use max width size.");
            } else {
                if (pictureSizeCallback != null) {
                    pictureSize = pictureSizeCallback.getPictureSize(pictureSizes, previewSizes);
                }

                if (pictureSize == null) {
                    CameraLog.info(TAG, "configVideoAndPictureSize, get null picture size from user, let's get closest size.");
                    // cameraType 10 matches on the preview's height-to-width ratio. For example, a
                    // 1920x1080 preview gives 1080 / 1920 = 0.5625. Other types pick the closest
                    // size to the preview.
                    if (cameraSettings.cameraType == 10) {
                        pictureSize = FrameSizeSelector.choosePictureSizeByRatio(pictureSizes,
                                (float) cameraSettings.previewSize.height / cameraSettings.previewSize.width);
                    } else {
                        pictureSize = FrameSizeSelector.chooseClosestSize(
                                pictureSizes,
                                cameraSettings.previewSize,
                                cameraSettings.pictureSize);
                    }
                    if (pictureSize == null) {
                        pictureSize = FrameSizeSelector.chooseNearestSize(pictureSizes, cameraSettings.pictureSize);
                    }
                }
            }
            cameraSettings.pictureSize = pictureSize;
        }

        //Get closest video size
        TEFrameSizei videoSize = null;
        // Video sizes are requested for the top of the fps range. The nearest one to the preview
        // size becomes videoSize, and an empty list leaves videoSize unchanged.
        List<TEFrameSizei> videoSizes = FrameSizeSelector.toFrameSizes(vendorCamera.getVideoSizes(
                MediaRecorder.class, cameraSettings.fpsRange.max));
        if (videoSizes != null && !videoSizes.isEmpty()) {
            videoSize = FrameSizeSelector.chooseNearestSize(videoSizes, cameraSettings.previewSize);
            cameraSettings.videoSize = videoSize;
        }
        //Preview size has already updated.
        CameraLog.info(TAG, "configSize, previewSizes: " + previewSizes + ", pictureSizes: "
                + pictureSizes + ", videoSizes: " + videoSizes);
        CameraLog.info(TAG, "configSize, videoSize: " + cameraSettings.videoSize + ", previewSize: "
                + cameraSettings.previewSize + ", pictureSize: " + cameraSettings.pictureSize);
    }

    @Override
    public TEFrameSizei choosePreviewSize(float aspectRatio, TEFrameSizei maxPreviewSize) {
        MethodCollector.i(15379);

        // Both size lists are read up front. The preview list object is cleared and reused below
        // for the picture sizes.
        List<Size> previewSizesCache = vendorCamera.getOutputSizes(SurfaceTexture.class);
        List<Size> pictureSizesCache = vendorCamera.getOutputSizesForFormat(ImageFormat.JPEG);
        List<TEFrameSizei> previewSizes = new ArrayList<>();

        for (Size eachSize : previewSizesCache) {
            previewSizes.add(new TEFrameSizei(eachSize.getWidth(), eachSize.getHeight()));
        }
        TEFrameSizei bestSize = null;
        // A maximum size takes precedence over the aspect ratio. The ratio search is used only
        // when maxPreviewSize is null.
        if (maxPreviewSize != null) {
            bestSize = FrameSizeSelector.chooseClosestSize(previewSizes, maxPreviewSize,
                    cameraSettings.previewSizeOption);
        } else {
            bestSize = FrameSizeSelector.choosePreviewSizeByRatio(previewSizes, aspectRatio);
        }
        if (bestSize == null) {
            MethodCollector.o(15379);
            return bestSize;
        } else {
            // If the best size is already the current preview size, the picture size is left as it
            // is and no recalculation is done.
            if (bestSize.equals(cameraSettings.previewSize)) {
                MethodCollector.o(15379);
                return bestSize;
            }
            cameraSettings.previewSize = bestSize;
            previewSizes.clear();
            for (Size eachSize : pictureSizesCache) {
                previewSizes.add(new TEFrameSizei(eachSize.getWidth(), eachSize.getHeight()));
            }
            // The new picture size is the JPEG size closest to the new preview. The other
            // strategies in configSize are not used here.
            cameraSettings.pictureSize = FrameSizeSelector.chooseClosestSize(previewSizes,
                    cameraSettings.previewSize,
                    cameraSettings.pictureSize);
        }

        MethodCollector.o(15379);
        return bestSize;
    }

    @Override
    public void setAperture(float aperture) {
        Bundle bundle = new Bundle();
        // Sent as a float under "aperture" through setParameters, so it has no effect once the
        // shared camera has been destroyed.
        bundle.putFloat("aperture", aperture);
        setParameters(bundle);
    }

    @Override
    public void startZoom(float factor, TECameraSettings.ZoomCallback zoomCallback) {
        // Absolute zoom, clamped to [1.0, maxZoom]. For example, with maxZoom 4, a factor of 6
        // becomes 4 and 0.5 becomes 1.0. nowZoom is not changed, so a later relative zoom starts
        // from its old value.
        if (factor > maxZoom) {
            factor = maxZoom;
        } else if (factor < 1.0f) {
            factor = 1.0f;
        }
        CameraLog.info(TAG, "startZoom: " + factor);
        int ret = vendorCamera.setZoom(factor);
        if (ret != 0) {
            CameraLog.error(TAG, "startZoom failed, code = " + ret);
        } else {
            if (zoomCallback != null) {
                zoomCallback.onZoomChange(cameraSettings.cameraType, factor, true);
            }
        }
    }

    @Override
    public void zoom(float factor, TECameraSettings.ZoomCallback zoomCallback) {
        // Relative zoom: the product is clamped to [1.0, maxZoom]. Example with maxZoom 4: nowZoom
        // 2 times 1.5 gives 3, times 3 gives 6, which is clamped to 4, and times 0.4 gives 0.8,
        // which is raised to 1.0.
        if (Float.compare(nowZoom * factor, maxZoom) >= 0) {
            CameraLog.debug(TAG, "mNowZoom * factor = " + nowZoom * factor + ", mMaxZoom = " + maxZoom);
            nowZoom = maxZoom;
        } else if (Float.compare(nowZoom * factor, 1.0f) < 0) {
            CameraLog.debug(TAG, "set mNowZoom to 1.0");
            nowZoom = 1.0f;
        } else {
            CameraLog.debug(TAG, "mNowZoom = " + nowZoom);
            nowZoom *= factor;
        }
        CameraLog.info(TAG, "zoomV2: " + nowZoom);
        // nowZoom is updated before the vendor call, so it keeps the new ratio even if setZoom
        // reports failure and no callback is made.
        int ret = vendorCamera.setZoom(nowZoom);
        if (ret != 0) {
            CameraLog.error(TAG, "zoomV2 failed, code = " + ret);
        } else {
            if (zoomCallback != null) {
                zoomCallback.onZoomChange(cameraSettings.cameraType, nowZoom, true);
            }
        }
    }

    @Override
    public void takePicture(int width, int height, TECameraSettings.PictureCallback cb) {
        // Width and height are only logged. The picture size comes from configSize, and the
        // rotation passed is the display rotation. The result arrives asynchronously in
        // frameCallback.onPictureTaken.
        pictureCallback = cb;
        CameraLog.info(TAG, "takePicture width = " + width + " height = " + height);
        vendorCamera.takePicture(FrameSizeSelector.getDisplayRotation(context));
    }

    @Override
    public void setParameters(Bundle param) {
        // Requests made after destroy are ignored here because the shared camera is null.
        if (vendorCamera != null) {
            vendorCamera.setParameters(param);
        }
    }

    @Override
    public void takePicture(TECameraSettings.PictureCallback cb) {
        pictureCallback = cb;
        CameraLog.info(TAG, "takePicture");
        vendorCamera.takePicture(FrameSizeSelector.getDisplayRotation(context));
    }

    @Override
    public boolean setExposureTime(long nanos) {
        return false;
    }

    @Override
    public void queryShaderZoomStep(TECameraSettings.ZoomStepCallback callback) {
        float[] zoomRange = vendorCamera.getZoomRange();
        if (zoomRange != null && zoomRange.length >= 2) {
            // Step is one hundredth of the zoom span. For example, a range of 1 to 8 gives 0.07. A
            // span of zero or less reports 0.1 instead, and an invalid range never calls the
            // callback.
            float step = (zoomRange[1] - zoomRange[0]) / 100;
            if (callback != null) {
                if (step > 0) {
                    callback.onQueryStep(step);
                } else {
                    callback.onQueryStep(0.1f);
                }
            }
        } else {
            CameraLog.error(TAG, "queryShaderZoomStep, zoomRange is invalid");
        }
    }

    @Override
    public void setZoomCallback(TECameraSettings.ZoomCallback callback) {

    }

    @Override
    public void queryZoomAbility(TECameraSettings.ZoomCallback callback, boolean isResetZoom) {
        float[] zoomRange = vendorCamera.getZoomRange();
        if (zoomRange != null && zoomRange.length >= 2) {
            CameraLog.info(TAG, "queryZoomAbility, Zoom range: " + Arrays.toString(zoomRange));
            // maxZoom takes the vendor's real upper limit before the override below, so startZoom
            // and zoom still clamp to it.
            maxZoom = zoomRange[1];
            // A front camera whose upper limit is about 1.0 is reported to the callback with a
            // maximum of 5.0, matching the shader-zoom flag set in fillFeatures.
            if (Math.abs(maxZoom - 1.f) < 0.01f && cameraSettings.facing == 1) {
                zoomRange[1] = 5.0f;
                CameraLog.info(TAG, "queryZoomAbility, fake maxzoom to : " + zoomRange[1]);
            }
            if (callback != null) {
                List<Integer> zoomRatios = new ArrayList<>(1);
                // The single ratio is the reported maximum divided by 0.1 and truncated toward
                // zero, so 5.0 gives about 50.
                zoomRatios.add((int) (zoomRange[1] / 0.1f));
                callback.onZoomSupport(cameraSettings.cameraType, zoomRange[1] > 0, false, zoomRange[1], zoomRatios);
            }
        } else {
            CameraLog.error(TAG, "queryZoomAbility, zoomRange is invalid");
        }
    }

    @Override
    public void setAutoExposureLock(boolean isLocked) {

    }

    @Override
    public void focusAtPoint(TEFocusSettings focusSettings) {
        CameraLog.debug(TAG, "focusAtPoint...");
        if (focusSettings == null) {
            CameraLog.warn(TAG, "focusAtPoint, focus settings are null.");
            return;
        }
        VendorCameraFocusSettings vendorCameraFocusSettings =
                new VendorCameraFocusSettings(focusSettings.getX(), focusSettings.getY(),
                        focusSettings.getViewWidth(), focusSettings.getViewHeight(),
                        focusSettings.getDisplayDensity());
        // Maps the coordinate mode by ordinal, so both enums must list their constants in the same
        // order.
        vendorCameraFocusSettings.setCoordinatesMode(VendorCameraFocusSettings.CoordinatesMode.values()[
                focusSettings.getCoordinatesMode().ordinal()]);

        //check focus ability.
        int[] focusType = vendorCamera.getSupportedFocusModes();
        // With no focus modes, error info -412 is sent and only the exposure point is set.
        if (focusType.length <= 0) {
            CameraLog.warn(TAG, "Do not support focus! Go to set AE.");
            callback.onInfo(-412, -412, "Focus type is null", vendorCamera);
            vendorCamera.setExposurePoint(vendorCameraFocusSettings);
            return;
        }
        int isFrontFacing = 1;
        // Always passes true, so only focus types 2 or 3 can be chosen. A camera offering only 1
        // or 4 gets an exposure point instead.
        int focusTypeIndex = pickFocusType(focusType, isFrontFacing != 0);
        if (focusTypeIndex <= 0) {
            CameraLog.warn(TAG, "No proper focus type, go to set AE.");
            vendorCamera.setExposurePoint(vendorCameraFocusSettings);
            return;
        }

        int ret = vendorCamera.focus(focusTypeIndex, vendorCameraFocusSettings);
        if (ret != 0) {
            CameraLog.error(TAG, "focusAtPoint failed, code = " + ret);
        }
    }

    @Override
    public void enableFocusSettings(boolean enabled, String currentScene) {

    }

    @Override
    public void startCapture() {
        MethodCollector.i(15286);
        CameraLog.info(TAG, "Camera startCapture, mCameraType = " + cameraSettings.cameraType + ", mFacing = "
                + cameraSettings.facing + ", vendor setting mode = " + vendorCameraParams.type
                + ", camera mode = " + cameraSettings.cameraMode);

        // Parameters are refreshed before the mode check, so the check sees the mode after any
        // cameraType 10 downgrade.
        updateParameters();

        // The facing 7 case is left out on purpose. For it, vendorCameraParams.type holds 6
        // while cameraSettings.cameraMode keeps the caller's mode, so the two never match. Taking
        // this branch would call switchCameraMode, whose stop and restart would come straight back
        // here and never end. For other facings, switchCameraMode sets both modes to the same
        // value first, so the restarted startCapture passes this check.
        if (cameraSettings.cameraType == 11
                && cameraSettings.facing != 7
                && vendorCameraParams.type != cameraSettings.cameraMode) {
            switchCameraMode(cameraSettings.cameraMode);
            MethodCollector.o(15286);
            return;
        }

        // No provider manager means nothing is configured and no error callback is made.
        if (providerManager == null) {
            CameraLog.error(TAG, "ProviderManager is null.");
            MethodCollector.o(15286);
            return;
        }

        // The parent's start runs only after both early exits have passed.
        super.startCapture();
        try {
            // Rotation is stored before surfaces are added.
            cameraSettings.rotation = updateFrameOrientation();

            // The default zoom seeds both the local ratio and the vendor params, so relative zoom
            // starts from it.
            nowZoom = cameraSettings.defaultZoom;
            vendorCameraParams.zoom = cameraSettings.defaultZoom;

            if (prepareProvider() != 0) {
                CameraLog.info(TAG, "Camera _prepareProvider failed...");
                MethodCollector.o(15286);
                return;
            }
            int providerType = providerManager.getProviderType();
            CameraLog.debug(TAG, "current provider type = " + providerType);
            // Old surfaces are dropped before new ones are added, so a restart through
            // switchCameraMode does not attach duplicates.
            vendorCamera.clearSurfaces();
            // Preview target type 2 is used by default and 3 for provider type 2.
            int targetType = 2;
            if (providerType == 2) {
                targetType = 3;
            }
            // Provider type 32 supplies two surfaces, indices 0 and 1. Each is added with the
            // preview size and its index in place of the facing. An index with no surface is
            // skipped.
            if (providerType == 32) {
                Surface[] surfaces = providerManager.getSurfaces(0);
                if (surfaces != null && surfaces.length > 0) {
                    vendorCamera.addSurface(surfaces[0], providerManager.getSurfaceTexture(0),
                            cameraSettings.previewSize.toSize(), targetType, -1, 0);
                }
                surfaces = providerManager.getSurfaces(1);
                if (surfaces != null && surfaces.length > 0) {
                    vendorCamera.addSurface(surfaces[0], providerManager.getSurfaceTexture(1),
                            cameraSettings.previewSize.toSize(), targetType, -1, 1);
                }
            } else {
                // Otherwise one preview surface is added for the current facing, taken from the
                // provider when it is set to add a SurfaceTexture that exists, and from the
                // manager otherwise.
                if (providerManager.getProvider().getSurfaceOperation()
                        == TECameraProviderManager.SURFACE_OPERATION.ADD_SURFACE_TEXTURE
                        && providerManager.getProvider().getSurfaceTexture() != null) {
                    CameraLog.debug(TAG, "addPreviewSurface from add");
                    vendorCamera.addSurface(providerManager.getProvider().getSurface(),
                            providerManager.getProvider().getSurfaceTexture(),
                            cameraSettings.previewSize.toSize(), targetType,
                            -1, cameraSettings.facing);
                } else {
                    CameraLog.debug(TAG, "addPreviewSurface, surfaceTexture is "
                            + providerManager.getSurfaceTexture() + " ,surface is " + providerManager.getSurface());
                    vendorCamera.addSurface(providerManager.getSurface(), providerManager.getSurfaceTexture(),
                            cameraSettings.previewSize.toSize(), targetType, -1,
                            cameraSettings.facing);
                }
            }
            // The JPEG picture output (target 3) is added only when configSize found a picture
            // size.
            if (cameraSettings.pictureSize != null) {
                vendorCamera.addPictureSurface(null, cameraSettings.pictureSize.toSize(), 3,
                        ImageFormat.JPEG, cameraSettings.facing);
            }
            // The video output (target 4) uses the videoSize chosen in configSize and is added
            // only when the provider manager has a video texture.
            if (providerManager.getVideoSurfaceTexture() != null) {
                vendorCamera.addSurface(null, providerManager.getVideoSurfaceTexture(),
                        cameraSettings.videoSize.toSize(), 4, -1, cameraSettings.facing);
            }

            // For cameraType 11, the fps range and stabilization flag are written into the extra
            // parameters before configure. updateParameters has made this the same Bundle object
            // as vendorCameraParams.params.
            if (11 == cameraSettings.cameraType) {
                List<int[]> previewFps = new ArrayList<>();
                int currentSupportedMode = cameraSettings.cameraMode;
                if (cameraSettings.facing == 7) {
                    currentSupportedMode = 6;
                } else {
                    currentSupportedMode = cameraSettings.cameraMode;
                }
                List<Object> fpsRanges = vendorCamera.getSupportedValues(
                        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                        cameraSettings.facing, currentSupportedMode);
                if (fpsRanges != null && fpsRanges.size() > 0) {
                    // Only the first value of the supported list is read, as an array of Range
                    // objects. An empty or missing list leaves previewFps empty for
                    // chooseFpsRange.
                    Range<Integer>[] fpsRange = (Range<Integer>[]) fpsRanges.get(0);
                    if (fpsRange != null && fpsRange.length > 0) {
                        for (Range<Integer> fps : fpsRange) {
                            previewFps.add(
                                    new int[]{fps.getLower(), fps.getUpper()});
                        }
                    }
                }
                int[] finalFps = FrameSizeSelector.chooseFpsRange(cameraSettings.fpsStrategy,
                        cameraSettings.facing, cameraSettings.fpsRange.toArray(), previewFps);
                CameraLog.info(TAG, "startCapture, fpsRange = " + Arrays.toString(finalFps));
                cameraSettings.extParameters.putIntArray("video_fps", finalFps);

                CameraLog.info(TAG, "startCapture, mCameraSetting.mEnableStabilization = "
                        + cameraSettings.enableStabilization
                        + ", mCameraSetting.mFacing = " + cameraSettings.facing);
                // Stabilization is requested only for facing 0. Every other facing, including 7,
                // gets false whatever the setting.
                cameraSettings.extParameters.putBoolean("enable_video_stabilization",
                        cameraSettings.facing == 0
                                ? cameraSettings.enableStabilization : false);
            }
            CameraLog.info(TAG, "Configure...");
            // configure runs last, once all surfaces and parameters are in place.
            vendorCamera.configure();
        } catch (Throwable e) {
            CameraLog.exception(TAG, "startCapture failed, " + e.getMessage(), e);

            if (callback != null) {
                callback.onCameraError(cameraSettings.cameraType, -425, null, vendorCamera);
            }
        }
        MethodCollector.o(15286);
    }

    @Override
    public void stopCapture() {
        MethodCollector.i(15318);
        CameraLog.info(TAG, "stopCapture");
        // The stopped callback uses reason 4. Zoom returns to 1.0 here, and startCapture then
        // replaces it with the default zoom.
        vendorCamera.stopPreview();

        if (callback != null) {
            callback.onPreviewStopped(cameraType, 4, 0, "TEVendorCamera preview stopped", vendorCamera);
        }
        nowZoom = 1.0f;
        MethodCollector.o(15318);
    }

    /**
     * Maps flash modes to vendor codes: 0 to 1, 1 to 2, 2 to 3 and 3 to 0. Anything else gives
     * -200, which switchFlashMode rejects.
     */
    protected int toVendorFlashMode(int flashMode) {
        switch (flashMode) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 0;
            default:
                break;
        }
        return -200;
    }

    @Override
    public void switchFlashMode(int flashMode) {
        CameraLog.debug(TAG, "switchFlashMode: " + flashMode);
        int currentCameraMode = cameraSettings.cameraMode;
        if (cameraSettings.cameraType == 11) {
            if (cameraSettings.facing == 7) {
                currentCameraMode = 6;
            } else {
                currentCameraMode = cameraSettings.cameraMode;
            }
        }
        List<Integer> supportedFlashMode = vendorCamera.getSupportedValues(
                VendorCameraKeys.FLASH_MODES, cameraSettings.facing, currentCameraMode);
        // An empty list of supported flash modes sends info -419 and changes nothing. The
        // requested mode is not checked against the list, only its size.
        if (supportedFlashMode.size() <= 0) {
            callback.onInfo(-419, -419, "Flash mode is null", vendorCamera);
            return;
        }
        int modeType = toVendorFlashMode(flashMode);
        if (modeType < 0) {
            CameraLog.error(TAG, "Find flash mode: " + flashMode + " failed.");
            return;
        }

        // The vendor code is sent under "flash_mode". For example, torch on (2) becomes 3 and
        // torch off (0) becomes 1.
        Bundle flashBundle = new Bundle();
        flashBundle.putInt("flash_mode", modeType);
        setParameters(flashBundle);
    }

    @Override
    public void switchCameraMode(int cameraMode) {
        CameraLog.info(TAG, "switchCameraMode mode = " + cameraMode);
        // Both modes are set to the same value first. This is what lets the restarted startCapture
        // pass its mode-mismatch check instead of calling back here.
        cameraSettings.cameraMode = cameraMode;
        vendorCameraParams.type = cameraMode;
        vendorCamera.updateParams(vendorCameraParams);

        // Only cameraType 11 restarts capture. Other types just push the updated params to the
        // camera.
        if (cameraSettings.cameraType == 11) {
            stopCapture();
            startCapture();
        }
    }

    @Override
    public void toggleTorch(boolean enable) {
        switchFlashMode(enable ? 2 : 0);
    }

    public int enableFaceDetect(boolean isUsingService) {
        int currentCameraMode = cameraSettings.cameraMode;
        if (cameraSettings.cameraType == 11) {
            if (cameraSettings.facing == 7) {
                currentCameraMode = 6;
            } else {
                currentCameraMode = cameraSettings.cameraMode;
            }
        }
        List<Integer> supportedFaceDetectionTypes = vendorCamera.getSupportedValues(
                VendorCameraKeys.FACE_DETECT_MODES, cameraSettings.facing, currentCameraMode);
        // Returns -200 when the face detection list is empty or does not contain mode 1. Otherwise
        // it sends "face_detect" as 1 (on) or 0 (off) and returns 0.
        if (supportedFaceDetectionTypes.size() <= 0) {
            CameraLog.error(TAG, "Face detection mode is null");
            return -200;
        }
        if (supportedFaceDetectionTypes.contains(1)) {
            Bundle faceDetectBundle = new Bundle();
            faceDetectBundle.putInt("face_detect", isUsingService ? 1 : 0);
            setParameters(faceDetectBundle);
            return 0;
        } else {
            CameraLog.error(TAG, "Do not supported face detection");
            return -200;
        }
    }

    @Override
    public boolean setExposureCompensation(int value) {
        String errorMsg;
        // exposureCompensationInfo is filled in onCaptureStarted. Until then the supported check
        // decides, and a failure sends info -414.
        if (!cameraSettings.exposureCompensationInfo.isSupported()) {
            errorMsg = "Current camera doesn't support setting exposure compensation.";
            CameraLog.warn(TAG, errorMsg);
            callback.onInfo(-414, -414, errorMsg, vendorCamera);
            return false;
        }
        // Bounds are inclusive. For example, with min -4 and max 4, a value of 5 sends info -415
        // and returns false.
        if (value > cameraSettings.exposureCompensationInfo.max
                || value < cameraSettings.exposureCompensationInfo.min) {
            errorMsg = "Invalid exposure compensation value: " + value + ", it must between ["
                    + cameraSettings.exposureCompensationInfo.min
                    + ", " + cameraSettings.exposureCompensationInfo.max + "].";
            CameraLog.warn(TAG, errorMsg);
            callback.onInfo(-415, -415, errorMsg, vendorCamera);
            return false;
        }
        Bundle request = new Bundle();
        request.putInt("exposure_compensation", value);
        setParameters(request);
        // current is updated as soon as the request is sent. setParameters returns no status, so
        // no vendor result is checked.
        cameraSettings.exposureCompensationInfo.current = value;
        return true;
    }

    @Override
    public int queryCapability(int type) {
        return vendorCamera.queryCapability(type);
    }

    @Override
    public boolean isOptionalFeatureSupported() {
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        CameraLog.debug(TAG, "destroy");
        // Destroys and clears the shared camera for every instance. The next create then fetches
        // or builds a new one.
        vendorCamera.destroy();
        vendorCamera = null;
    }

    @Override
    public void enableFaceAe(int trackingType) {
        // Tracking type 1 applies only to the front facing (1), type 2 only to the rear (0), and
        // type 3 to any facing. Other types do nothing, and the result of enableFaceDetect is not
        // checked.
        if (trackingType == 1) {
            if (currentFacing != 1) {
                return;
            }
            enableFaceDetect(true);
            CameraLog.info(TAG, "use faceae for front");
        } else if (trackingType == 2) {
            if (currentFacing != 0) {
                return;
            }
            enableFaceDetect(true);
            CameraLog.info(TAG, "use faceae for rear");
        } else if (trackingType == 3) {
            enableFaceDetect(true);
            CameraLog.info(TAG, "use faceae for all");
        } else {
            return;
        }
    }

    @Override
    public int getCameraType() {
        return cameraSettings.cameraType;
    }

    @Override
    public List<TEFrameSizei> getPreviewSizes() {
        MethodCollector.i(15402);
        // Returns null instead of a list when the shared camera has been destroyed.
        List<TEFrameSizei> sizes = vendorCamera == null ? null
                : FrameSizeSelector.toFrameSizes(vendorCamera.getOutputSizes(SurfaceTexture.class));
        MethodCollector.o(15402);
        return sizes;
    }

    @Override
    public List<TEFrameSizei> getPictureSizes() {
        MethodCollector.i(15422);
        List<TEFrameSizei> sizes = vendorCamera == null ? null
                : FrameSizeSelector.toFrameSizes(vendorCamera.getOutputSizesForFormat(ImageFormat.JPEG));
        MethodCollector.o(15422);
        return sizes;
    }

    @Override
    public int getIso() {
        return vendorCamera.getIso();
    }

    @Override
    public int[] getIsoRange() {
        int currentCameraMode = cameraSettings.cameraMode;
        if (cameraSettings.cameraType == 11) {
            if (cameraSettings.facing == 7) {
                currentCameraMode = 6;
            } else {
                currentCameraMode = cameraSettings.cameraMode;
            }
        }
        List<Long> isoRange = vendorCamera.getSupportedValues(VendorCameraKeys.ISO_RANGE,
                cameraSettings.facing, currentCameraMode);
        // Fewer than two ISO values returns {-1, -1}.
        if (isoRange == null || isoRange.size() < 2) {
            return new int[]{-1, -1};
        }
        // Sorts from largest to smallest. For example, [100, 3200] becomes [3200, 100], so the
        // result lists the maximum first.
        Collections.sort(isoRange, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return (int) (o2 - o1);
            }
        });
        CameraLog.info(TAG, "getISORange after sort isoRange = " + isoRange);
        int[] ret = new int[isoRange.size()];
        for (int i = 0; i < isoRange.size(); ++i) {
            ret[i] = isoRange.get(i).intValue();
        }
        return ret;
    }
}
