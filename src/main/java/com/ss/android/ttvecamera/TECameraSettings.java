package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * What a camera is opened with.
 */
public class TECameraSettings implements Cloneable {
    /**
     * Frame rates, in frames per second times scale.
     */
    public static class FpsSettings {
        public int min = 30;
        public int max = 30;
        public int unitFactor = 1;

        public int[] toArray() {
            return new int[]{min, max};
        }
    }

    /**
     * The exposure compensation's range and step, read from the camera once its preview runs, and
     * the value set.
     */
    public static class ExposureCompensationInfo {
        public int min = 0;
        public int max = 0;
        public float step = 0;
        public int current = 0;

        public boolean isSupported() {
            return min != 0 || max != 0;
        }

        @Override
        public String toString() {
            return "[" + min + ", " + max + "] step " + step + ", current " + current;
        }
    }

    /** Hears a picture taken by the camera. */
    public interface PictureCallback {
        void onPictureTaken(TECameraFrame frame, TECamera2 camera);
    }

    /** Chooses the picture size from the camera's picture and preview sizes; null leaves it to the camera. */
    public interface PictureSizeCallback {
        TEFrameSizei getPictureSize(List<TEFrameSizei> pictureSizes, List<TEFrameSizei> previewSizes);
    }

    /** Hears the camera's zoom: what it supports and each change. */
    public interface ZoomCallback {
        void onZoomSupport(int cameraType, boolean supportZoom, boolean supportSmooth, float maxZoom, List<Integer> ratios);

        void onZoomChange(int cameraType, float zoom, boolean stopped);
    }

    /** The camera's exposure as it reports it. */
    public static class ExposureState {
    }

    /** Hears the shutter of a still capture. */
    public interface ShutterCallback {
    }

    /** Hears the result of a feature asked of the camera. */
    public interface FeatureCallback {
    }

    /** Hears the step of the shader zoom. */
    public interface ZoomStepCallback {
        void onQueryStep(float step);
    }

    /** 0 back, 1 front. */
    public int facing = 0;
    /** 0 preview, 1 video. */
    public int mode = 0;
    public TEFrameSizei previewSize = new TEFrameSizei();
    public int sizeStrategy = 0;
    public FpsSettings fpsRange = new FpsSettings();
    public boolean enableOpMedia = false;
    public boolean useBackgroundHandler = false;
    /** The Camera2 id of the opened camera. */
    public String cameraId;
    public boolean enableStabilization = false;
    public boolean enableHdr = false;
    /** Multi-frame noise reduction: bit 1 for the front camera, bit 2 for the back one. */
    public int mfnrFacingMask = 0;
    /** Leaves the provider's extra surface out of the session. */
    public boolean ignoreExtraSurface = false;
    public Bundle featureBundle = new Bundle();
    /** The camera's kind: 2 Camera2, 10 and 11 the vendor cameras. */
    public int cameraType = 2;
    /** The vendor camera's mode: 0 video, 1 and 3 photo, 4 night, 5 slow video, 6 both cameras. */
    public int cameraMode = 0;
    /** The camera's parameters as the vendor camera takes them. */
    public Bundle extParameters = new Bundle();
    /** Who asks for the camera, handed on to the vendor camera. */
    public String agent;
    /** The feature bundle's key: cameraType_facing. */
    public String featureKey;
    public ExposureCompensationInfo exposureCompensationInfo = new ExposureCompensationInfo();
    /** The size the preview is chosen nearest to, when it is not the preview size itself. */
    public TEFrameSizei previewSizeOption;
    public TEFrameSizei pictureSize;
    public TEFrameSizei videoSize;
    /** Chooses the widest picture size of the preview's ratio up to maxPictureWidth (ratio within the margin). */
    public boolean useMaxWidthPictureSize = false;
    public int maxPictureWidth = 4096;
    public float pictureSizeMargin = 0.05f;
    public int fpsStrategy = 0;
    /** The frames' rotation, in degrees. */
    public int rotation = 0;
    public float defaultZoom = 1.0f;
    /** The zoom a camera opens with. */
    public float zoomRatio = 1.0f;
    /** How two cameras run together (the multi camera's). */
    public int multiCameraMode = 0;
    /** The multi camera opens its second camera once the first one's preview runs. */
    public boolean delayOpenSecondCamera = false;

    public TECameraSettings() {
    }

    public TECameraSettings(Context context, int cameraType) {
        this.cameraType = cameraType;
    }

    /** A copy whose own fields may change; the sizes, bundles and settings objects it holds are shared. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The picture's height over its width: the preview's. */
    public float getPictureRatio() {
        return (float) previewSize.height / previewSize.width;
    }
}
