package com.ss.android.ttvecamera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import com.ss.android.ttvecamera.camera2.CameraModeBase;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * A camera on Android's Camera2: opens the device of the set facing, then runs its capture mode,
 * which starts the preview into the frame provider.
 */
public class Camera2Instance implements TECamera2 {
    private static final String TAG = "Camera2Instance";

    protected final Context context;
    protected final CameraManager manager;
    protected final Handler handler;
    protected final TECameraSettings settings;
    private final TECameraProviderManager providerManager = new TECameraProviderManager();
    private final TECameraEvents.Listener listener;
    private CameraCharacteristics characteristics;
    private CameraDevice device;
    private CameraModeBase mode;

    public Camera2Instance(Context context, TECameraSettings settings, Handler handler, TECameraEvents.Listener listener) {
        this.context = context.getApplicationContext();
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.settings = settings;
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Asks for the camera of the set facing; 0 when asked, -1 when there is none or it may not be
     * opened. The listener hears OPENED, then PREVIEW_STARTED, or ERROR.
     */
    public int open() {
        int lensFacing = settings.facing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (facing == null || facing == lensFacing) {
                    characteristics = c;
                    settings.cameraId = id;
                    manager.openCamera(id, stateCallback, handler);
                    return 0;
                }
            }
            CameraLog.e(TAG, "no camera of facing " + settings.facing);
        } catch (CameraAccessException | SecurityException e) {
            CameraLog.e(TAG, "open failed: " + e.getMessage());
        }
        return -1;
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            device = camera;
            notifyEvent(TECameraEvents.OPENED);
            mode = createMode();
            mode.cameraDevice = camera;
            try {
                if (mode.startPreview() != 0) {
                    notifyEvent(TECameraEvents.ERROR);
                }
            } catch (CameraAccessException e) {
                CameraLog.e(TAG, "startPreview failed: " + e.getMessage());
                notifyEvent(TECameraEvents.ERROR);
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            close();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            CameraLog.e(TAG, "camera error " + error);
            close();
            notifyEvent(TECameraEvents.ERROR);
        }
    };

    protected CameraModeBase createMode() {
        return new CameraModeBase(this, context, manager, handler);
    }

    public void close() {
        if (mode != null) {
            mode.release();
            mode = null;
        }
        if (device != null) {
            device.close();
            device = null;
            notifyEvent(TECameraEvents.CLOSED);
        }
    }

    public void notifyEvent(int event) {
        if (listener != null) {
            listener.onCameraEvent(event);
        }
    }

    public CameraCharacteristics getCharacteristics() {
        return characteristics;
    }

    @Override
    public TECameraSettings getSettings() {
        return settings;
    }

    @Override
    public int getFrameOrientation() {
        Integer o = characteristics != null ? characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) : null;
        return o != null ? o : 0;
    }

    @Override
    public int getFacing() {
        return settings.facing;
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
