/*
 * Wraps a SimSurfaceView as a PlayerViewHolder by tracking its Surface through SurfaceHolder
 * callbacks. The surface field is set when the view's surface is created and cleared when it is
 * destroyed, and the listener is told in each case. getSurface and isSurfaceValid read only that
 * field.
 */
package com.ss.android.ugc.aweme.simkit.impl.player;

import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.playerkit.radar.SimRadar;

public class SurfaceViewHolder implements PlayerViewHolder {
    private final SurfaceView surfaceView;
    private final boolean retainSurface;
    private PlayerViewHolder.SurfaceCallback listener;
    /**
     * Volatile so that a value written in a SurfaceHolder callback is seen by readers on other
     * threads.
     */
    protected volatile Surface surface;
    private boolean released;

    public SurfaceViewHolder(SimSurfaceView surfaceView, boolean retainSurface) {
        MethodCollector.i(40213);
        this.surfaceView = surfaceView;
        this.retainSurface = retainSurface;
        surfaceView.setRelatedSurfaceHolder(this);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                SimRadar.keyScan("SurfaceViewHolder", "onCreated",
                        holder.getSurface()
                );
                // An existing surface is kept rather than replaced; because surfaceDestroyed
                // clears the field, each create after a destroy picks up the new surface.
                if (surface == null) {
                    surface = holder.getSurface();
                }
                if (listener != null) {
                    listener.onSurfaceReady();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                SimRadar.keyScan("SurfaceViewHolder", "onDestroyed",
                        holder.getSurface()
                );
                // The listener is told before the field is cleared, so it can still read
                // getSurface while it reacts to the loss.
                if (listener != null) {
                    listener.onSurfaceDestroyed();
                }
                surface = null;
            }
        });
        MethodCollector.o(40213);
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void attachTo(FrameLayout parent) {
        // -1 is MATCH_PARENT, so the view fills the parent and is centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        addToLayout(parent, params);
    }

    public void addToLayout(FrameLayout parent, FrameLayout.LayoutParams params) {
        // The view is removed from any current parent first, because Android does not allow adding
        // a view that already has a parent.
        ViewUtils.removeFromParent(surfaceView);
        parent.addView(surfaceView, params);
    }

    @Override
    public void setListener(SurfaceCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isSurfaceValid() {
        // A non-null field alone is not enough, since a Surface object can exist after it has
        // stopped being usable.
        return surface != null && surface.isValid();
    }

    @Override
    public void markNeedsRecreate() {
        released = true;
    }

    @Override
    public void recreateSurface() {

    }
}
