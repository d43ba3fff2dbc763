/*
 * Still-image camera mode that opens its camera2 session through the MiCameraClient taken from
 * TEXmV2Camera. Each preview result refreshes an HDR-detected flag, which submitCapture reads to
 * choose HDR or, failing that, MFNR. Base parameters from the client are applied before every
 * capture and repeating request. createSession always opens the session in mode 65290, with
 * callbacks delivered on the camera handler.
 */
package com.ss.android.ttvecamera.xmv2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Build;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import com.micamera.sdk.core.MiCameraClient;
import com.ss.android.ttvecamera.CameraLog;
import com.ss.android.ttvecamera.TEXmV2Camera;
import com.ss.android.ttvecamera.camera2.CameraModeBase;

import java.util.List;
import java.util.concurrent.Executor;

public class XmV2ImageCamera extends CameraModeBase {
    private final MiCameraClient miCamera;
    private int currentMode = 65290;
    /**
     * Updated only on API 28 and above. Below that it stays false, so HDR is never applied.
     */
    private boolean hdrDetected = false;

    public XmV2ImageCamera(TEXmV2Camera impl, Context ctx, CameraManager mgr, Handler hdl) {
        super(impl, ctx, mgr, hdl);

        miCamera = impl.getMiCameraClient();
    }

    /**
     * True when the mask allows the current facing: mask 1 allows facing 1, mask 2 allows facing
     * 0, and mask 3 allows both. For example, mask 1 with facing 0 gives false and mask 3 with
     * facing 0 gives true; any other mask gives false.
     */
    private boolean isMfnrEnabled() {
        if((cameraSettings.mfnrFacingMask == 1 ||
                cameraSettings.mfnrFacingMask == 3) && cameraSettings.facing == 1 ||
                (cameraSettings.mfnrFacingMask == 2 ||
                        cameraSettings.mfnrFacingMask == 3) && cameraSettings.facing == 0) {
            return true;
        }
        return false;
    }

    @Override
    protected CameraModeBase.RequestResult submitCapture(CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        miCamera.applyBaseParameters(builder);

        // HDR wins over MFNR. HDR needs the setting on, feature 1 supported in the current mode
        // for this camera, and HDR detected in the latest preview result. Only when those fail is
        // MFNR tried, which needs feature 32 and an allowed facing.
        if (cameraSettings.enableHdr && miCamera.isFeatureSupported(currentMode, cameraSettings.cameraId, 1) && hdrDetected) {
            CameraLog.info("TEXmV2ImageMode","applyHDR");
            miCamera.applyHdr(builder,true);
        } else if (miCamera.isFeatureSupported(currentMode, cameraSettings.cameraId, 32) && isMfnrEnabled()) {
            CameraLog.info("TEXmV2ImageMode","applyMFNR facing = " + cameraSettings.facing);
            miCamera.applyMfnr(builder,true);
        }

        return super.submitCapture(builder,callback,handler);
    }

    @Override
    protected void stillCaptureRequestSetting(CaptureRequest.Builder builder) {
        if (cameraHolder == null || cameraHolder.getProviderManager() == null) {
            CameraLog.warn("TEXmV2ImageMode","stillCaptureRequestSetting return, mCameraHolder = " + cameraHolder);
            return;
        }

        Surface s;
        // For provider type 32 the target surface is chosen by the current facing; any other type
        // uses the manager's single surface.
        if (cameraHolder.getProviderManager().getProvider().getProviderType() == 32) {
            s = cameraHolder.getProviderManager().getSurfaceForFacing(cameraSettings.facing);
        } else {
            s = cameraHolder.getProviderManager().getSurface();
        }
        CameraLog.info("TEXmV2ImageMode", "stillCaptureRequestSetting surface = " + s + " facing = " + cameraSettings.facing);
        if (s != null) builder.addTarget(s);
    }

    @Override
    protected void onPreviewResult(CaptureResult result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            hdrDetected = MiCameraClient.isHdrDetected(result);
            if(hdrDetected) CameraLog.debug("TEXmV2ImageMode", "mHdrDetected");
        }
    }

    @Override
    protected void createSession(List<Surface> results, CameraCaptureSession.StateCallback callback, Handler handler) throws CameraAccessException {
        // The stored fps bounds are divided by the unit factor before adjustFpsRange. For example,
        // a min and max of 30000 with a unit factor of 1000 become the range 30 to 30.
        Range fpsRange = adjustFpsRange(new Range<>(currentFpsRange.min / cameraSettings.fpsRange.unitFactor, currentFpsRange.max / cameraSettings.fpsRange.unitFactor));
        // An existing builder is reused; it is created from the preview template only the first
        // time.
        if(captureRequestBuilder == null) captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
        applyPreviewSettings(cameraSettings);

        miCamera.applyBaseParameters(captureRequestBuilder);

        currentMode = 65290;
        // The executor posts every session callback onto cameraHandler, so sessionStateCallback
        // runs on the camera handler thread.
        miCamera.createCaptureSession(currentMode, cameraDevice, 1, 0, results, new Executor() {
            @Override
            public void execute(Runnable command) {
                cameraHandler.post(command);
            }
        }, sessionStateCallback);

        CameraLog.info("TEXmV2ImageMode", "startPreview currentMode = " + currentMode + "，mCameraSettings.mEnableStabilization = " + cameraSettings.enableStabilization);
    }

    @Override
    protected CameraModeBase.RequestResult submitRepeatingRequest(CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        miCamera.applyBaseParameters(captureRequestBuilder);
        return super.submitRepeatingRequest(builder,callback,handler);
    }

    @Override
    protected void onCaptureResult(CaptureResult result) {
        CameraLog.info("TEXmV2ImageMode","hdrEffect = " + MiCameraClient.getHdrEffect(result));
    }
}
