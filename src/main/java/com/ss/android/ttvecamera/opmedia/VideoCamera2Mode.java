/*
 * Starts a record-template Camera2 preview whose outputs come from the camera holder's provider
 * manager. After the base preview preparation succeeds, it gathers one or several target surfaces
 * and attaches them to a new capture request. It sets the AE target frame-rate range and opens a
 * session on the same surfaces. The repeating preview is restarted only when session creation
 * leaves no pending error.
 */
package com.ss.android.ttvecamera.opmedia;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import com.ss.android.ttvecamera.Camera2Instance;
import com.ss.android.ttvecamera.CameraLog;
import com.ss.android.ttvecamera.TEOpMediaCamera;
import com.ss.android.ttvecamera.camera2.VideoModeBase;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoCamera2Mode extends VideoModeBase {

  public VideoCamera2Mode(
      Camera2Instance camera, Context appContext, CameraManager manager, Handler handler) {
    super(camera, appContext, manager, handler);
  }

  @Override
  public int startPreview() throws CameraAccessException {
    TECameraProviderManager providerManager = cameraHolder.getProviderManager();
    // Both the open device and the provider manager are needed to build the targets; without
    // either, it returns -100 before any request or session is made.
    if (cameraDevice == null || providerManager == null) {
      CameraLog.e("TEOpMediaVideoMode", "CameraDevice or ProviderManager is null!");
      return -100;
    }
    // A non-zero result from the base preparation is returned unchanged at the end, and nothing
    // below runs.
    int ret = super.preparePreview();
    if (ret == 0) {
      // create capture request.
      captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
      // get target surfaces and add target output request
      final List<Surface> targetSurfaces = new ArrayList<>();
      // provider type 8 supplies several output surfaces
      if (providerManager.getProvider().getProviderType() == 8) {
        targetSurfaces.addAll(Arrays.asList(providerManager.getSurfaces()));
      } else {
        targetSurfaces.add(providerManager.getSurface());
      }
      for (Surface s : targetSurfaces) {
        captureRequestBuilder.addTarget(s);
      }

      // The stored range is divided by the settings' unit factor. For example, 30000..30000 with a
      // factor of 1000 becomes 30..30 before adjustFpsRange.
      Range<Integer> actualFPS = new Range<Integer>(
          currentFpsRange.min / cameraSettings.fpsRange.unitFactor,
          currentFpsRange.max / cameraSettings.fpsRange.unitFactor);
      captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, adjustFpsRange(actualFPS));

      // The cast assumes the holder is a TEOpMediaCamera whenever enableOpMedia is set; it
      // receives the number of session outputs.
      if (cameraSettings.enableOpMedia) {
        ((TEOpMediaCamera) cameraHolder).setOutputCount(targetSurfaces.size());
      }

      captureStartTime = System.currentTimeMillis();
      started = false;
      Handler handler = cameraSettings.useBackgroundHandler ? getBackgroundHandler() : cameraHandler;
      // Cleared before createSession, so a non-null value afterwards can only come from this
      // session attempt.
      pendingError = null;
      createSession(targetSurfaces, frameSize, handler);
      if (pendingError == null) {
        restartPreview(); // just restart preview.
      }
      // Returns 0 even when createSession recorded a pending error; only a failed preparePreview
      // result is passed back.
      return 0;
    }
    return ret;
  }
}
