/*
 * Adapts a vendor camera service, reached through a static, authenticated CameraUnitClient, to the
 * BaseCameraUnit contract. open picks a named camera for a facing and mode, then waits up to 2500
 * ms on a ConditionVariable for callbacks that arrive on a private handler thread; startCapture
 * then builds the session from the OutputRegistry and requests preview. cameraState moves from 0
 * to 1 on open, to 2 when the device opens, to 3 after startCapture and to 4 at the first preview
 * metadata. Focus, exposure, zoom and still capture act only in state 4. Feature toggles update
 * the features bundle and device parameters, and some switch mode or hop between rear_sat and
 * rear_main.
 */
package com.ss.android.vendorcamera.cameraunit;

import android.content.Context;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.oplus.ocs.base.common.ConnectionResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;
import com.oplus.ocs.camera.CameraDevice;
import com.oplus.ocs.camera.CameraDeviceConfig;
import com.oplus.ocs.camera.CameraDeviceInfo;
import com.oplus.ocs.camera.CameraParameter;
import com.oplus.ocs.camera.CameraPictureCallback;
import com.oplus.ocs.camera.CameraPreviewCallback;
import com.oplus.ocs.camera.CameraRecordingCallback;
import com.oplus.ocs.camera.CameraStateCallback;
import com.oplus.ocs.camera.CameraUnit;
import com.oplus.ocs.camera.CameraUnitClient;
import com.ss.android.vendorcamera.BaseCameraUnit;
import com.ss.android.vendorcamera.CameraFrame;
import com.ss.android.vendorcamera.CameraLog;
import com.ss.android.vendorcamera.CameraParams;
import com.ss.android.vendorcamera.CameraUnitCallback;
import com.ss.android.vendorcamera.CaptureListener;
import com.ss.android.vendorcamera.OrientationSensor;
import com.ss.android.vendorcamera.OrientationSensor.OrientationListener;
import com.ss.android.vendorcamera.OutputConfig;
import com.ss.android.vendorcamera.OutputRegistry;
import com.ss.android.vendorcamera.PictureListener;
import com.ss.android.vendorcamera.VendorCameraFocusSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances come only from create, so the shared client is set up or reused before a unit is
 * handed out. Everything that needs the open device checks isDeviceReady, which requires the
 * client, the device and its info all to be non-null; resetCamera clears the latter two.
 */
public class TEOpCameraUnit extends BaseCameraUnit {
  private static final String TAG = "TEOpCameraUnit";
  /**
   * Set when the first preview metadata arrives in state 3, so state 4 and the 124 info callback
   * fire once per startCapture, which clears it again.
   */
  private boolean
      previewStarted;
  /**
   * Set by setFeatureParameters when a stabilization, HDR or AI-night change needs a new session
   * while previewing. It is returned to the caller and cleared by startCapture, which also
   * reapplies the stored flash mode while it is set.
   */
  private boolean reCreateStream;
  /**
   * True while the unit runs on rear_main in place of rear_sat. It changes how onCameraOpened
   * releases cameraLock and reports the open, and it tells setFeatureParameters to switch back on
   * the next change of the feature.
   */
  private boolean switchInternally;
  /**
   * Handler passed to open; it is used only to deliver orientation sensor events to
   * orientationListener.
   */
  private Handler handler;
  /**
   * The authentication, camera state, preview and picture callbacks are all passed this handler,
   * so they run on authThread rather than on the thread that made the request.
   */
  private Handler authHandler;
  private HandlerThread authThread;
  /**
   * Closed before each asynchronous request (authentication, openCamera) and opened by the
   * matching callback. block(2500) returns false when no callback opened it within 2500 ms, which
   * callers treat as a timeout.
   */
  private final ConditionVariable cameraLock;
  /**
   * Static, so one client is shared by every unit in the process; create reuses it while
   * authenticated is true.
   */
  private static CameraUnitClient cameraUnitClient;
  /**
   * Written by the authentication listeners on authThread and read by create on the caller's
   * thread.
   */
  private static boolean authenticated;
  private CameraDevice cameraDevice;
  /**
   * Capability info for the open camera and the current mode. It is set in onCameraOpened and
   * switchMode and cleared by resetCamera; while it is null, isDeviceReady is false.
   */
  private CameraDeviceInfo deviceInfo;
  /**
   * Per-mode helper chosen from modeType; startCapture lets it add settings to the session config
   * and tells it when configure has finished.
   */
  private CameraModeHandler modeHandler;
  private CameraUnitCallback unitCallback;
  private OrientationSensor orientationSensor;
  private OutputRegistry outputRegistry;
  private PictureListener pictureListener;
  private CaptureListener captureListener;
  /**
   * Vendor mode name derived from CameraParams.type by toModeType. It selects the mode handler,
   * the session layout in startCapture and which device info is queried.
   */
  private String modeType;
  /**
   * Latest SENSOR_SENSITIVITY from preview metadata, or -1 before any result arrives or when a
   * result lacks the key; getISO returns it.
   */
  private int sensitivity;
  private long startTime; // record the time to capture first frame

  // session configure fail retries until fall back to camera2.
  private int sessionRetries = 5;

  /**
   * Starts the unit idle in video_mode with the ISO unknown. It starts authThread at once so the
   * listeners registered in createCameraClient have a looper to run on; destroy is the only place
   * that stops it.
   */
  private TEOpCameraUnit() {
    previewStarted = false;
    reCreateStream = false;
    switchInternally = false;
    cameraLock = new ConditionVariable();
    sensitivity = -1;
    modeType = "video_mode";
    startTime = 0;

    // create camera authenticate thread/handler
    authThread = new HandlerThread("authentication-thread");
    authThread.start();
    authHandler = new Handler(authThread.getLooper());
  }

