// Stand-in for the texture renderer's surface (com.ss.texturerender.VideoSurface; the native
// renderer is served by no registry): the surface the engine renders into, over a SurfaceTexture.
package com.ss.texturerender;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.Surface;

import com.ss.texturerender.math.Quaternion;

import java.nio.ByteBuffer;

public class VideoSurface extends Surface {
    private final SurfaceTexture texture;
    private final SparseIntArray intOptions = new SparseIntArray();
    private OnHeadposeChangedListener headposeListener;

    /** Takes a saved frame: its pixels (null when none was drawn) and its size. */
    public interface SaveFrameCallback {
        int onFrame(ByteBuffer buffer, int width, int height);
    }

    /** Told when the viewer's head pose turns a panoramic video. */
    public interface OnHeadposeChangedListener {
        void onHeadposeChanged(Quaternion quaternion);
    }

    public VideoSurface(SurfaceTexture texture) {
        super(texture);
        this.texture = texture;
    }

    public SurfaceTexture getSurfaceTexture() {
        return texture;
    }

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
    }

    /** A bundle option (such as 130, the source region of a frame); the stand-in renderer sets none. */
    public Bundle getOption(int key) {
        return null;
    }

    public int getIntOption(int key) {
        return intOptions.get(key);
    }

    /** The option as one effect (the second key) sees it: the stand-in keeps one value a key. */
    public int getIntOption(int key, int effect) {
        return intOptions.get(key);
    }

    /** The stand-in runs no effect, so it has measured no effect time. */
    public float getFloatOption(int key) {
        return 0f;
    }

    /** The stand-in runs no effect, so no effect has failed. */
    public String getStringOption(int key, int effect) {
        return "";
    }

    /** The stand-in draws no frames: the callback gets no pixels and a 0x0 size. */
    public void saveFrame(Bundle params, SaveFrameCallback callback) {
        if (callback != null) {
            callback.onFrame(null, 0, 0);
        }
    }

    /** A panoramic video turns by touch; the stand-in draws none, so the touch is not taken. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void setOnHeadposeChangedListener(OnHeadposeChangedListener listener) {
        headposeListener = listener;
    }
}
