/*
 * Video camera mode that builds its preview session through the MiCameraClient, choosing a mode id
 * from the stabilization setting and the enable_video_hdr feature flag. In HDR mode it adds two
 * ImageReader outputs, one sized from MediaRecorder sizes and one JPEG, and their frames are taken
 * and closed at once. startPreview records the HDR choice in hdrEnabled, which
 * submitRepeatingRequest reads to skip stabilization and which stopPreview clears. release closes
 * both readers.
 */
package com.ss.android.ttvecamera.xmv2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import com.micamera.sdk.core.MiCameraClient;
import com.ss.android.ttvecamera.CameraLog;
import com.ss.android.ttvecamera.FrameSizeSelector;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.TEXmV2Camera;
import com.ss.android.ttvecamera.camera2.CameraModeBase;
import com.ss.android.ttvecamera.camera2.VideoModeBase;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public class XmV2VideoCamera extends VideoModeBase {
    private final MiCameraClient miCamera;

    /**
     * Both readers are replaced on each HDR start by their create methods and closed in release.
     */
    private ImageReader imageReader = null;
    private ImageReader previewReader = null;
    /**
     * Set when startPreview picks mode 65296. While it is true, submitRepeatingRequest skips
     * stabilization.
     */
    private boolean hdrEnabled = false;

    public XmV2VideoCamera(TEXmV2Camera impl,
                           Context ctx,
                           CameraManager mgr,
                           Handler hdl) {
        super(impl, ctx, mgr, hdl);
        miCamera = impl.getMiCameraClient();
    }

    @Override
    public int startPreview() throws CameraAccessException {
        TECameraProviderManager providerManager = this.cameraHolder.getProviderManager();
        // Returns -100 without changing state when there is no open device or no provider manager.
        // A non-zero result from preparePreview is passed back unchanged.
        if (cameraDevice == null || providerManager == null) {
            CameraLog.debug("TEXmV2VideoMode", "CameraDevice or ProviderManager is null!");
            return -100;
        }

        int ret = super.preparePreview();
        if (ret != 0) {
            return ret;
        }

        int currentMode = 65299;
        captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
        List<Surface> surfaceList = new ArrayList<>();

        // Provider type 8 contributes all of its surfaces, type 32 contributes the surface for the
        // current facing, and any other type contributes its single surface.
        if (providerManager.getProvider().getProviderType() == 8) {
            surfaceList.addAll(Arrays.asList(providerManager.getSurfaces()));
        } else {
            Surface normal = providerManager.getProvider().getProviderType() == 32 ?
                    providerManager.getSurfaceForFacing(cameraSettings.facing) : providerManager.getSurface();
            surfaceList.add(normal);
        }

        // The extra surface joins only when ignoreExtraSurface is off, the provider has one, and
        // its operation is ADD_SURFACE.
        if (!cameraSettings.ignoreExtraSurface && providerManager.getProvider().getExtraSurface() != null &&
                providerManager.getProvider().getSurfaceOperation() == TECameraProviderManager.SURFACE_OPERATION.ADD_SURFACE) {
            surfaceList.add(providerManager.getProvider().getExtraSurface());
        }

        // The mode starts at 65299 and becomes 65293 with stabilization. 65296 overrides both when
        // the client supports it for this camera and enable_video_hdr is true. For example,
        // stabilization on with the flag false gives 65293.
        if (cameraSettings.enableStabilization)
            currentMode = 65293;

        if(miCamera.isModeSupported(65296, cameraSettings.cameraId) &&
                cameraSettings.featureBundle.getBoolean("enable_video_hdr", false)) {
            currentMode = 65296;
            hdrEnabled = true;

            Surface s = createVideoSurface();
            if (s != null) surfaceList.add(s);
            CameraLog.info("TEXmV2VideoMode", "add video surface = " + s);

            // Targets are added before the capture surface is appended. The repeating request
            // therefore draws to the provider surfaces and the video surface, while the JPEG
            // surface is only a session output.
            for (Surface s2: surfaceList) {
                captureRequestBuilder.addTarget(s2);
            }

            Surface s3 = createCaptureSurface();
            if (s3 != null) surfaceList.add(s3);
            CameraLog.debug("TEXmV2VideoMode", "add capture surface = " + s3);
        } else {
            hdrEnabled = false;
            for (Surface s: surfaceList) {
                captureRequestBuilder.addTarget(s);
            }
        }

        // Cleared first, so the check below only sees a session set during this call.
        captureSession = null;

        CameraLog.info("TEXmV2VideoMode", "startPreview mode = " + currentMode + "，mCameraSettings.mEnableStabilization = " + cameraSettings.enableStabilization);
        miCamera.createCaptureSession(currentMode, cameraDevice, 1, 0, surfaceList, new Executor() {
            @Override
            public void execute(Runnable command) {
                cameraHandler.post(command);
            }
        }, sessionStateCallback);
        // handleSessionNotReady runs when no session has been set yet, and startPreview still
        // returns 0.
        if (captureSession == null) {
            handleSessionNotReady();
        }

        return 0;
    }

    @Override
    protected CameraModeBase.RequestResult submitRepeatingRequest(CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        miCamera.applyBaseParameters(captureRequestBuilder);
        // Stabilization is applied only when it is enabled and HDR mode was not chosen.
        if(cameraSettings.enableStabilization && !hdrEnabled) {
            miCamera.applyStabilization(captureRequestBuilder, true);
        }
        return super.submitRepeatingRequest(builder,callback,handler);
    }

    /**
     * Returns null when no video size is found or no reader could be made; otherwise the previous
     * reader has been closed and replaced.
     */
    private Surface createVideoSurface() {
        if (previewReader != null) previewReader.close();
        previewReader = null;
        Size previewSize = pickVideoSize();
        CameraLog.info("TEXmV2VideoMode", "getVideoSurface videoSize = " + previewSize);
        if (previewSize == null) {
            return null;
        }

        try {
            // On API 29 and above the reader carries the video-encode usage flag. The plain
            // PRIVATE reader is the fallback when that path was not taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                previewReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.PRIVATE,
                        1, HardwareBuffer.USAGE_VIDEO_ENCODE);
            }
            if (previewReader == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                previewReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.PRIVATE,
                        1);
            }
        } catch (Exception e) {
            // Creation failures are logged and swallowed, which leaves previewReader null so the
            // method returns null.
            CameraLog.info("TEXmV2VideoMode", "getVideoSurface, create ImageReader failed, exception occurred.", e);
        }

        if (previewReader != null) {
            previewReader.setOnImageAvailableListener(
                    new ImageReader.OnImageAvailableListener() {
                        @Override
                        public void onImageAvailable(ImageReader reader) {
                            // Each frame is taken and closed at once, which keeps the one-image
                            // reader free for the next frame.
                            Image image = reader.acquireNextImage();
                            if (image == null) {
                                return;
                            }
                            image.close();
                        }
                    }, cameraHandler);
            return previewReader.getSurface();
        } else {
            return null;
        }
    }

    private Surface createCaptureSurface() {
        if (imageReader != null) imageReader.close();
        imageReader = null;
        Size captureSize = pickCaptureSize();
        CameraLog.debug("TEXmV2VideoMode", "getCaptureSurface captureSize = " + captureSize);
        if (captureSize == null) {
            return null;
        }
        // Holds up to five JPEG images, each closed by the listener as soon as it arrives.
        imageReader = ImageReader.newInstance(captureSize.getWidth(), captureSize.getHeight(), ImageFormat.JPEG, 5);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireNextImage();
                if (image == null) {
                    return;
                }

                image.close();
            }
        }, cameraHandler);
        return imageReader.getSurface();
    }


    /**
     * Lists the MediaRecorder output sizes for this camera and lets FrameSizeSelector pick one
     * against the preview size and size strategy. Returns null when the device lists none or the
     * selector finds none.
     */
    private Size pickVideoSize() {
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] videoSize = map.getOutputSizes(MediaRecorder.class);
        if (videoSize == null || videoSize.length == 0) {
            return null;
        }

        List<TEFrameSizei> videoFrameSizes = new ArrayList<TEFrameSizei>();
        for (Size item : videoSize) {
            videoFrameSizes.add(new TEFrameSizei(item.getWidth(), item.getHeight()));
        }

        TEFrameSizei result = FrameSizeSelector.selectSize(videoFrameSizes, cameraSettings.previewSize, cameraSettings.sizeStrategy);
        if (result == null) {
            return null;
        } else {
            return new Size(result.width, result.height);
        }
    }

    /**
     * Same selection as pickVideoSize, but over JPEG output sizes, still matched against the
     * preview size.
     */
    private Size pickCaptureSize() {
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] captureSize = map.getOutputSizes(ImageFormat.JPEG);
        if (captureSize == null || captureSize.length == 0) {
            return null;
        }

        List<TEFrameSizei> captureFrameSizes = new ArrayList<TEFrameSizei>();
        for (Size item : captureSize) {
            captureFrameSizes.add(new TEFrameSizei(item.getWidth(), item.getHeight()));
        }

        TEFrameSizei result = FrameSizeSelector.selectSize(captureFrameSizes, cameraSettings.previewSize, cameraSettings.sizeStrategy);
        if (result == null) {
            return null;
        } else {
            return new Size(result.width, result.height);
        }
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
        // Reset so that a later start without HDR gets stabilization again.
        hdrEnabled = false;
    }

    @Override
    public void release() {
        super.release();

        if (previewReader != null) {
            previewReader.close();
            previewReader = null;
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    @Override
    protected boolean isDefaultSessionEnabled() {
        return false;
    }
}
