package com.ss.android.ttvecamera.camera2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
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

    /**
     * What a request submitted to the session came to: code 0 when submitted, else -1 and why.
     */
    public static class RequestResult {
        public final int code;
        public final String message;

        public RequestResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    protected final Camera2Instance cameraHolder;
    protected final Context appContext;
    protected final CameraManager manager;
    protected final Handler cameraHandler;
    protected final TECameraSettings cameraSettings;
    protected final CameraCharacteristics cameraCharacteristics;
    public CameraDevice cameraDevice;
    protected CaptureRequest.Builder captureRequestBuilder;
    protected CameraCaptureSession captureSession;
    protected TECameraSettings.FpsSettings currentFpsRange;
    protected TEFrameSizei frameSize;
    protected long captureStartTime;
    protected boolean started;
    protected String pendingError;
    private HandlerThread backgroundThread;

    /**
     * Once configured, the session keeps the preview request repeating.
     */
    protected final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession s) {
            captureSession = s;
            restartPreview();
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession s) {
            CameraLog.e(TAG, "configure session failed");
            cameraHolder.notifyEvent(TECameraEvents.ERROR);
        }
    };

    public CameraModeBase(Camera2Instance camera, Context appContext, CameraManager manager, Handler defaultHandler) {
        this.cameraHolder = camera;
        this.appContext = appContext;
        this.manager = manager;
        this.cameraHandler = defaultHandler;
        this.cameraSettings = camera.getSettings();
        this.cameraCharacteristics = camera.getCharacteristics();
        this.currentFpsRange = cameraSettings.fpsRange;
        this.frameSize = cameraSettings.previewSize;
    }

    public int startPreview() throws CameraAccessException {
        TECameraProviderManager providerManager = cameraHolder.getProviderManager();
        if (cameraDevice == null || providerManager.getProvider() == null) {
            CameraLog.e(TAG, "CameraDevice or provider is null!");
            return -100;
        }
        int ret = preparePreview();
        if (ret != 0) {
            return ret;
        }
        captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        List<Surface> targetSurfaces = new ArrayList<>();
        targetSurfaces.add(providerManager.getSurface());
        for (Surface s : targetSurfaces) {
            captureRequestBuilder.addTarget(s);
        }
        applyPreviewSettings(cameraSettings);
        captureStartTime = System.currentTimeMillis();
        started = false;
        pendingError = null;
        if (isDefaultSessionEnabled()) {
            createSession(targetSurfaces, frameSize, cameraSettings.useBackgroundHandler ? getBackgroundHandler() : cameraHandler);
        }
        return pendingError == null ? 0 : -1;
    }

    /**
     * Whether startPreview opens the plain Camera2 session; a mode that opens its own says no.
     */
    protected boolean isDefaultSessionEnabled() {
        return true;
    }

    /**
     * Sizes the provider's output from what the device offers; 0 when the provider is ready.
     */
    protected int preparePreview() {
        BaseProvider provider = cameraHolder.getProviderManager().getProvider();
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        int ret = map != null ? provider.selectOutputFormat(map, frameSize) : -1;
        if (ret == -1) {
            ret = provider.configureOutput(map != null ? BaseProvider.convertSizes(map.getOutputSizes(SurfaceTexture.class)) : null, frameSize);
        }
        frameSize = provider.getSize();
        return ret;
    }

    /**
     * The settings' part of the preview request: video stabilization when it is enabled.
     */
    protected void applyPreviewSettings(TECameraSettings settings) {
        if (settings.enableStabilization) {
            captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
        }
    }

    /**
     * Opens the capture session; a failure is left in pendingError. Once configured, the preview
     * request repeats.
     */
    protected void createSession(List<Surface> surfaces, TEFrameSizei size, final Handler handler) {
        try {
            createSession(surfaces, sessionStateCallback, handler);
        } catch (CameraAccessException | IllegalArgumentException | IllegalStateException e) {
            pendingError = String.valueOf(e.getMessage());
            CameraLog.e(TAG, "createSession failed: " + pendingError);
        }
    }

    protected void createSession(List<Surface> surfaces, CameraCaptureSession.StateCallback callback, Handler handler) throws CameraAccessException {
        cameraDevice.createCaptureSession(surfaces, callback, handler);
    }

    /**
     * Sets the preview request repeating on the open session; nothing while no session is open.
     */
    protected void restartPreview() {
        if (captureSession == null || captureRequestBuilder == null) {
            return;
        }
        RequestResult result = submitRepeatingRequest(captureRequestBuilder, new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
                if (!started) {
                    started = true;
                    CameraLog.info(TAG, "first frame after " + (System.currentTimeMillis() - captureStartTime) + " ms");
                }
                onPreviewResult(result);
            }
        }, cameraHandler);
        if (result.code == 0) {
            cameraHolder.notifyEvent(TECameraEvents.PREVIEW_STARTED);
        } else {
            CameraLog.e(TAG, "restartPreview failed: " + result.message);
            cameraHolder.notifyEvent(TECameraEvents.ERROR);
        }
    }

    protected RequestResult submitRepeatingRequest(CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        try {
            captureSession.setRepeatingRequest(builder.build(), callback, handler);
            return new RequestResult(0, null);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
            return new RequestResult(-1, e.getMessage());
        }
    }

    /**
     * Submits one still capture; its request first takes the still targets.
     */
    protected RequestResult submitCapture(CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        stillCaptureRequestSetting(builder);
        try {
            captureSession.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
                    onCaptureResult(result);
                    if (callback != null) {
                        callback.onCaptureCompleted(s, request, result);
                    }
                }
            }, handler);
            return new RequestResult(0, null);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
            return new RequestResult(-1, e.getMessage());
        }
    }

    /**
     * A still capture goes to the provider's surface.
     */
    protected void stillCaptureRequestSetting(CaptureRequest.Builder builder) {
        Surface s = cameraHolder.getProviderManager().getSurface();
        if (s != null) {
            builder.addTarget(s);
        }
    }

    /**
     * Each preview frame's result; the base reads nothing from it.
     */
    protected void onPreviewResult(CaptureResult result) {
    }

    /**
     * A still capture's result; the base reads nothing from it.
     */
    protected void onCaptureResult(CaptureResult result) {
    }

    /**
     * Logged when the session is opened asynchronously: the preview starts once it is configured.
     */
    protected void handleSessionNotReady() {
        CameraLog.info(TAG, "session not configured yet, the preview starts once it is");
    }

    /**
     * Of the device's frame rate ranges, the one nearest to the wanted range; the wanted range when
     * the device names none.
     */
    protected Range<Integer> adjustFpsRange(Range<Integer> wanted) {
        Range<Integer>[] ranges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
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
     * Stops the repeating preview request; the session stays open.
     */
    public void stopPreview() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (CameraAccessException | IllegalStateException e) {
                CameraLog.e(TAG, "stopPreview failed: " + e.getMessage());
            }
        }
    }

    /**
     * Stops the preview, closes the session and the background thread.
     */
    public void release() {
        stopPreview();
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
        }
    }
}
