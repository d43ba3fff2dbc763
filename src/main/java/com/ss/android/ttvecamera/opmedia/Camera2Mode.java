/*
 * Thin Camera2 mode that adds no behaviour of its own; its constructor passes the camera instance,
 * context, camera manager and handler straight to CameraModeBase.
 */
package com.ss.android.ttvecamera.opmedia;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import com.ss.android.ttvecamera.Camera2Instance;
import com.ss.android.ttvecamera.camera2.CameraModeBase;

public class Camera2Mode extends CameraModeBase {

  public Camera2Mode(
      Camera2Instance camera, Context appContext, CameraManager manager, Handler defaultHandler) {
    super(camera, appContext, manager, defaultHandler);
  }
}
