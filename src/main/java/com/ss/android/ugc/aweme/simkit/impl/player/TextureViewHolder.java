/*
 * Wraps a SimTextureView as a PlayerViewHolder by creating a Surface over its SurfaceTexture and
 * reporting readiness and loss. With retainSurfaceTexture on, the texture and the Surface outlive
 * the view's destroy callback: the view is told not to release the texture, and
 * restoreSurfaceTexture sets it back after detach, after destroy and on each addToLayout. Without
 * it, the Surface is released and cleared on destroy, and a new one is created when a texture next
 * becomes available. markNeedsRecreate followed by recreateSurface swaps in a fresh Surface over
 * the kept texture.
 */
package com.ss.android.ugc.aweme.simkit.impl.player;

import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.simkit.SimKitLog;
import com.ss.android.ugc.playerkit.radar.SimRadar;

public class TextureViewHolder implements PlayerViewHolder {
    private final TextureView textureView;
    private final boolean retainSurfaceTexture;
    private SurfaceCallback listener;
    protected volatile Surface surface;
    /**
     * Set only in retained mode, on every texture-available callback; it is the texture that is
     * restored into the view and wrapped by recreateSurface.
     */
    private SurfaceTexture surfaceTexture;
    private boolean released;

    public TextureViewHolder(SimTextureView textureView, boolean retainSurfaceTexture) {
        MethodCollector.i(40262);
        this.textureView = textureView;
        this.retainSurfaceTexture = retainSurfaceTexture;
        textureView.setRelatedSurfaceHolder(this);
        textureView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                SimKitLog.logDebug("TextureViewHolder", "onViewAttachedToWindow:" + v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                SimKitLog.logDebug("TextureViewHolder", "onViewDetachedFromWindow:" + v);
                restoreSurfaceTexture();
            }
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                SimRadar.keyScan("TextureViewHolder", "onAvailable", surfaceTexture,
                                "width:" + width,
                                "height:" + height
                );
                SimKitLog.logDebug("TextureViewHolder", "onSurfaceTextureAvailable:" + surfaceTexture);
                // A Surface kept through a destroy in retained mode is reused, so no second
                // Surface is made over the same texture.
                if (surface == null) {
                    surface = new Surface(surfaceTexture);
                    SimKitLog.logDebug("TextureViewHolder",
                            "onSurfaceTextureAvailable: Surface:" + surface + ", SurfaceTexture:" + surfaceTexture);
                }
                if (retainSurfaceTexture) {
                    TextureViewHolder.this.surfaceTexture = surfaceTexture;
                }
                if (listener != null) {
                    listener.onSurfaceReady();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                SimRadar.keyScan("TextureViewHolder", "onDestroyed", surfaceTexture);
                SimKitLog.logDebug("TextureViewHolder", "onSurfaceTextureDestroyed:" + surfaceTexture);
                if (listener != null) {
                    listener.onSurfaceDestroyed();
                }
                // In non-retained mode the Surface is released before the field is cleared, so the
                // next available callback builds a new one.
                if (!retainSurfaceTexture) {
                    SimKitLog.logDebug("TextureViewHolder",
                            "onSurfaceTextureDestroyed: Surface:" + surface
                                    + ", SurfaceTexture:" + surfaceTexture);
                    if (surface != null) {
                        surface.release();
                    }
                    surface = null;
                }
                // Posted to the view's queue so the restore runs after this callback has returned,
                // not inside it.
                textureView.post(new Runnable() {
                    @Override
                    public void run() {
                        restoreSurfaceTexture();
                    }
                });
                // a retained texture must not be released by the view
                return !retainSurfaceTexture;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        MethodCollector.o(40262);
    }

    /**
     * Does nothing unless the texture is retained, one is stored and the view is not already using
     * it, so the same texture is never set twice.
     */
    private void restoreSurfaceTexture() {
        MethodCollector.i(40448);
        if (retainSurfaceTexture) {
            if (surfaceTexture != null && textureView.getSurfaceTexture() != surfaceTexture) {
                textureView.setSurfaceTexture(surfaceTexture);
            }
        }
        MethodCollector.o(40448);
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void attachTo(FrameLayout parent) {
        MethodCollector.i(40263);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        addToLayout(parent, params);
        MethodCollector.o(40263);
    }

    /**
     * Restoring after the view is re-added means moving it to another parent keeps the same
     * texture.
     */
    public void addToLayout(FrameLayout parent, FrameLayout.LayoutParams params) {
        MethodCollector.i(40353);
        ViewUtils.removeFromParent(textureView);
        parent.addView(textureView, params);
        restoreSurfaceTexture();
        MethodCollector.o(40353);
    }

    @Override
    public void setListener(SurfaceCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isSurfaceValid() {
        return surface != null && surface.isValid();
    }

    @Override
    public void markNeedsRecreate() {
        released = true;
    }

    @Override
    public void recreateSurface() {
        // Replaces the surface only when it is currently valid, has been marked and a texture is
        // stored. The new Surface wraps the stored texture, which is set only in retained mode.
        if (this.isSurfaceValid() && released && this.surfaceTexture != null) {
            // The old Surface is released before it is replaced. Clearing the flag makes later
            // calls do nothing until markNeedsRecreate is called again.
            surface.release();
            surface = new Surface(this.surfaceTexture);
            SimKitLog.logDebug("TextureViewHolder",
                    "reCreateSurface: Surface:" + surface + ", SurfaceTexture:" + surfaceTexture);
            released = false;
        }
    }
}
