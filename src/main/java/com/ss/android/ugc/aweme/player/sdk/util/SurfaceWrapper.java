package com.ss.android.ugc.aweme.player.sdk.util;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.SurfaceListener;

import java.lang.ref.WeakReference;

/**
 * A surface on a SurfaceTexture that tells its listener when it is released, so that a player can
 * let go of it.
 */
public class SurfaceWrapper extends Surface {
    private WeakReference<SurfaceListener> listener;
    private int width;
    private int height;

    public SurfaceWrapper(SurfaceTexture texture) {
        super(texture);
    }

    /** The size of the view it shows in, as its owner tells it (0 until then). */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSurfaceListener(WeakReference<SurfaceListener> listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        super.release();
        SurfaceListener current = listener == null ? null : listener.get();
        if (current != null) {
            current.onSurfaceDestroyed(this);
        }
    }
}
