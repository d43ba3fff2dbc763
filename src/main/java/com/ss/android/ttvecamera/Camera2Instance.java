/*
 * Drives one Camera2 device through its states. open() picks the first camera of the configured
 * facing and asks CameraManager to open it. stateCallback, running on the handler, stores the
 * device and calls startCapture, which builds a CameraModeBase to run the preview. Every event
 * passes through notifyEvent, which records PREVIEW_STARTED in cameraState and forwards the event
 * both to the listener and, translated, to the Callback2. cameraState links the asynchronous
 * steps: a device that finishes opening after close finds the state no longer 1 and is closed at
 * once.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import com.bytedance.bpea.basics.Cert;
import com.ss.android.ttvecamera.camera2.CameraModeBase;

/**
 * A camera on Android's Camera2: opens the device of the set facing, then runs its capture mode,
 * which starts the preview into the frame provider. It tells a TECameraEvents.Listener, or the
 * Callback2 it is made with (the multi camera's).
 */
public class Camera2Instance extends CameraEvents {
    private static final String TAG = "Camera2Instance";

    protected final CameraManager manager;
    private final TECameraEvents.Listener listener;
    private CameraCharacteristics characteristics;
    private CameraDevice device;
    private CameraModeBase mode;
    /** 0 closed, 1 opening, 2 opened, 3 previewing. */
    private int cameraState = 0;

    public Camera2Instance(Context context, TECameraSettings settings, Handler handler, TECameraEvents.Listener listener) {
        // With no callback or preview callback, notifyEvent reaches only the listener.
        super(context.getApplicationContext(), null, handler, null);
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.cameraSettings = settings;
        this.listener = listener;
    }

    /**
     * Used for the multi-camera case: the camera type selects default settings, and events go only
     * to the Callback2.
     */
    public Camera2Instance(int cameraType, Context context, Callback2 callback, Handler handler, CameraPreviewCallback2 previewCallback) {
        super(context.getApplicationContext(), callback, handler, previewCallback);
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.cameraSettings = new TECameraSettings(context, cameraType);
        this.listener = null;
    }

    @Override
    public int open(TECameraSettings settings, Cert cert) {
        super.open(settings, cert);
        return open();
    }

    /**
     * Asks for the camera of the set facing; 0 when asked, -1 when there is none or it may not be
     * opened. The listener hears OPENED, then PREVIEW_STARTED, or ERROR.
     */
    public int open() {
        // A facing of 1 selects the front lens; any other value selects the back lens.
        int lensFacing = cameraSettings.facing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                // The first camera that matches is taken, including one that reports no facing at
                // all.
                if (facing == null || facing == lensFacing) {
                    characteristics = c;
                    cameraSettings.cameraId = id;
                    // The state is set to opening before the request, so onOpened can tell whether
                    // the open is still wanted.
                    cameraState = 1;
                    manager.openCamera(id, stateCallback, handler);
                    // 0 only means the open was requested; success or failure arrives later
                    // through stateCallback.
                    return 0;
                }
            }
            CameraLog.e(TAG, "no camera of facing " + cameraSettings.facing);
        } catch (CameraAccessException | SecurityException e) {
            CameraLog.e(TAG, "open failed: " + e.getMessage());
        }
        return -1;
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // If close ran while the open was pending, the state is 0, so the late device is
            // closed and no event is sent.
            if (cameraState != 1) {
                camera.close();
                return;
            }
            device = camera;
            cameraState = 2;
            notifyEvent(TECameraEvents.OPENED);
            startCapture();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // A disconnect releases the mode and the device; only CLOSED is reported, not ERROR.
            close();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            CameraLog.e(TAG, "camera error " + error);
            // Closing first means the listeners hear CLOSED, if a device was held, before ERROR.
            close();
            notifyEvent(TECameraEvents.ERROR);
        }
    };

    /**
     * Starts the preview of the open camera, once: a camera starts it when it opens.
     */
    @Override
    public void startCapture() {
        // Does nothing before a device is open or while a mode is already running, so repeated
        // calls start a single preview.
        if (device == null || mode != null) {
            return;
        }
        super.startCapture();
        mode = createMode();
        // The mode needs the device before startPreview can build its session.
        mode.cameraDevice = device;
        try {
            // A nonzero result from startPreview is reported as ERROR, but the mode is kept.
            if (mode.startPreview() != 0) {
                notifyEvent(TECameraEvents.ERROR);
            }
        } catch (CameraAccessException e) {
            CameraLog.e(TAG, "startPreview failed: " + e.getMessage());
            notifyEvent(TECameraEvents.ERROR);
        }
    }

    @Override
    public void stopCapture() {
        if (mode != null) {
            mode.release();
            mode = null;
            // The device is still open after the preview stops, so the state returns to opened.
            cameraState = 2;
        }
    }

    protected CameraModeBase createMode() {
        return new CameraModeBase(this, context, manager, handler);
    }

    public void close() {
        // The mode is released before the device it uses is closed.
        stopCapture();
        cameraState = 0;
        if (device != null) {
            device.close();
            device = null;
            cameraState = 0;
            // CLOSED is sent only when a device was held, so closing twice reports it once.
            notifyEvent(TECameraEvents.CLOSED);
        }
    }

    @Override
    public int closeCamera(Cert cert) {
        super.closeCamera(cert);
        close();
        return 0;
    }

    public void notifyEvent(int event) {
        if (event == TECameraEvents.PREVIEW_STARTED) {
            // The state becomes previewing when the event arrives, whoever sends it.
            cameraState = 3;
        }
        if (listener != null) {
            listener.onCameraEvent(event);
        }
        if (callback == null) {
            return;
        }
        int type = cameraSettings.cameraType;
        switch (event) {
            case TECameraEvents.OPENED:
                callback.onCameraOpened(type, 0, this, this);
                break;
            case TECameraEvents.PREVIEW_STARTED:
                callback.onPreviewSuccess(type, 0, 0, "Camera2 preview started", this);
                break;
            case TECameraEvents.CLOSED:
                callback.onCameraClosed(type, this, this);
                break;
            // ERROR and any other unlisted event reach the callback as an error with code -1.
            default:
                callback.onCameraError(type, -1, "Camera2 error", this);
                break;
        }
    }

    public CameraCharacteristics getCharacteristics() {
        return characteristics;
    }

    @Override
    public int getCameraType() {
        return cameraSettings.cameraType;
    }

    @Override
    public int getCameraState() {
        return cameraState;
    }

    @Override
    public int getFrameOrientation() {
        // The sensor orientation in degrees, or 0 before a camera has been chosen or when it does
        // not report one.
        Integer o = characteristics != null ? characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) : null;
        return o != null ? o : 0;
    }
}
