// Stand-in for the video-editing SDK's camera settings; no registry serves it.
package com.ss.android.vesdk;

import com.ss.android.ttve.model.VEFrame;

/** What the camera opens with: type, mode, output, preview size, facing, picture size and zoom. */
public class VECameraSettings {
    public enum CAMERA_TYPE { TYPE1, TYPE2 }

    public enum CAMERA_MODE_TYPE { VIDEO_MODE, IMAGE_MODE }

    public enum CAMERA_OUTPUT_MODE { TEXTURE, SURFACE }

    public enum CAMERA_FACING_ID { FACING_BACK, FACING_FRONT }

    /** A taken picture, or why none was taken. */
    public interface b {
        void a(VEFrame frame);

        void a(Exception e);
    }

    public CAMERA_TYPE type = CAMERA_TYPE.TYPE1;
    public CAMERA_MODE_TYPE mode = CAMERA_MODE_TYPE.VIDEO_MODE;
    public CAMERA_OUTPUT_MODE output = CAMERA_OUTPUT_MODE.TEXTURE;
    public CAMERA_FACING_ID facing = CAMERA_FACING_ID.FACING_BACK;
    public int previewWidth;
    public int previewHeight;
    public boolean pictureEnabled;
    public int maxPictureSize;
    public float zoom = 1.0f;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final VECameraSettings settings = new VECameraSettings();

        public Builder a(CAMERA_TYPE type) { settings.type = type; return this; }

        public Builder a(CAMERA_MODE_TYPE mode) { settings.mode = mode; return this; }

        public Builder a(CAMERA_OUTPUT_MODE output) { settings.output = output; return this; }

        public Builder a(CAMERA_FACING_ID facing) { settings.facing = facing; return this; }

        public Builder a(int width, int height) { settings.previewWidth = width; settings.previewHeight = height; return this; }

        public Builder a(boolean pictureEnabled) { settings.pictureEnabled = pictureEnabled; return this; }

        public Builder a(int maxPictureSize) { settings.maxPictureSize = maxPictureSize; return this; }

        public Builder a(float zoom) { settings.zoom = zoom; return this; }

        public VECameraSettings a() { return settings; }
    }
}
