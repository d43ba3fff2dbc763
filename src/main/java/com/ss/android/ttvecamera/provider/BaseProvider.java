/*
 * Common base for providers that supply the output surfaces of a camera session and pass captured
 * frames to a listener. The constructor copies the pixel format, frame size, mirroring, buffer
 * count and frame listener from a ProviderConfig. It also keeps the TECamera2 for settings,
 * handler, facing and orientation. Subclasses pick a size in configureOutput, expose their
 * surfaces and deliver frames through dispatchFrame. Most hooks here are empty or return null or
 * -1, so subclasses override only what they use.
 */
package com.ss.android.ttvecamera.provider;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraEvents;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseProvider {
    public TECameraFrame.FrameCallback frameCallback;
    protected TECameraEvents.Listener listener;


    /**
     * This default instance is replaced by config.frameSize in the constructor, and subclasses may
     * replace it again with the size they select.
     */
    TEFrameSizei size = new TEFrameSizei();
    TECameraFrame.ETEPixelFormat pixelFormat;
    FrameListener frameListener;
    boolean mirrored = true;
    /**
     * Number of image readers a multi-buffer subclass creates; taken from the config.
     */
    public int bufferCount = 1;
    boolean started = true;
    boolean paused = false;
    /**
     * Camera object that subclasses query for settings, handler, facing and frame orientation.
     */
    TECamera2 config;

    public BaseProvider(TECameraProviderManager.ProviderConfig config, TECamera2 camera2 ) {
        listener = null;
        pixelFormat = config.pixelFormat;
        frameListener = config.frameListener;
        size = config.frameSize;
        this.config = camera2;
        mirrored = config.mirrored;
        bufferCount = config.bufferCount;
    }

    public boolean isMirrored() {
        return  mirrored;
    }

    public TEFrameSizei getSize() { return  size;}

    /**
     * Numeric tag per subclass: ImageReaderProvider reports 2 and MultiBufferProvider 8, which
     * VideoCamera2Mode reads to decide how many surfaces to target.
     */
    public abstract int getProviderType();

    public interface FrameListener {
        void onFrame(TECameraFrame frame);

        void onTextureUpdated(SurfaceTexture surfaceTexture);
    }

    public interface TextureFrameListener extends FrameListener {
        void onTextureUpdatedEx(SurfaceTexture surfaceTexture, boolean npotSupproted);
    }

    /**
     * Listeners that ignore every call, installed by updateFrameListener so that later frames are
     * dropped instead of reaching the previous listener.
     */
    protected FrameListener noopFrameListener = new FrameListener() {
        @Override
        public void onFrame(TECameraFrame frame) { }
        @Override
        public void onTextureUpdated(SurfaceTexture surfaceTexture) { }
    };
    protected FrameListener noopTextureListener = new TextureFrameListener() {
        @Override
        public void onFrame(TECameraFrame frame) {}
        @Override
        public void onTextureUpdated(SurfaceTexture surfaceTexture) {}
        @Override
        public void onTextureUpdatedEx(SurfaceTexture surfaceTexture, boolean npotSupproted) {}
    };

    public void setFrameCallback(TECameraFrame.FrameCallback cb) {
        frameCallback = cb;
    }

    public abstract int configureOutput(List<TEFrameSizei> sizes, TEFrameSizei expected);

    /**
     * The default returns -1 without configuring anything; the image-reader subclasses override it
     * to pick a format and then call configureOutput.
     */
    public int selectOutputFormat(StreamConfigurationMap map, TEFrameSizei size) {
        return -1;
    }

    /**
     * With no listener set, the frame is simply dropped.
     */
    public void dispatchFrame(TECameraFrame frame) {
        if (frameListener != null) {
            frameListener.onFrame(frame);
        }
    }

    public void pause() {

    }

    public void resume() {

    }

    public void start() {

    }

    public void setListener(TECameraEvents.Listener listener) {
        this.listener = listener;
    }

    public void setFrameListener(FrameListener listener) {this.frameListener = listener;}

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void onCameraEvent(int event) { }

    public void onSurfaceTextureChanged(SurfaceTexture value, boolean fact, int orientation) {}
    public void onSurfaceTextureOperation(SurfaceTexture texture, TECameraProviderManager.SURFACE_OPERATION op){ }
    public void onSurfaceOperation(Surface surface, TECameraProviderManager.SURFACE_OPERATION op) { }

    //update frame callback and texture callback.
    public void updateFrameListener() {
        // Keeps the listener kind: a TextureFrameListener is swapped for the texture no-op, and
        // anything else, including null, for the plain no-op.
        frameListener = frameListener instanceof TextureFrameListener ? noopTextureListener : noopFrameListener;
    }

    public TECameraProviderManager.SURFACE_OPERATION getSurfaceOperation() { return  null;}
    /** Whether this provider's output is the preview, so it decides the preview size. */
    public boolean isPreviewProvider() { return true; }
    public abstract SurfaceTexture getSurfaceTexture();
    public SurfaceTexture getPreviewTexture() { return null;}
    public abstract Surface getSurface();

    public Surface getPreviewSurface() { return null;}
    public Surface getInputSurface() { return  null;}
    /**
     * A second output that the session may take beside the provider's own; none by default.
     */
    public Surface getExtraSurface() { return null; }
    public Surface[] getAllSurfaces() { return null; }

    public Surface getSurfaceAt(int pos) {
        return null;
    }
    public SurfaceTexture getSurfaceTextureAt(int pos) { return null; }
    public Surface[] getSurfaces(int cameraState) { return null; }
    public abstract void stop();

    /**
     * Returns null for null input and an empty list for an empty array; otherwise it returns one
     * TEFrameSizei per Size, in the same order.
     */
    public static List<TEFrameSizei> convertSizes(Size[] sizes) {
        if (sizes == null)
            return null;

        List<TEFrameSizei> result = new ArrayList<>();
        for (Size s: sizes) {
            result.add(new TEFrameSizei(s.getWidth(), s.getHeight()));
        }
        return  result;
    }
}