  /**
   * Obtains the vendor client and registers success and failure listeners on authHandler. With
   * asynchronous authentication the client is returned at once and authenticated is set later.
   * Otherwise the calling thread blocks up to 2500 ms on cameraLock, and the client is returned
   * only if the success listener has set authenticated, so a failure or timeout yields null.
   * Failures report -428 through unitCallback, which create has not yet set when it calls this.
   */
  private CameraUnitClient createCameraClient(Context context) {
    if (CameraUnitClient.isSupportAsyncAuthenticate(context)) {
      CameraUnitClient client = CameraUnit.getCameraClient(context);
      if (client == null) {
        return null;
      }
      // Async path: the result arrives later on authThread. If it fails, authenticated stays
      // false, and the next create builds a fresh client instead of reusing this one.
      client.addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
        @Override public void onConnectionSucceed() {
          authenticated = true;
          CameraLog.info(TAG, "getCameraClient, AsyncAuthentication success!");
        }
      }, authHandler).addOnConnectionFailedListener(new OnConnectionFailedListener() {
        @Override public void onConnectionFailed(ConnectionResult result) {
          authenticated = false;
          CameraLog.error(TAG, "getCameraClient, AsyncAuthentication Failed!!!");
          if (unitCallback != null) {
            unitCallback.onOpenResult(-428, String.valueOf(11));
          }
        }
      }, authHandler);
      return client;
    } else {
      // not supported asynchronous authentication
      CameraUnitClient client;
      // Closed before the listeners are registered, so a quick success or failure callback still
      // releases the wait below.
      cameraLock.close();
      // Below API 23 no client is requested and null is returned.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        client = CameraUnit.getCameraClient(context);
      } else {
        client = null;
      }

      if (client == null) {
        return null;
      }

      client.addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
        @Override public void onConnectionSucceed() {
          CameraLog.info(TAG, "getCameraClient, Authentication success.");
          authenticated = true;
          cameraLock.open();
        }
      }, authHandler).addOnConnectionFailedListener(new OnConnectionFailedListener() {
        @Override public void onConnectionFailed(ConnectionResult result) {
          CameraLog.error(TAG, "getCameraClient, Authentication Failed!!!");
          authenticated = false;
          cameraLock.open();
          if (unitCallback != null) {
            unitCallback.onOpenResult(-428, String.valueOf(11));
          }
        }
      }, authHandler);
      // Time out for 2500 ms waiting to lock camera authentication
      if (!cameraLock.block(2500)) {
        CameraLog.error(TAG, "getCameraClient, time out waiting to lock camera authentication.");
        if (unitCallback != null) {
          unitCallback.onOpenResult(-428, String.valueOf(11));
        }
      }
      // The success listener is the only place that sets authenticated to true; a failure or a
      // timeout without success leaves it false and yields null here.
      return authenticated ? client : null;
    }
  }

  /**
   * Maps a facing code to the vendor's named camera: 0 rear_main, 1 front_main, 2 rear_wide, 3
   * rear_tele, 5 rear_main_rear_wide, 7 rear_main_front_main, 8 rear_sat. The name is kept only if
   * the client lists the mode for that camera. Any other code, an unsupported mode or an empty
   * camera list gives null. For example, facing 8 with slowvideo_mode returns null unless rear_sat
   * lists slowvideo_mode.
   */
  private String selectCamera(int facing, String modeType) {
    CameraLog.debug(TAG, "selectCamera facing = " + facing + ", modeType = " + modeType);
    String cameraId = null;
    Set<String> supportedCameraList = cameraUnitClient.getAllSupportCameraMode().keySet();
    if (supportedCameraList == null || supportedCameraList.size() <= 0) {
      CameraLog.error(TAG, "selectCamera, Camera list is 0");
    } else {
      switch (facing) {
        case 0:
          cameraId = "rear_main";
          if (!isValidCameraId(cameraId, modeType)) {
            cameraId = null;
          }
          break;
        case 2:
          cameraId = "rear_wide";
          if (!isValidCameraId(cameraId, modeType)) {
            cameraId = null;
          }
          break;
        case 3:
          cameraId = "rear_tele";
          if (!isValidCameraId(cameraId, modeType)) {
            cameraId = null;
          }
          break;
        case 1:
          cameraId = "front_main";
          if (!isValidCameraId(cameraId, modeType)) {
            cameraId = null;
          }
          break;
        case 5:
          cameraId = "rear_main_rear_wide";
          if (!isValidCameraId(cameraId, modeType)) {
            cameraId = null;
          }
          break;
        case 8:
          cameraId = "rear_sat";
          if (!isValidCameraId(cameraId, modeType)) {
            cameraId = null;
          }
          break;
        case 7:
          cameraId = "rear_main_front_main";
          if (!isValidCameraId(cameraId, modeType)) {
            cameraId = null;
          }
          break;
        default:
          cameraId = null;
          break;
      }
      CameraLog.info(TAG, "selectCamera facing: " + facing + " cameraType: " + cameraId);
    }
    return cameraId;
  }

  /**
   * Pairs each physical camera of the current camera with one preview surface by priority
   * (rear_main takes priority 0, front_main 1, rear_wide 2) and starts the preview with
   * previewCallback on authHandler. One invalid or released surface aborts the whole call before
   * anything starts. setAE, setFocus, setZoom, setFeatureParameters and orientationListener call
   * it again right after their setParameter calls.
   */
  private void startPreview(OutputRegistry outputRegistry) {
    CameraLog.info(TAG, "startPreview");
    Map<String, Surface> previewOutput = new HashMap<>();
    CameraDeviceInfo info =
        cameraUnitClient.getCameraDeviceInfo(cameraSetting.cameraKey, modeType);
    List<String> cameraTypeList = info.getPhysicalCameraTypeList();
    List<OutputConfig> previewOutputConfig = this.outputRegistry.getPreviewOutputs();
    if (outputRegistry != null) {
      for (String cameraType : cameraTypeList) {
        for (OutputConfig outputConfig : previewOutputConfig) {
          if ((outputConfig.getSurface() != null && !outputConfig.getSurface().isValid()) || (
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                  && outputConfig.getSurfaceTexture() != null && outputConfig.getSurfaceTexture()
                  .isReleased())) {
            CameraLog.info(TAG, "startPreview failed, preview surface is not valid.");
            return;
          }
          // The first output with a matching priority wins for each type, and types outside these
          // three get no surface. The map is keyed by type, so a multi-camera session can feed
          // rear_main and front_main from separate surfaces.
          if (("rear_main".equals(cameraType) && (outputConfig.getPriority()  == 0))
              || ("front_main".equals(cameraType) && (outputConfig.getPriority()  == 1))
              || ("rear_wide".equals(cameraType) && (outputConfig.getPriority() == 2))) {
            previewOutput.put(cameraType, outputConfig.getSurface());
            break;
          }
        }
      }
    }
    CameraLog.info(TAG, "startPreview add preview surface: " + previewOutput);
    cameraDevice.startPreview(previewOutput, previewCallback, authHandler);
  }

  /**
   * Closes the current device and opens newType through openCamera, blocking the calling thread up
   * to 2500 ms. Callers have switchInternally set during the call, so onCameraOpened skips the
   * open result, runs startCapture for the new camera and only then opens cameraLock. A timeout
   * reports -428 and resets; an exception sets state 6 and reports -401.
   */
  private void switchCameraInternally(String newType) {
    CameraLog.info(TAG, "switchCameraInternally, new camera type = "
        + newType + ", old camera type = " + cameraSetting.cameraKey);
    // resetCamera drops to state 0, and state 1 is set right after, so close treats the switch as
    // an open in progress and ignores it.
    resetCamera();
    cameraLock.close();
    try {
      setCameraStateAndNotify(1);
      cameraSetting.cameraKey = newType;
      cameraUnitClient.openCamera(newType, stateCallback, authHandler);
      if (!cameraLock.block(2500)) {
        CameraLog.warn(TAG, "switchCameraInternally, Time out waiting to lock camera opening.");
        if (unitCallback != null) {
          unitCallback.onOpenResult(-428,
              String.valueOf(11));
        }
        resetCamera();
      }
    } catch (Exception e) {
      CameraLog.debug(TAG, "open camera exception occur", e);
      setCameraStateAndNotify(6);
      resetCamera();
      if (unitCallback != null) {
        unitCallback.onOpenResult(-401, String.valueOf(11));
      }
    }
  }

  /**
   * Builds the vendor feature map that the size queries pass to the device info, so the reported
   * sizes depend on the enabled features. In video_mode on any camera but rear_sat, HDR and
   * stabilization apply except on front_main, video stabilization wins over super stabilization,
   * and AI night video applies on every such camera. In slowvideo_mode a video_fps of {30, 240}
   * becomes the string form of the Range 30 to 240, and a shorter array adds nothing.
   */
  private void getConfiguredFeatures(Map<String, String> features) {
    if (cameraSetting != null && cameraSetting.params != null) {
      if ("video_mode".equals(modeType) && !"rear_sat".equals(cameraSetting.cameraKey)) {
        if (!"front_main".equals(cameraSetting.cameraKey)) {
          if (cameraSetting.params.getBoolean("enable_video_hdr")) {
            features.put(CameraParameter.VIDEO_3HDR_MODE.getKeyName(), "on");
          }
          if (cameraSetting.params.getBoolean(
              "enable_video_stabilization")) {
            features.put(
                CameraParameter.VIDEO_STABILIZATION_MODE.getKeyName(), "video_stabilization");
          } else if (cameraSetting.params.getBoolean(
              "enable_super_Stabilization")) {
            features.put(
                CameraParameter.VIDEO_STABILIZATION_MODE.getKeyName(), "super_stabilization");
          }
        }

        if (cameraSetting.params.getBoolean("enable_ai_night_video")) {
          features.put(CameraParameter.AI_NIGHT_VIDEO_MODE.getKeyName(), String.valueOf(1));
        }
      } else if ("slowvideo_mode".equals(modeType)) {
        int[] fpsRange = cameraSetting.params.getIntArray("video_fps");
        if (fpsRange != null && fpsRange.length >= 2) {
          Range<Integer> range = new Range<>(fpsRange[0], fpsRange[1]);
          features.put(CameraParameter.VIDEO_DYNAMIC_FPS.getKeyName(), range.toString());
        }
      }
    }
    CameraLog.debug(TAG, "getConfiguredFeatures, features: " + features);
  }

  private CameraRecordingCallback recordingCallback = new CameraRecordingCallback() {
    @Override public void onRecordingResult(CameraRecordingResult result) {
      super.onRecordingResult(result);
      if (result != null) {
        CameraLog.info(TAG, "recordingResult = " + result.getRecordingState());
      }
    }
  };

  /**
   * One-shot listener armed by setFocus after client focus mode 2. On its first onChange while
   * previewing, it clears exposure compensation, sets vendor focus mode 2 (reported to clients as
   * mode 4) and restarts the preview. It then unregisters itself whatever the state, so only the
   * first change after a tap is handled.
   */
  private final OrientationListener orientationListener = new OrientationListener() {
    @Override public void onChange() {
      if (isDeviceReady() && 4 == cameraState) {
        cameraDevice.setParameter(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0);
        cameraDevice.setParameter(CameraParameter.FOCUS_MODE, 2);
        try {
          startPreview(outputRegistry);
        } catch (IllegalArgumentException e) {
          CameraLog.debug(TAG, "setFocus exception occurred: ", e);
        }
      }

      CameraLog.info(TAG, "gyro onChange set focus mode to continuous focus.");
      if (orientationSensor != null) {
        orientationSensor.unregisterListener(orientationListener);
      }
    }
  };

  /**
   * State callbacks for the device, delivered on authHandler. Each path that can end a wait opens
   * cameraLock, except onCameraOpened during an internal switch, where an early release would free
   * switchCameraInternally before startCapture has run.
   */
  private final CameraStateCallback stateCallback = new CameraStateCallback() {
    @Override
    public void onSessionConfigured() {
      // CameraDevice configured success.
      super.onSessionConfigured();
      CameraLog.info(TAG, "mCameraStateCallback onSessionConfigured");
    }

    @Override
    public void onSessionConfigureFail(CameraErrorResult cameraErrorResult) {
      // Releases the waiting opener, then reports -401 while sessionRetries lasts; once it reaches
      // 0, the -428 code is sent alongside the fall-back log.
      super.onSessionConfigureFail(cameraErrorResult);
      CameraLog.error(TAG, "mCameraStateCallback onSessionConfigureFail");
      cameraLock.open();
      if (unitCallback != null) {
        if (sessionRetries > 0) {
          sessionRetries--;
          CameraLog.info(TAG, "onSessionConfigureFail, retry opening camera.");
          unitCallback.onOpenResult(-401,
              String.valueOf(11));
        } else {
          CameraLog.info(TAG, "onSessionConfigureFail, fall back to camera2.");
          unitCallback.onOpenResult(-428,
              String.valueOf(11));
        }
      }
    }

    @Override
    public void onCameraOpened(CameraDevice cameraDevice) {
      // Callback which is triggered when the camera
      // is opened to notify the calling application.
      super.onCameraOpened(cameraDevice);
      CameraLog.info(TAG, "mCameraStateCallback onCameraOpened");
      // State 2 means the device is open but has no session; startCapture accepts only this state.
      setCameraStateAndNotify(2);
      TEOpCameraUnit.this.cameraDevice = cameraDevice;
      CameraLog.info(TAG, "onCameraOpened, mSwitchCameraInternally = " + switchInternally);
      // On a normal open, the waiting open call is released here. On an internal switch, the
      // release waits until the startCapture below has run.
      if (!switchInternally) {
        cameraLock.open();
      }

      // Rebuilds the device info and the mode handler for the new device; a modeType outside these
      // five leaves the previous handler in place.
      deviceInfo = getCameraDeviceInfo(modeType, cameraSetting.cameraKey);
      if ("video_mode".equals(modeType)) {
        modeHandler = new VideoCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
      } else if ("photo_mode".equals(modeType)) {
        modeHandler = new PhotoCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
      } else if ("night_mode".equals(modeType)) {
        modeHandler = new NightCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
      } else if ("slowvideo_mode".equals(modeType)) {
        modeHandler = new SlowVideoCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
      } else if ("multi_camera_mode".equals(modeType)) {
        modeHandler = new MultiCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
      }

      // A normal open reports success with 0. An internal switch instead restarts the session on
      // the new camera, which is possible because the state is already 2 here.
      if (!switchInternally) {
        if (unitCallback != null) {
          unitCallback.onOpenResult(0, String.valueOf(11));
        }
      } else {
        if (switchInternally) {
          startCapture();
          cameraLock.open();
        }
      }
    }

    @Override
    public void onCameraClosed() {
      // Callback which is triggered when camera gets close.
      super.onCameraClosed();
      CameraLog.info(TAG, "mCameraStateCallback onCameraClosed mSwitchCameraInternally = "
          + switchInternally);
      if (!switchInternally) {
        cameraLock.open();
      }
    }

    @Override
    public void onCameraDisconnected() {
      // Callback which is triggered when camera gets disconnected.
      super.onCameraDisconnected();
      cameraLock.open();
      CameraLog.error(TAG, "mCameraStateCallback onCameraDisconnected");
    }

    @Override
    public void onCameraError(CameraErrorResult cameraErrorResult) {
      // Callback which is triggered in case of any error.
      super.onCameraError(cameraErrorResult);
      // Releases any waiting opener, returns to state 0 and reports -401, the same code the
      // session retry path uses.
      cameraLock.open();
      if (cameraErrorResult != null) {
        CameraLog.error(TAG, "mCameraStateCallback onCameraError, result: "
            + cameraErrorResult.getErrorInfo());
      }
      setCameraStateAndNotify(0);
      if (unitCallback != null) {
        // tells client mCameraState is IDLE when onCameraError.
        unitCallback.onOpenResult(-401,
            String.valueOf(11));
      }
    }
  };

  /**
   * Runs for every preview result. The first one after startCapture (state 3) moves the unit to
   * state 4 and sends info 124, after which setAE, setFocus, setZoom and takePicture are allowed.
   * startTime lets the log show how long that first result took.
   */
  private final CameraPreviewCallback previewCallback = new CameraPreviewCallback() {
    @Override
    public void onPreviewMetaReceived(CameraPreviewResult cameraPreviewResult) {
      // Preview result callback to receive metadata.
      if (cameraPreviewResult != null) {
        if (!previewStarted && cameraState == 3) {
          previewStarted = true;
          setCameraStateAndNotify(4);
          unitCallback.onInfo(124, 0,
              "Camera finished starting preview.");
          CameraLog.info(TAG, "onPreviewMetaReceived, capture the first frame of metadata, "
              + "cost time = " + (System.currentTimeMillis() - startTime));
        }
        // Refreshed on every result, so getISO reflects the latest frame; a result without the key
        // resets it to -1.
        sensitivity = cameraPreviewResult.get(CaptureResult.SENSOR_SENSITIVITY) != null
            ? cameraPreviewResult.get(CaptureResult.SENSOR_SENSITIVITY) : -1;
      }
      super.onPreviewMetaReceived(cameraPreviewResult);
    }
  };

  /**
   * Results of takePicture, delivered on authHandler. Only failures and received images reach
   * pictureListener; metadata and shutter events are only logged.
   */
  private final CameraPictureCallback pictureCallback = new CameraPictureCallback() {
    @Override
    public void onCaptureFailed(CameraPictureResult cameraPictureResult) {
      super.onCaptureFailed(cameraPictureResult);
      CaptureFailure failure = null;
      if (cameraPictureResult != null) {
        failure = cameraPictureResult.getCaptureFailure();
        CameraLog.error(TAG, "onCaptureFailed: " + failure);
      }
      if (pictureListener == null) {
        return;
      }
      // The failure's reason code is folded into the message, and a null result gives the
      // unknown-reason text.
      pictureListener.onPictureFailed(failure != null
          ? "Capture failed because of " + failure.getReason()
          : "Capture failed because of unknown reason.");
    }

    @Override
    public void onCaptureMetaReceived(CameraPictureResult cameraPictureResult) {
      super.onCaptureMetaReceived(cameraPictureResult);
      CameraLog.info(TAG, "onCaptureMetaReceived");
    }

    @Override
    public void onCaptureShutter(long timeStamp) {
      super.onCaptureShutter(timeStamp);
      CameraLog.info(TAG, "onCaptureShutter");
    }

    @Override
    public void onImageReceived(CameraPictureImage cameraPictureImage) {
      super.onImageReceived(cameraPictureImage);
      CameraLog.info(TAG, "onImageReceived, image = " + cameraPictureImage);
      if (cameraPictureImage == null) {
        return;
      }
      if (pictureListener == null) {
        return;
      }
      // Wraps the vendor image with its format and size; a null image or a missing listener drops
      // the picture without a report.
      CameraFrame frame = new CameraFrame(cameraPictureImage.getImage(),
          cameraPictureImage.getFormat(), cameraPictureImage.getWidth(),
          cameraPictureImage.getHeight(), 0);
      pictureListener.onPictureTaken(1, frame);
    }
  };

  /**
   * Builds a unit and makes sure a shared, authenticated client exists, creating one through the
   * new unit if the static client is missing or not authenticated. An existing authenticated
   * client is reused without contacting the service. If no client results, the unit's
   * authentication thread is stopped and null is returned, so callers must handle null.
   */
  public static BaseCameraUnit create(Context context) {
    CameraLog.info(TAG, "create camera unit...sCameraUnitClient = " + cameraUnitClient
        + ", sbAuthSuccess = " + authenticated);
    TEOpCameraUnit unit = new TEOpCameraUnit();
    if (cameraUnitClient == null || !authenticated) {
      cameraUnitClient = unit.createCameraClient(context);
      if (cameraUnitClient == null) {
        unit.destroy();
        return null;
      }
    }
    return unit;
  }

  /**
   * Returns the sensor sensitivity range as (max, min) only when it spans at least 100 to 800. For
   * example, a range of 50 to 3200 gives [3200, 50], while 100 to 400 gives an empty list, as does
   * missing device info.
   */
  private List<Long> getSupportedISORange(String cameraId, String modeType) {
    List<Long> isoRange = new ArrayList<>();
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraId);
    if (deviceInfo == null) {
      return isoRange;
    }
    Range<Integer> range = deviceInfo.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
    if (range != null && range.getUpper() >= 800 && range.getLower() <= 100) {
      // Only report ranges that cover 100 to 800, as (max, min).
      isoRange.add(range.getUpper().longValue());
      isoRange.add(range.getLower().longValue());
      CameraLog.info(TAG, "getSupportedISORange, iso range = " + isoRange);
    }

    return isoRange;
  }

  /**
   * Translates the vendor's flash mode names into the client codes used by setFlashMode: auto 0,
   * off 1, on 2, torch 3. The vendor order is kept and unknown names are skipped, so ["torch",
   * "off"] becomes [3, 1].
   */
  private List<Integer> getSupportedFlashModes(String cameraId, String curModeType) {
    List<Integer> flashModes = new ArrayList<>();
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(curModeType, cameraId);
    if (deviceInfo == null) {
      return flashModes;
    }
    List<String> supportedFlashModes =
        deviceInfo.getPreviewParameterRange(CameraParameter.FLASH_MODE);
    if (supportedFlashModes == null) {
      CameraLog.error(TAG, "getSupportedFlashMode failed, flash mode is not available");
      return new ArrayList<>();
    }
    for (int i = 0; i < supportedFlashModes.size(); i++) {
      String flashmode = supportedFlashModes.get(i);
      switch (flashmode) {
        case "torch":
          flashModes.add(3);
          break;
        case "off":
          flashModes.add(1);
          break;
        case "auto":
          flashModes.add(0);
          break;
        case "on":
          flashModes.add(2);
          break;
        default:
          break;
      }
    }
    return flashModes;
  }

  /**
   * Wraps the whole AE target FPS range array as the single element of the list, so callers read
   * get(0) for all ranges. A missing or empty array gives an empty list.
   */
  private List<Range<Integer>[]> getAvailableFpsRanges(String cameraId, String modeType) {
    List<Range<Integer>[]> fpsRanges = new ArrayList<>();
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraId);
    if (deviceInfo == null) {
      return fpsRanges;
    }

    Range<Integer>[] supportedFPSRanges =
        deviceInfo.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
    CameraLog.info(TAG, "getAvailableFPSRanges, supportedFPSRanges = "
        + Arrays.toString(supportedFPSRanges));
    if (supportedFPSRanges != null && supportedFPSRanges.length > 0) {
      fpsRanges.add(supportedFPSRanges);
    }

    return fpsRanges;
  }

  /**
   * Maps the client mode code to a vendor mode: 0 video, 1 and 3 photo, 4 night, 5 slow video, 6
   * multi-camera. Any other code, 2 included, falls back to video_mode.
   */
  private String toModeType(int cameraMode) {
    String modeType = "video_mode";
    switch (cameraMode) {
      case 0:
        modeType = "video_mode";
        break;
      case 1:
      case 3:
        modeType = "photo_mode";
        break;
      case 4:
        modeType = "night_mode";
        break;
      case 5:
        modeType = "slowvideo_mode";
        break;
      case 6:
        modeType = "multi_camera_mode";
        break;
      default:
        break;
    }
    return modeType;
  }

  /**
   * True only when the client's mode map lists modeType for cameraId; a missing map or camera
   * entry counts as unsupported.
   */
  private boolean isValidCameraId(String cameraId, String modeType) {
    Map<String, List<String>> supportedModes =
        cameraUnitClient.getAllSupportCameraMode();
    CameraLog.debug(TAG, "isValidCameraId, modeType: " + modeType + ", cameraId: " + cameraId
        + ", modes = " + supportedModes);
    if (supportedModes == null
        || supportedModes.get(cameraId) == null
        || !supportedModes.get(cameraId).contains(modeType)) {
      return false;
    }
    return true;
  }

  /**
   * Lists the feature keys a client may toggle for a camera and mode, from the device info and the
   * global mode map. Wide-angle support is reported whenever rear_wide supports the same mode,
   * whatever cameraId is. Flash is checked per camera. Stabilization, video HDR and AI night are
   * added only in video_mode, video_fps in slow video, super night in night mode and capture HDR
   * in photo mode. Missing info or a missing mode map gives an empty list.
   */
  private List<String> getModeSupportedFeatures(String cameraId, String modeType) {
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraId);
    if (deviceInfo == null) {
      CameraLog.error(TAG, "getModeSupportedFeature failed, deviceInfo is null");
      return new ArrayList<>();
    }

    List<String> modeFeatures = new ArrayList<>();
    Map<String, List<String>> allSupportCameraMode = cameraUnitClient.getAllSupportCameraMode();
    if (allSupportCameraMode == null) {
      CameraLog.error(TAG, "getModeSupportedFeature failed, getAllSupportCameraMode is "
          + "null, cameraId = " + cameraId + " modeType = " + modeType);
      return new ArrayList<>();
    }

    if (allSupportCameraMode.get("rear_wide") != null
        && allSupportCameraMode.get("rear_wide").contains(modeType)) {
      modeFeatures.add("device_support_wide_angle_mode");
    }

    if (deviceInfo.isSupportPreviewParameter(CameraParameter.FLASH_MODE)) {
      modeFeatures.add("flash_mode");
    }

    switch(modeType) {
      case "video_mode":
        if (deviceInfo.isSupportConfigureParameter(CameraParameter.VIDEO_STABILIZATION_MODE)) {
          List<String> stabilization =
              deviceInfo.getConfigureParameterRange(CameraParameter.VIDEO_STABILIZATION_MODE);
          if (stabilization != null) {
            if (stabilization.contains("super_stabilization")) {
              modeFeatures.add("enable_super_Stabilization");
            }
            if (stabilization.contains("video_stabilization")) {
              modeFeatures.add("enable_video_stabilization");
            }
          }
        }
        if (deviceInfo.isSupportConfigureParameter(CameraParameter.VIDEO_3HDR_MODE)) {
          modeFeatures.add("enable_video_hdr");
        }
        if (deviceInfo.isSupportConfigureParameter(CameraParameter.AI_NIGHT_VIDEO_MODE)) {
          modeFeatures.add("enable_ai_night_video");
        }
        break;
      case "slowvideo_mode":
        modeFeatures.add("video_fps");
        break;
      case "night_mode":
        modeFeatures.add("enable_capture_super_night");
        break;
      case "photo_mode":
        if (deviceInfo.isSupportPreviewParameter(CameraParameter.CAPTURE_HDR_MODE)) {
          modeFeatures.add("enable_capture_hdr");
        }
        break;
      default:
        break;
    }
    CameraLog.info(TAG, "getModeSupportedFeature supportedFeatures = " + modeFeatures);
    return modeFeatures;
  }

  /**
   * Passes formats 1, 3 and 4 through and turns every other value into 2, the same type
   * getSupportedPreviewSizes requests.
   */
  private int toImageType(int imageFormat) {
    int format = 2;
    switch(imageFormat) {
      case 1:
        format = 1;
        break;
      case 3:
        format = 3;
        break;
      case 4:
        format = 4;
        break;
      default:
        break;
    }
    return format;
  }

  /**
   * Returns null while the unit is idle (state 0) or when any input is missing, so capability
   * queries only answer once open has begun. In multi_camera_mode, an info that groups more than
   * one physical camera is replaced by the rear_main multi-camera info. Synchronized on the unit;
   * it is called from client threads and, through onCameraOpened, from authThread.
   */
  private synchronized CameraDeviceInfo getCameraDeviceInfo(String modeType, String cameraType) {
    CameraLog.debug(TAG, "getCameraDeviceInfo, modeType = " + modeType + ", cameraType = " + cameraType);
    if (cameraUnitClient == null || cameraState == 0
        || modeType == null || cameraType == null) {
      return null;
    }

    CameraDeviceInfo deviceInfo = cameraUnitClient.getCameraDeviceInfo(cameraType, modeType);
    if ("multi_camera_mode".equals(modeType) && deviceInfo != null
        && deviceInfo.getPhysicalCameraTypeList().size() > 1) {
      deviceInfo = cameraUnitClient.getCameraDeviceInfo("rear_main", "multi_camera_mode");
    }
    CameraLog.debug(TAG, "getCameraDeviceInfo, deviceInfo = " + deviceInfo);
    return deviceInfo;
  }

  /**
   * Maps a client flash code to the vendor name (0 auto, 1 off, 2 on, 3 torch; unknown codes mean
   * off), checks it against the device's preview flash range and sets it. Returns -100 when the
   * mode is unsupported and 0 on success; setFeatureParameters stores the new mode only on 0.
   */
  private int setFlashMode(int torchState) {
    if (!isDeviceReady()) {
      CameraLog.error(TAG, "setFlashMode, device is not ready.");
    }

    String mode = "off";
    switch (torchState) {
      case 0:
        mode = "auto";
        break;
      case 2:
        mode = "on";
        break;
      case 3:
        mode = "torch";
        break;
      case 1:
        mode = "off";
        break;
      default:
        break;
    }

    // must check flash mode support by camera before set flash mode.
    List<String> supportedFlashModes =
        deviceInfo.getPreviewParameterRange(CameraParameter.FLASH_MODE);
    if (supportedFlashModes == null || !supportedFlashModes.contains(mode)) {
      CameraLog.error(TAG, "setFlashMode, flashMode: " + mode + " is not supported in System!");
      return -100;
    }
    cameraDevice.setParameter(CameraParameter.FLASH_MODE, mode);
    return 0;
  }

  /**
   * Returns true if the rear main and front main cameras together support multi camera mode.
   *
   * @param context used to get the CameraUnitClient.
   * @param mode only 7 is checked, any other value returns false.
   */
  public static boolean isDualCameraModeSupported(Context context, int mode) {
    // Fetches its own client rather than using the shared static one; any exception from the
    // service is logged and reported as unsupported.
    boolean support = false;
    CameraUnitClient cameraUnitClient = null;

    try {
      cameraUnitClient = CameraUnit.getCameraClient(context);
      if (cameraUnitClient != null && mode == 7) {
        Map<String, List<String>> supportedModes = cameraUnitClient.getAllSupportCameraMode();
        if (supportedModes != null
            && supportedModes.get("rear_main_front_main") != null
            && supportedModes.get("rear_main_front_main").contains("multi_camera_mode")) {
          support = true;
        }
      }
    } catch (Exception e) {
      CameraLog.debug(TAG, "isDualCameraModeSupported, exception occurred.", e);
    }
    CameraLog.info(TAG, "isDualCameraModeSupported, support = " + support);
    return support;
  }

  /**
   * Stores the camera for cameraSetting.mode, a facing code, in cameraKey. If that camera lacks
   * the mode, it falls back to the first camera in the client's key set iteration order. The
   * fallback is accepted only for rear_main or front_main, with mode rewritten to 0 or 1 to match.
   * Any other first key returns -1, as does an empty list.
   */
  private int selectDefaultCamera() {
    String cameraId = selectCamera(cameraSetting.mode, modeType);
    if ("".equals(cameraId) || cameraId == null) {
      CameraLog.warn(TAG, "selectCamera, could not find available camera id");
      Set<String> supportedCameraList = cameraUnitClient.getAllSupportCameraMode().keySet();
      if (supportedCameraList.isEmpty()) {
        CameraLog.warn(TAG, "selectCamera, camera list is empty.");
        return -1;
      }
      cameraSetting.cameraKey = (String) supportedCameraList.toArray()[0];
      if ("rear_main".equals(cameraSetting.cameraKey)) {
        cameraSetting.mode = 0;
      } else if ("front_main".equals(cameraSetting.cameraKey)) {
        cameraSetting.mode = 1;
      } else {
        CameraLog.warn(TAG, "Unknown facing.");
        return -1;
      }
    } else {
      cameraSetting.cameraKey = cameraId;
    }
    return 0;
  }

  /**
   * Opens the camera chosen from params and blocks until a state callback opens cameraLock or 2500
   * ms pass. Returns -100 for null params, -108 without a client, -1 when no camera can be chosen,
   * -401 on timeout and 0 otherwise. onCameraError and onSessionConfigureFail also open the lock,
   * so a 0 return does not prove the device opened; the outcome arrives through onOpenResult. An
   * openCamera exception is reported as -401 there but still returns 0.
   */
  @Override public int open(Handler handler, CameraParams params) {
    int openResult;
    if (params == null) {
      CameraLog.error(TAG, "open camera failed, cameraSetting is null");
      if (unitCallback != null) {
        unitCallback.onOpenResult(-401,
            String.valueOf(11));
      }
      return -100;
    }
    CameraLog.debug(TAG, "open, camera mode = " + params.type);
    if (cameraUnitClient == null) {
      CameraLog.error(TAG, "open, mCameraUnitClient is null.");
      return -108;
    }
    // A non-idle state is only logged, and the open still proceeds.
    if (cameraState != 0) {
      CameraLog.info(TAG, "open, camera state is not idle, no need to open camera.");
    }
    this.handler = handler;
    cameraSetting = params;
    setCameraStateAndNotify(1);
    modeType = toModeType(cameraSetting.type);
    openResult = selectDefaultCamera();
    if (openResult != 0) {
      setCameraStateAndNotify(0);
      if (unitCallback != null) {
        unitCallback.onOpenResult(-428,
            String.valueOf(11));
      }
      return openResult;
    }

    // Closed before openCamera, so a lock left open by an earlier callback cannot let block return
    // at once.
    cameraLock.close();
    try {
      cameraUnitClient.openCamera(cameraSetting.cameraKey, stateCallback, authHandler);
      if (!cameraLock.block(2500)) {
        CameraLog.warn(TAG, "open, time out waiting to lock camera opening.");
        setCameraStateAndNotify(0);
        if (unitCallback != null) {
          unitCallback.onOpenResult(-428,
              String.valueOf(11));
        }
        return -401;
      }
    } catch (Exception e) {
      CameraLog.debug(TAG, "open camera exception occur", e);
      setCameraStateAndNotify(6);
      resetCamera();
      if (unitCallback != null) {
        unitCallback.onOpenResult(-401, String.valueOf(11));
      }
      return 0;
    }

    return 0;
  }

  /**
   * Turns the client's device orientation into a JPEG orientation using the sensor mount; -1 means
   * use the sensor orientation as it is. Front cameras subtract and others add. For example, a
   * front sensor at 270 with orientation 90 gives (270 - 90 + 360) % 360 = 180, and a rear sensor
   * at 90 with orientation 270 gives 0.
   */
  public int computeOrientation(CameraDeviceInfo deviceInfo, int orientation) {
    int newOrientation = orientation;
    Integer facing = deviceInfo.get(CameraCharacteristics.LENS_FACING);
    if (-1 == orientation) {
      newOrientation = deviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
    } else if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
      newOrientation = (deviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION) - orientation
          + 360) % 360;
    } else {
      newOrientation = (deviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION) + orientation)
          % 360;
    }

    return newOrientation;
  }

  /**
   * Resets exposure compensation to 0, then sets an AE region around the tap with auto control and
   * AE on, and restarts the preview. Only allowed in state 4; returns -1 otherwise or if the
   * restart throws. Null settings still reset the compensation and restart the preview.
   */
  @Override public int setAE(VendorCameraFocusSettings focusSettings) {
    if (!isDeviceReady()) {
      return -1;
    }

    if (4 != cameraState) {
      CameraLog.error(TAG, "setAE failed, camera is not previewing, mCameraState = " + cameraState);
      return -1;
    }

    cameraDevice.setParameter(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0);
    if (focusSettings != null) {
      CameraLog.debug(TAG, "SENSOR_INFO_ACTIVE_ARRAY_SIZE: rectSensorActiveArraySize = "
          + getCameraCharacteristic(cameraSetting.mode,
          CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
      // Type 1 gives the metering rectangle, whose side is twice the focus one.
      RectF aeRect = getFocusRect(focusSettings, 1);
      cameraDevice.setParameter(CameraParameter.AE_REGIONS, aeRect);
      cameraDevice.setParameter(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
      cameraDevice.setParameter(CaptureRequest.CONTROL_AE_MODE,
          CaptureRequest.CONTROL_AE_MODE_ON);
      CameraLog.info(TAG, "setAE, aeRect = " + aeRect);
    }

    try {
      startPreview(outputRegistry);
    } catch (IllegalArgumentException e) {
      CameraLog.debug(TAG, "setAE exception occurred: ", e);
      return -1;
    }
    return 0;
  }

  /**
   * Converts the client focus mode to the vendor code (1 to 1, 2 to 3, 3 to 4, 4 to 2, anything
   * else to 3), the inverse of getSupportedAutoFocus. It sets that code with AF and AE regions and
   * restarts the preview. Client mode 2 also arms orientationListener, so the next orientation
   * change moves focus to vendor mode 2. Returns -440 before the device is ready, and -1 outside
   * state 4 or when the restart throws.
   */
  @Override public int setFocus(int mode, VendorCameraFocusSettings focusSettings) {
    int focusMode;
    boolean needCallback = false;
    if (!isDeviceReady()) {
      CameraLog.error(TAG, "setFocus failed, device is not ready");
      return -440;
    }

    if (4 != cameraState) {
      CameraLog.error(TAG, "setFocus failed, camera is not previewing, mCameraState = "
          + cameraState);
      return -1;
    }

    switch (mode) {
      case 1:
        focusMode = 1;
        break;
      case 2:
        focusMode = 3;
        needCallback = true;
        break;
      case 3:
        focusMode = 4;
        break;
      case 4:
        focusMode = 2;
        break;
      default:
        focusMode = 3;
        break;
    }
    cameraDevice.setParameter(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0);
    cameraDevice.setParameter(CameraParameter.FOCUS_MODE, focusMode);
    if (focusSettings != null) {
      CameraLog.debug(TAG, "SENSOR_INFO_ACTIVE_ARRAY_SIZE: rectSensorActiveArraySize = "
          + getCameraCharacteristic(cameraSetting.mode,
          CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
      
      RectF focusRect = getFocusRect(focusSettings, 0);
      RectF aeRect = getFocusRect(focusSettings, 1);
      cameraDevice.setParameter(CameraParameter.AF_REGIONS, focusRect);
      cameraDevice.setParameter(CameraParameter.AE_REGIONS, aeRect);
      CameraLog.info(TAG, "setFocus focus rect = " + focusRect + " aeRect = " + aeRect);
    }
    CameraLog.info(TAG, "setFocus focus mode = " + focusMode);
    try {
      startPreview(outputRegistry);
    } catch (IllegalArgumentException e) {
      CameraLog.debug(TAG, "setFocus exception occurred: ", e);
      return -1;
    }

    if (needCallback) {
      if (orientationSensor != null) {
        orientationSensor.registerListener(orientationListener, handler);
      }
    }
    return 0;
  }

  /**
   * Builds a rectangle normalized to the view, centred on the tap, with a side of scale * 90 + 0.5
   * truncated, doubled for metering. With x 540, y 960, a 1080 by 1920 view and scale 1, the side
   * is 90, giving left 0.4583, top 0.4766, right 0.5417 and bottom 0.5234; the metering side is
   * 180. Nothing here clamps the result, so taps near an edge give values outside 0 to 1.
   */
  protected RectF getFocusRect(VendorCameraFocusSettings focusSettings, int focusType) {
    float rawCoordX = focusSettings.getX();
    float rawCoordY = focusSettings.getY();

    float radius = focusSettings.getScale() * 90 + 0.5f;
    Integer focusSize = Float.valueOf(radius).intValue();
    // the metering area is twice as large as the focus area
    if (focusType != 0) {
      focusSize = focusSize * 2;
    }
    int sensitivityWidth = focusSettings.getWidth();
    int sensitivityHeight = focusSettings.getHeight();

    RectF rect = new RectF((rawCoordX / (float) sensitivityWidth) - (1.0f *  focusSize / sensitivityWidth / 2),
        (rawCoordY / (float) sensitivityHeight) - (1.0f * focusSize / sensitivityHeight / 2),
        (rawCoordX / (float) sensitivityWidth) + (1.0f * focusSize / sensitivityWidth / 2),
        (rawCoordY / (float) sensitivityHeight) + (1.0f * focusSize / sensitivityHeight / 2));
    return rect;
  }

  /**
   * Reads a static characteristic for a facing code. In multi_camera_mode it reads the video_mode
   * info of front_main for facing 1 and of rear_main otherwise. In other modes it goes through
   * selectCamera, so a facing without the current mode returns null, as does an idle unit.
   */
  @Override public <T> T getCameraCharacteristic(int facing, CameraCharacteristics.Key<T> key) {
    CameraDeviceInfo deviceInfo;
    if ("multi_camera_mode".equals(modeType)) {
      // only get parameter in video mode when in multi_camera_mode.
      deviceInfo = getCameraDeviceInfo("video_mode", (facing == 1)
          ? "front_main" : "rear_main");
    } else {
      deviceInfo = getCameraDeviceInfo(
          modeType, selectCamera(facing, modeType));
    }

    if (deviceInfo == null) {
      CameraLog.error(TAG, "get parameter failed, deviceInfo is null");
      return null;
    }
    return deviceInfo.<T>get(key);
  }

  /**
   * Uses the open camera and current mode, so cameraSetting must already have been set by open.
   */
  @Override public List<String> getCurrentModeSupportedFeatures() {
    CameraLog.info(TAG, "getCurrentModeSupportedFeature cameraId = " +
        cameraSetting.cameraKey + ", mModeType = " + modeType);
    return getModeSupportedFeatures(cameraSetting.cameraKey, modeType);
  }

  /**
   * Video modes report picture sizes from the photo_mode info, with the configured feature map
   * applied; an idle unit returns null.
   */
  @Override public List<Size> getSupportedCaptureSizes(int imageFormat) {
    String type = modeType;
    if ("video_mode".equals(modeType) || "slowvideo_mode".equals(modeType)) {
      type = "photo_mode";
    }
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(type, cameraSetting.cameraKey);
    if (deviceInfo == null) {
      CameraLog.error(TAG, "getSupportedCaptureSizes, deviceInfo is null");
      return null;
    }

    Map<String, String> features = new HashMap<>();
    List<Size> sizes;
    getConfiguredFeatures(features);
    sizes = deviceInfo.getSupportPictureSize(features);
    return sizes;
  }

  /**
   * Lists toggleable features for any facing and mode, not just the open ones, yet
   * getModeSupportedFeatures still returns an empty list while the unit is idle. The HashSet
   * removes duplicates and does not keep their order.
   */
  @Override public List<String> getAllSupportedFeatures(int facing, int modeType) {
    String modeTypeStr = toModeType(modeType);
    if (cameraUnitClient == null) {
      CameraLog.error(TAG, "getAllSupportedFeature failed, cameraUnitClient is null, facing = "
          + facing);
      return new ArrayList<>();
    }

    String cameraId = selectCamera(facing, modeTypeStr);
    if (cameraId == null) {
      CameraLog.error(TAG, "getAllSupportedFeature failed, cameraId is null, facing = " + facing);
      return new ArrayList<>();
    }

    Map<String, List<String>> allSupportModes = cameraUnitClient.getAllSupportCameraMode();
    if (allSupportModes == null) {
      CameraLog.error(TAG, "getAllSupportedFeature failed, getAllSupportCameraMode is null");
      return new ArrayList<>();
    }
    CameraLog.info(TAG, "getAllSupportedFeature, allModes = "
        + allSupportModes + ", cameraId = " + cameraId + ", cameraUnitMode = " + modeTypeStr);
    List<String> modes = allSupportModes.get(cameraId);
    if (modes == null || !modes.contains(modeTypeStr)) {
      CameraLog.error(TAG, "getAllSupportedFeature failed, supportedModes are null "
          + "or do not support this mode.");
      return new ArrayList<>();
    }

    List<String> supportFeatures = getModeSupportedFeatures(cameraId, modeTypeStr);
    Set<String> set = new HashSet<>(supportFeatures);
    return new ArrayList<>(set);
  }

  /**
   * Dispatches on the key name: flash_mode, the AE target FPS ranges key and support_iso are
   * answered with the lists built above, and other keys go to the base class. The casts are
   * unchecked, so callers must expect each helper's element type (Integer, Range array or Long).
   */
  @Override public <T> List<T> getFeatureParameterRange(CameraCharacteristics.Key<T> key, int facing, int mode) {
    String modeTypeStr = toModeType(mode);
    String cameraId = selectCamera(facing, modeTypeStr);
    if (cameraId == null) {
      CameraLog.warn(TAG, "getFeatureParameterRange failed, cameraType is null facing = "
          + facing + " mode = " + mode);
      return new ArrayList<>();
    }

    if ("flash_mode".equals(key.getName())) {
      return (List<T>) getSupportedFlashModes(cameraId, modeTypeStr);
    } else if (CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES.
        getName().equals(key.getName())) {
      return (List<T>) getAvailableFpsRanges(cameraId, modeTypeStr);
    } else if ("support_iso".equals(key.getName())) {
      return (List<T>) getSupportedISORange(cameraId, modeTypeStr);
    } else {
      return super.getFeatureParameterRange(key, facing, mode);
    }
  }

  /**
   * get the supported preview sizes of the current mode, video sizes in video modes.
   */
  @Override
  public <T> List<Size> getSupportedPreviewSizes(Class<T> klass) {
    List<Size> sizes;
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraSetting.cameraKey);
    if (deviceInfo == null) {
      CameraLog.error(TAG, "getSupportedPreviewSizes, deviceInfo is null");
      return null;
    }

    Map<String, String> features = new HashMap<>();
    getConfiguredFeatures(features);
    // Video modes return the video sizes; other modes request preview sizes for format type 2.
    if ("video_mode".equals(modeType) || "slowvideo_mode".equals(modeType)) {
      sizes = deviceInfo.getSupportVideoSize(features);
    } else {
      sizes = deviceInfo.getSupportPreviewSize(2, features);
    }

    return sizes;
  }

  /**
   * get the all the supported sizes for record.
   */
  @Override
  public <T> List<Size> getSupportedVideoSizes(Class<T> klass, int frameRate) {
    List<Size> sizes;
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraSetting.cameraKey);
    if (deviceInfo == null) {
      CameraLog.error(TAG, "getSupportedVideoSizes, deviceInfo is null");
      return null;
    }

    Map<String, String> features = new HashMap<>();
    getConfiguredFeatures(features);
    sizes = deviceInfo.getSupportVideoSize(features);
    return sizes;
  }

  /**
   * Expected before startCapture, which reads the output registry and reports through
   * unitCallback.
   */
  @Override public void setCallbacks(CameraUnitCallback callback, PictureListener pictureListener,
      CaptureListener captureListener, OutputRegistry outputRegistry) {
    this.unitCallback = callback;
    this.outputRegistry = outputRegistry;
    this.pictureListener = pictureListener;
    this.captureListener = captureListener;
  }

  /**
   * Changes only the mode bookkeeping: modeType, cameraSetting.type, the device info and the mode
   * handler. The open device is not reconfigured here; the new handler and session layout apply at
   * the next startCapture. A code that maps to the current mode returns at once.
   */
  @Override public void switchMode(CameraParams newParams) {
    if (!isDeviceReady()) {
      CameraLog.error(TAG, "switchMode failed, device is not ready");
      return;
    }

    if (newParams == null) {
      CameraLog.error(TAG, "switchMode failed, setting is null");
      return;
    }

    String newModeType = toModeType(newParams.type);
    if (modeType.equals(newModeType)) {
      CameraLog.info(TAG, "switchMode return, mode is same type = " + newModeType);
      return;
    }

    CameraLog.info(TAG, "switchMode to " + newModeType);
    modeType = newModeType;
    cameraSetting.type = newParams.type;
    deviceInfo = getCameraDeviceInfo(modeType, cameraSetting.cameraKey);

    if ("video_mode".equals(modeType)) {
      modeHandler = new VideoCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
    } else if ("photo_mode".equals(modeType)) {
      modeHandler = new PhotoCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
    } else if ("night_mode".equals(modeType)) {
      modeHandler = new NightCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
    } else if ("slowvideo_mode".equals(modeType)) {
      modeHandler = new SlowVideoCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
    } else if ("multi_camera_mode".equals(modeType)) {
      modeHandler = new MultiCameraUnit(cameraDevice, deviceInfo, cameraSetting, features);
    }
  }

  /**
   * Sets the zoom ratio and notifies onZoomChanged before restarting the preview, so the listener
   * hears the value even if the restart then throws and -1 is returned.
   */
  @Override public int setZoom(float zoomValue) {
    if (!isDeviceReady()) {
      CameraLog.error(TAG, "setZoom failed, you must open camera first.");
      return -440;
    }

    if (4 != cameraState) {
      CameraLog.error(TAG, "setZoom failed, camera is not previewing, mCameraState = "
          + cameraState);
      return -1;
    }
    cameraDevice.setParameter(CameraParameter.ZOOM_RATIO, zoomValue);
    CameraLog.info(TAG, "setZoom zoom value = " + zoomValue);
    if (unitCallback != null) {
      unitCallback.onZoomChanged(zoomValue);
    }

    try {
      startPreview(outputRegistry);
    } catch (IllegalArgumentException e) {
      CameraLog.debug(TAG, "setZoom exception occurred: ", e);
      return -1;
    }
    return 0;
  }

  @Override public void setOrientationSensor(OrientationSensor orientationSensor) {
    this.orientationSensor = orientationSensor;
  }

  /**
   * Applies client feature toggles, each only when it differs from the stored features bundle.
   * Super night and an fps change reaching 240 are handled first; they switch mode and return
   * false straight away, so no other key in the bundle is applied. Remaining keys must pass
   * CameraParams.ParamTypes validation. Returns true when the session must be rebuilt; otherwise a
   * changed flash, capture HDR, exposure or lower fps value restarts the preview here.
   */
  @Override public boolean setFeatureParameters(Bundle parameters) {
    boolean restartPreview = false;
    if (parameters == null) {
      CameraLog.error(TAG, "setFeatureParameters failed, parameters is null");
      return false;
    }

    if (!isDeviceReady()) {
      CameraLog.error(TAG, "setFeatureParameters failed, device is not ready");
      return restartPreview;
    }

    // Cleared on each call so the return value reflects only this bundle.
    reCreateStream = false;
    // process enable capture super night mode.
    if (parameters.containsKey("enable_capture_super_night")) {
      boolean superNight = parameters.getBoolean(
          "enable_capture_super_night", false);
      if (superNight != features.getBoolean(
          "enable_capture_super_night", false)) {
        features.putBoolean("enable_capture_super_night", superNight);
        cameraSetting.params.putBoolean(
            "enable_capture_super_night", superNight);
        // Super night on moves to client mode 4 (night_mode), and off moves to mode 1
        // (photo_mode).
        cameraSetting.type = !superNight ? 1
            : 4;
        CameraLog.info(TAG, "setFeatureParameters switch mode to " + cameraSetting.type);
        switchMode(cameraSetting);
        return restartPreview;
      }
    }

    // process fps setting.
    if (parameters.containsKey("video_fps")) {
      int[] fpsRange = parameters.getIntArray("video_fps");
      int[] oldRange = features.getIntArray("video_fps");
      if (fpsRange != null && fpsRange.length >= 2) {
        // A new range is applied only when either bound differs, for example {30, 30} after {24,
        // 30}.
        if (oldRange == null || (fpsRange[0] != oldRange[0]  || fpsRange[1] != oldRange[1])) {
          features.putIntArray("video_fps", fpsRange);
          cameraSetting.params.putIntArray("video_fps", fpsRange);
          // An upper bound of 240 or more, such as {30, 240}, moves to client type 5
          // (slowvideo_mode); lower rates are set as the AE target range on the running session.
          if (fpsRange[1] >= 240) {
            cameraSetting.type = 5;
            CameraLog.info(TAG, "setFeatureParameters switch mode to " + cameraSetting.type);
            switchMode(cameraSetting);
            return restartPreview;
          } else {
            cameraDevice.setParameter(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                new Range<>(fpsRange[0], fpsRange[1]));
            restartPreview = true;
            CameraLog.info(TAG, "setFeatureParameters set fps to " + Arrays.toString(fpsRange));
          }
        }
      }
    }

    // Every key is visited, so one bundle can change several features at once; a key that fails
    // validation is skipped without stopping the rest.
    for (String key : parameters.keySet()) {
      if (!CameraParams.ParamTypes.isValidValue(key, parameters.get(key))) {
        CameraLog.error(TAG, "setFeatureParameters, continue, key = " + key + " is invalid");
        continue;
      }

      if ("enable_super_Stabilization".equals(key)) {
        boolean superStabilization = parameters.getBoolean(
            "enable_super_Stabilization", false);
        if (features.getBoolean(
            "enable_super_Stabilization", false)
            != superStabilization) {
          features.putBoolean(
              "enable_super_Stabilization", superStabilization);
          cameraSetting.params.putBoolean(
              "enable_super_Stabilization", superStabilization);

          // Enabling this on rear_sat moves the unit to rear_main, since getConfiguredFeatures
          // adds no video features for rear_sat. switchInternally is set first so onCameraOpened
          // restarts capture on the new camera.
          if ("rear_sat".equals(cameraSetting.cameraKey) && superStabilization) {
            // leave the sat camera and switch to the main camera.
            CameraLog.info(TAG, "setFeatureParameters, switch to main camera because super "
                + "stabilization is on, set mSwitchCameraInternally to true");
            switchInternally = true;
            switchCameraInternally("rear_main");
          } else if (switchInternally) {
            // switch back from the main camera to the sat camera.
            switchCameraInternally("rear_sat");
            CameraLog.info(TAG, "setFeatureParameters, switch to sat camera because super "
                + "stabilization is off, set mSwitchCameraInternally to false");
            // Cleared only after the switch back has returned, so onCameraOpened for rear_sat
            // still takes the internal path and restarts capture instead of reporting an open
            // result.
            switchInternally = false;
          } else if (cameraState == 4) {
            // Otherwise, a change made while previewing asks the caller to rebuild the session.
            reCreateStream = true;
          }

          CameraLog.info(TAG, "setFeatureParameters, put ENABLE_SUPER_STABILIZATION "
              + superStabilization);
        }
      }

      if ("enable_video_stabilization".equals(key)) {
        boolean videoStabilization = parameters.getBoolean(
            "enable_video_stabilization", false);
        if (features.getBoolean(
            "enable_video_stabilization", false)
            != videoStabilization) {
          features.putBoolean(
              "enable_video_stabilization", videoStabilization);
          cameraSetting.params.putBoolean(
              "enable_video_stabilization", videoStabilization);
          // Only in state 4 does the change request a rebuild; before that, the next startCapture
          // reads it from cameraSetting.params.
          if (cameraState == 4) {
            reCreateStream = true;
          }
          CameraLog.info(TAG, "setFeatureParameters, put ENABLE_VIDEO_STABILIZATION "
              + videoStabilization);
        }
      }

      if ("enable_video_hdr".equals(key)) {
        boolean hdr = parameters.getBoolean("enable_video_hdr", false);
        if (features.getBoolean("enable_video_hdr", false) != hdr) {
          features.putBoolean("enable_video_hdr", hdr);
          cameraSetting.params.putBoolean("enable_video_hdr", hdr);
          if (cameraState == 4) {
            reCreateStream = true;
          }
          CameraLog.info(TAG, "setFeatureParameters put ENABLE_HDR " + hdr);
        }
      }

      if ("enable_ai_night_video".equals(key)) {
        boolean aiNight = parameters.getBoolean(
            "enable_ai_night_video", false);
        if (features.getBoolean(
            "enable_ai_night_video", false) != aiNight) {
          features.putBoolean("enable_ai_night_video", aiNight);
          cameraSetting.params.putBoolean(
              "enable_ai_night_video", aiNight);

          if ("rear_sat".equals(cameraSetting.cameraKey) && aiNight) {
            // leave the sat camera and switch to the main camera.
            CameraLog.info(TAG, "setFeatureParameters, switch to main camera because "
                + "ai night video is on, set mSwitchCameraInternally to true");
            switchInternally = true;
            switchCameraInternally("rear_main");
          } else if (switchInternally) {
            // switch back from the main camera to the sat camera.
            switchCameraInternally("rear_sat");
            CameraLog.info(TAG, "setFeatureParameters, switch to sat camera because "
                + "ai night is off, set mSwitchCameraInternally to false");
            switchInternally = false;
          } else if (cameraState == 4) {
            reCreateStream = true;
          }

          CameraLog.info(TAG, "setFeatureParameters put ENABLE_AI_NIGHT_VIDEO " + aiNight);
        }
      }

      if (key.equals("flash_mode")) {
        int newFlashMode = parameters.getInt(
            "flash_mode", 1);
        // The stored mode changes only when the device accepted it (setFlashMode returned 0); the
        // default of 1 means off.
        if (newFlashMode !=
            features.getInt("flash_mode", 1)
            && setFlashMode(newFlashMode) == 0) {
          features.putInt("flash_mode", newFlashMode);
          restartPreview = true;
          CameraLog.info(TAG, "setFeatureParameters set FLASH_MODE " + newFlashMode);
        }
      }

      if ("enable_capture_hdr".equals(key)) {
        boolean captureHdr =
            parameters.getBoolean("enable_capture_hdr", false);
        if (features.getBoolean("enable_capture_hdr", false)
            != captureHdr) {
          features.putBoolean("enable_capture_hdr", captureHdr);
          if (captureHdr) {
            cameraDevice.setParameter(CameraParameter.CAPTURE_HDR_MODE, "on");
          } else {
            cameraDevice.setParameter(CameraParameter.CAPTURE_HDR_MODE, "off");
          }
          restartPreview = true;
          CameraLog.info(TAG, "setFeatureParameters set ENABLE_CAPTURE_HDR " + captureHdr);
        }
      }

      if ("exposure_compensation".equals(key)) {
        int exposureTime = parameters.getInt("exposure_compensation", 0);

        if (exposureTime != features
            .getInt("exposure_compensation", 0)) {
          cameraDevice.setParameter(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureTime);
          features.putInt("exposure_compensation", exposureTime);
          restartPreview = true;
          CameraLog.info(TAG, "setFeatureParameters set exposure = " + exposureTime);
        }
      }
    }

    CameraLog.info(TAG, "setFeatureParameters mShouldReCreateStream = " + reCreateStream
        + "， shouldStartPreview = " + restartPreview);
    // A rebuild request suppresses the direct preview restart, so nothing is restarted here in
    // that case.
    if (reCreateStream) {
    } else if (restartPreview) {
      try {
        startPreview(outputRegistry);
      } catch (IllegalArgumentException e) {
        CameraLog.debug(TAG, "setFeatureParameters exception occurred: ", e);
      }
    }

    return reCreateStream;
  }

  /**
   * Returns [lower, upper] of the AE compensation range as floats, so -12 to 12 gives [-12.0,
   * 12.0]. An idle unit gives an empty list, and a missing range gives the base class result.
   */
  @Override public List<Float> getExposureCompensation() {
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraSetting.cameraKey);
    if (deviceInfo == null) {
      CameraLog.error(TAG, "getExposureCompensation failed, device is not ready");
      return new ArrayList<>();
    }

    Range<Integer> compensationRange =
        deviceInfo.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    if (compensationRange != null) {
      List<Float> ranges = new ArrayList<>();
      ranges.add(compensationRange.getLower().floatValue());
      ranges.add(compensationRange.getUpper().floatValue());
      return ranges;
    }
    return super.getExposureCompensation();
  }

  /**
   * Still capture is allowed only in state 4 and outside the video and slow-video modes. The
   * client orientation is converted by computeOrientation into the JPEG orientation before the
   * request, and results arrive on pictureCallback.
   */
  @Override public void takePicture(int orientation) {
    if (!isDeviceReady()) {
      CameraLog.error(TAG, "takePicture failed, device is not ready");
      return;
    }

    if (4 != cameraState) {
      CameraLog.error(TAG, "takePicture failed, camera is not previewing, mCameraState = "
          + cameraState);
      return;
    }

    if ("video_mode".equals(modeType) || "slowvideo_mode".equals(modeType)) {
      CameraLog.error(TAG, "takePicture is not supported in video mode");
      return;
    }

    CameraLog.info(TAG, "takePicture");
    orientation = computeOrientation(deviceInfo, orientation);
    cameraDevice.setParameter(CaptureRequest.JPEG_ORIENTATION, orientation);
    cameraDevice.takePicture(pictureCallback, authHandler);
  }

  /**
   * Inverse of the setFocus mapping: vendor 1, 2, 3 and 4 become client 1, 4, 2 and 3. The array
   * keeps the vendor list's length and order, and an unknown vendor value leaves 0 in its slot.
   */
  @Override public int[] getSupportedAutoFocus() {
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraSetting.cameraKey);
    if (deviceInfo == null) {
      CameraLog.error(TAG, "getSupportedAutoFocus failed, deviceInfo is null");
      return new int[0];
    }

    List<Integer> modes = deviceInfo.getPreviewParameterRange(CameraParameter.FOCUS_MODE);
    if (modes != null) {
      int[] supportedModes = new int[modes.size()];
      for (int i = 0; i < modes.size(); i++) {
        switch (modes.get(i)) {
          case 1:
            supportedModes[i] = 1;
            break;
          case 2:
            supportedModes[i] = 4;
            break;
          case 3:
            supportedModes[i] = 2;
            break;
          case 4:
            supportedModes[i] = 3;
            break;
          default:
            break;
        }
      }
      return supportedModes;
    }

    CameraLog.error(TAG, "getSupportedAutoFocus failed, focus mode is not available");
    return new int[0];
  }

  /**
   * Reports the first and last entries of the vendor zoom list as a two-element array. A missing
   * list gives [1, 1], and an idle unit gives an empty array, which makes startCapture use zoom 1.
   */
  @Override public float[] getSupportedZoom() {
    CameraDeviceInfo deviceInfo = getCameraDeviceInfo(modeType, cameraSetting.cameraKey);
    if (deviceInfo == null) {
      CameraLog.warn(TAG, "getSupportedZoom, deviceInfo is null.");
      return new float[0];
    }

    List<Float> zooms = deviceInfo.getPreviewParameterRange(CameraParameter.ZOOM_RATIO);
    if (zooms != null) {
      CameraLog.info(TAG, "Zoom range: [" + zooms.get(0) + ", "
          + zooms.get(zooms.size() - 1) + "]");
      return new float[]{zooms.get(0), zooms.get(zooms.size() - 1)};
    }
    return new float[]{1f, 1f};
  }

  @Override
  public void restartCapture() {
    // stopCapture returns the state to 2, the only state startCapture accepts, so this pair
    // rebuilds the session from scratch.
    stopCapture();
    startCapture();
  }

  /**
   * Configures the session for the current mode and requests preview, moving from state 2 to 3;
   * state 4 follows at the first preview metadata. The steps run in order: outputs into the
   * builder, the mode handler's additions, configure, onConfigured, then flash, zoom and the
   * preview request. Any exception resets startTime and reports -425 through onError, leaving the
   * state at 2.
   */
  @Override
  public void startCapture() {
    CameraLog.info(TAG, "Camera startCapture...");
    if (!isDeviceReady()) {
      CameraLog.error(TAG, "startCapture failed, Device is not ready.");
      return;
    }

    if (cameraState != 2) {
      CameraLog.warn(TAG, "startCapture failed invalid state: " + cameraState);
      return;
    }
    try {
      // start preview
      startTime = System.currentTimeMillis();
      CameraDeviceConfig.Builder builder = cameraDevice.createCameraDeviceConfig();
      List<CameraDeviceConfig.PreviewConfig> previews = new ArrayList<>();

      List<OutputConfig> previewOutputs = outputRegistry.getPreviewOutputs();
      for (OutputConfig config : previewOutputs) {
        CameraLog.info(TAG, "startCapture add preview Config, size = "
            + config.getSize() + " facing = " + config.getPriority());
        // Multi-camera sessions get one preview for each priority-0 (rear_main) and priority-1
        // (front_main) output; other modes use only the first preview output, on the selected
        // camera.
        if ("multi_camera_mode".equals(modeType)) {
          if (config.getPriority() == 0) {
            previews.add(new CameraDeviceConfig.PreviewConfig("rear_main",
                config.getSize(), toImageType(config.getFormat())));
          } else if (config.getPriority() == 1) {
            previews.add(new CameraDeviceConfig.PreviewConfig("front_main",
                config.getSize(), toImageType(config.getFormat())));
          }
        } else {
          previews.add(new CameraDeviceConfig.PreviewConfig(cameraSetting.cameraKey,
              config.getSize(), toImageType(config.getFormat())));
          break;
        }
      }
      builder.setPreviewConfig(previews);

      // Still modes take their picture streams from the registry's video outputs, one
      // PictureConfig per output with that output's maxImages.
      if ("night_mode".equals(modeType) || "portrait_mode".equals(modeType)
          || "photo_mode".equals(modeType)) {
        List<CameraDeviceConfig.PictureConfig> pictures = new ArrayList<>();
        List<OutputConfig> videoOutputs = outputRegistry.getVideoOutputs();
        for (OutputConfig config : videoOutputs) {
          CameraLog.info(TAG, "startCapture add picture Config, size = "
              + config.getSize() + " type = " + config.getFormat()
              + " format = " + config.getMaxImages());
          pictures.add(new CameraDeviceConfig.PictureConfig(cameraSetting.cameraKey,
              config.getSize(), config.getMaxImages()));
        }
        builder.setPictureConfig(pictures);
      }

      // Video modes record at the size of the first capture output; when there is none, no video
      // size is set.
      if ("video_mode".equals(modeType) || "slowvideo_mode".equals(modeType)) {
        if (outputRegistry.getCaptureOutputs().size() > 0) {
          CameraLog.info(TAG, "startCapture add video size = "
              + outputRegistry.getCaptureOutputs().get(0).getSize());
          builder.setVideoSize(outputRegistry.getCaptureOutputs().get(0).getSize());
        }
      }

      // On rear_sat video, the stored params are forced to regular stabilization with super
      // stabilization off before modeHandler.onConfigure runs.
      if ("rear_sat".equals(cameraSetting.cameraKey) && "video_mode".equals(modeType)) {
        cameraSetting.params.putBoolean(
            "enable_video_stabilization", true);
        cameraSetting.params
            .putBoolean("enable_super_Stabilization", false);
      }

      // let the mode handler add its own settings to the configuration
      modeHandler.onConfigure(builder);

      unitCallback
          .onInfo(123, 0,
              "Camera is starting preview.");
      cameraDevice.configure(builder.build());
      modeHandler.onConfigured();

      // After a rebuild requested by setFeatureParameters, the stored flash mode is reapplied to
      // the new session.
      if (reCreateStream) {
        setFlashMode(features.getInt("flash_mode", 1));
      }
      float[] zooms = getSupportedZoom();
      float zoom = 1;
      // Clamps the requested zoom into the reported range: with [1, 10], 12 becomes 10 and 0.5
      // becomes 1.
      if (zooms.length > 1) {
        zoom = Math.min(Math.max(zooms[0], cameraSetting.zoom), zooms[1]);
      }
      cameraDevice.setParameter(CameraParameter.ZOOM_RATIO, zoom);
      startPreview(outputRegistry);
      // Cleared after the preview request and followed by state 3, which previewCallback needs
      // before it moves to state 4.
      previewStarted = false;
      setCameraStateAndNotify(3);
      reCreateStream = false;
      if (unitCallback != null) {
        unitCallback.onCaptureStarted();
      }
      CameraLog.info(TAG, "startCapture done");
    } catch (Exception e) {
      startTime = 0;
      CameraLog.debug(TAG, "startCapture failed, exception occurred: ", e);
      if (unitCallback != null) {
        unitCallback.onError(-425,
            "startCapture failed, exception occurred: " + e.getMessage());
      }
    }
  }

  /**
   * Stops a configured or previewing session. The state returns to 2 in finally, even when
   * stopPreview throws, so a later startCapture can proceed.
   */
  @Override public void stopCapture() {
    CameraLog.info(TAG, "stopCapture...");
    if (!isDeviceReady()) {
      CameraLog.error(TAG, "stopCapture Device is not ready.");
      return;
    }
    if (cameraState != 4
        && cameraState != 3) {
      CameraLog.warn(TAG, "stopCapture, invalid state: " + cameraState);
      return;
    }

    try {
      cameraDevice.stopPreview();
    } catch (Exception e) {
      CameraLog.debug(TAG, "stopCapture failed, exception occur", e);
    } finally {
      setCameraStateAndNotify(2);
    }
  }

  /**
   * Ignored while the state is 1, which includes an internal switch in progress. Otherwise it
   * releases the device, notifies onClosed and lets the base class finish. Clearing
   * switchInternally first makes later callbacks take the normal path.
   */
  @Override public void close() {
    CameraLog.info(TAG, "close...");
    switchInternally = false;
    if (cameraState == 1) {
      CameraLog.info(TAG, "close, Camera is opening or pending, ignore close operation.");
    } else {
      resetCamera();
      if (unitCallback != null) {
        unitCallback.onClosed();
      }
      super.close();
    }
  }

  /**
   * Stops the preview, closes the device and drops to state 0. It clears deviceInfo, so
   * isDeviceReady turns false and getCameraDeviceInfo returns null until the next open. It also
   * disarms any pending orientationListener.
   */
  private void resetCamera() {
    CameraLog.info(TAG, "reset");
    if (cameraDevice != null) {
      cameraDevice.stopPreview();
      cameraDevice.close(true);
      cameraDevice = null;
    }
    setCameraStateAndNotify(0);
    deviceInfo = null;
    if (orientationSensor != null) {
      orientationSensor.unregisterListener(orientationListener);
    }
  }

  @Override public int getISO() {
    return sensitivity;
  }

  /**
   * Stops authThread (with quitSafely from API 18) and drops its handler, while the static client
   * stays in place. create calls this when no client can be made.
   */
  public void destroy() {
    CameraLog.info(TAG, "destroy...");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      authThread.quitSafely();
    } else {
      authThread.quit();
    }
    authHandler = null;
    authThread = null;
  }

  private boolean isDeviceReady() {
    return cameraUnitClient != null && cameraDevice != null && deviceInfo != null;
  }
}
