/*
 * Contract for an object that owns a playback view: it exposes the Surface, places the view in a
 * FrameLayout and reports surface readiness and loss through SurfaceCallback.
 */
package com.ss.android.ugc.aweme.simkit.impl.player;

import android.view.Surface;
import android.widget.FrameLayout;

public interface PlayerViewHolder {
    Surface getSurface();

    void attachTo(FrameLayout parent);

    void setListener(SurfaceCallback listener);

    boolean isSurfaceValid();

    void markNeedsRecreate();

    void recreateSurface();

    interface SurfaceCallback {
        void onSurfaceReady();

        void onSurfaceDestroyed();
    }
}
