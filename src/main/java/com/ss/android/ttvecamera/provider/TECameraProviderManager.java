package com.ss.android.ttvecamera.provider;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.List;

/**
 * Holds a camera's frame provider: the ImageReader one (type 2) or the multi-buffer one (type 8).
 */
public class TECameraProviderManager {
    public enum SURFACE_OPERATION {
        ADD_SURFACE,
        ADD_SURFACE_TEXTURE
    }

    public static class ProviderConfig {
        public int type = 2;
        public TECameraFrame.ETEPixelFormat pixelFormat = TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420;
        public BaseProvider.FrameListener frameListener;
        public TEFrameSizei frameSize = new TEFrameSizei();
        public boolean mirrored = true;
        public int bufferCount = 1;
        public SurfaceTexture surfaceTexture;
        public int textureName;
    }

    private BaseProvider provider;

    public BaseProvider createProvider(ProviderConfig config, TECamera2 camera) {
        if (provider != null) {
            provider.stop();
        }
        provider = config.type == 8 ? new MultiBufferProvider(config, camera) : new ImageReaderProvider(config, camera);
        return provider;
    }

    public BaseProvider getProvider() {
        return provider;
    }

    public Surface getSurface() {
        return provider != null ? provider.getSurface() : null;
    }

    /**
     * The surface of the camera of that facing, for a provider that keeps one a facing.
     */
    public Surface getSurfaceForFacing(int facing) {
        return provider != null ? provider.getSurfaceAt(facing) : null;
    }

    public Surface[] getSurfaces() {
        return provider != null ? provider.getAllSurfaces() : null;
    }

    public int getProviderType() {
        return provider != null ? provider.getProviderType() : 0;
    }

    public SurfaceTexture getSurfaceTexture() {
        return provider != null ? provider.getSurfaceTexture() : null;
    }

    /** The surfaces of one output of a provider that keeps several (type 32), by index. */
    public Surface[] getSurfaces(int index) {
        return provider != null ? provider.getSurfaces(index) : null;
    }

    public SurfaceTexture getSurfaceTexture(int index) {
        return provider != null ? provider.getSurfaceTextureAt(index) : null;
    }

    /** The texture a video output records from: no provider here has one. */
    public SurfaceTexture getVideoSurfaceTexture() {
        return null;
    }

    /** Lets the provider size its output from the camera's sizes, nearest the wanted one. */
    public int setSupportedSizes(List<TEFrameSizei> sizes, TEFrameSizei wanted) {
        return provider != null ? provider.configureOutput(sizes, wanted) : -1;
    }

    public TEFrameSizei getPreviewSize() {
        return provider != null ? provider.getSize() : null;
    }
}
