package com.ss.android.ttvecamera.camera2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.view.Surface;

import com.ss.android.ttvecamera.Camera2Instance;
import com.ss.android.ttvecamera.CameraLog;
import com.ss.android.ttvecamera.TECameraEvents;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.provider.BaseProvider;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A capture mode of an open Camera2 device: sizes the provider's output, opens the capture session
 * on its surfaces and keeps the preview request repeating.
 */
public class CameraModeBase {
    private static final String TAG = "CameraModeBase";

    protected final Camera2Instance camera;
    protected final Context appContext;
    protected final CameraManager manager;
    protected final Handler defaultHandler;
    protected final TECameraSettings config;
    public CameraDevice cameraDevice;
    protected CaptureRequest.Builder requestBuilder;
    protected CameraCaptureSession session;
    protected TECameraSettings.FpsSettings frameRate;
    protected TEFrameSizei frameSize;
    protected long captureStartTime;
    protected boolean started;
    protected String pendingError;
    private HandlerThread backgroundThread;

    public CameraModeBase(Camera2Instance camera, Context appContext, CameraManager manager, Handler defaultHandler) {
        this.camera = camera;
        this.appContext = appContext;
        this.manager = manager;
        this.defaultHandler = defaultHandler;
        this.config = camera.getSettings();
        this.frameRate = config.fpsSettings;
        this.frameSize = config.frameSize;
    }

    public int startCapture() throws CameraAccessException {
        TECameraProviderManager providerManager = camera.getProviderManager();
        if (cameraDevice == null || providerManager.getProvider() == null) {
            CameraLog.e(TAG, "CameraDevice or provider is null!");
            return -100;
        }
        int ret = prepareSession();
        if (ret != 0) {
            return ret;
        }
        requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        List<Surface> targetSurfaces = new ArrayList<>();
        targetSurfaces.add(providerManager.getSurface());
        for (Surface s : targetSurfaces) {
            requestBuilder.addTarget(s);
        }
        captureStartTime = System.currentTimeMillis();
        started = false;
        pendingError = null;
        createSession(targetSurfaces, frameSize, config.useBackgroundHandler ? getBackgroundHandler() : defaultHandler);
        return pendingError == null ? 0 : -1;
    }

    /**
     * Sizes the provider's output from what the device offers; 0 when the provider is ready.
     */
    protected int prepareSession() {
        BaseProvider provider = camera.getProviderManager().getProvider();
        StreamConfigurationMap map = camera.getCharacteristics().get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        int ret = map != null ? provider.selectOutputFormat(map, frameSize) : -1;
        if (ret == -1) {
            ret = provider.configureOutput(map != null ? BaseProvider.convertSizes(map.getOutputSizes(SurfaceTexture.class)) : null, frameSize);
        }
        frameSize = provider.getSize();
        return ret;
    }

    /**
     * Opens the capture session; a failure is left in pendingError. Once configured, the preview
     * request repeats.
     */
    protected void createSession(List<Surface> surfaces, TEFrameSizei size, final Handler handler) {
        try {
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession s) {
                    session = s;
                    restartPreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession s) {
                    CameraLog.e(TAG, "configure session failed");
                    camera.notifyEvent(TECameraEvents.ERROR);
                }
            }, handler);
        } catch (CameraAccessException | IllegalArgumentException | IllegalStateException e) {
            pendingError = String.valueOf(e.getMessage());
            CameraLog.e(TAG, "createSession failed: " + pendingError);
        }
    }

    /**
     * Sets the preview request repeating on the open session; nothing while no session is open.
     */
    protected void restartPreview() {
        if (session == null || requestBuilder == null) {
            return;
        }
        try {
            session.setRepeatingRequest(requestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
                    if (!started) {
                        started = true;
                        CameraLog.info(TAG, "first frame after " + (System.currentTimeMillis() - captureStartTime) + " ms");
                    }
                }
            }, defaultHandler);
            camera.notifyEvent(TECameraEvents.PREVIEW_STARTED);
        } catch (CameraAccessException | IllegalStateException e) {
            CameraLog.e(TAG, "restartPreview failed: " + e.getMessage());
            camera.notifyEvent(TECameraEvents.ERROR);
        }
    }

    /**
     * Of the device's frame rate ranges, the one nearest to the wanted range; the wanted range when
     * the device names none.
     */
    protected Range<Integer> adjustFpsRange(Range<Integer> wanted) {
        Range<Integer>[] ranges = camera.getCharacteristics().get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges == null || ranges.length == 0) {
            return wanted;
        }
        Range<Integer> best = ranges[0];
        for (Range<Integer> r : ranges) {
            if (distance(r, wanted) < distance(best, wanted)) {
                best = r;
            }
        }
        return best;
    }

    private static int distance(Range<Integer> a, Range<Integer> b) {
        return Math.abs(a.getLower() - b.getLower()) + Math.abs(a.getUpper() - b.getUpper());
    }

    protected Handler getBackgroundHandler() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("TECameraBackground");
            backgroundThread.start();
        }
        return new Handler(backgroundThread.getLooper());
    }

    /**
     * Closes the session and the background thread.
     */
    public void stop() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
        }
    }
}
