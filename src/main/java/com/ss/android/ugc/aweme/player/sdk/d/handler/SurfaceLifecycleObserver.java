/*
 * Detaches a surface from the engine when a wrapped surface reports that it was destroyed,
 * provided surface lifecycle handling is enabled in the player config.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.util.Log;
import android.view.Surface;

import com.ss.android.ugc.aweme.player.sdk.api.SurfaceListener;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerEngine;
import com.ss.android.ugc.aweme.player.sdk.d.handler.EngineContext.PlayerObserver;
import com.ss.android.ugc.aweme.player.sdk.util.SurfaceWrapper;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

import java.lang.ref.WeakReference;

public class SurfaceLifecycleObserver extends MainThreadPlayerListener implements SurfaceListener, PlayerObserver {
    public SurfaceLifecycleObserver(EngineContext player) {
        super(player);
    }

    @Override
    public void onSurfaceSet(Surface surface) {
        PlayerConfig config = this.player.getPlayerConfig();
        // Only SurfaceWrapper instances can report destruction; a plain surface, or a missing or
        // disabled config, registers nothing. The wrapper holds this observer only through a
        // WeakReference, so it does not keep the observer alive.
        if (config != null && config.isSurfaceLifecycleEnabled() && (surface instanceof SurfaceWrapper)) {
            Log.i("sf_lifecycle", "setSurface with SurfaceWrapper, sf: " + surface + ", player: " + this);
            ((SurfaceWrapper) surface).setSurfaceListener(new WeakReference<SurfaceListener>(this));
        }
    }

    // Detach the surface from the engine once it is destroyed
    @Override
    public void onSurfaceDestroyed(Surface surface) {
        PlayerEngine engine = this.player.getEngine();
        // Compares by identity with the engine's current surface, so destroying an older surface
        // does not clear a newer one.
        if (engine != null && surface == engine.getSurface()) {
            Log.i("sf_lifecycle", "onSurfaceDestroyed sf: " + surface + ", player: " + this + ", engine: " + engine);
            engine.setSurface(null);
        }
    }
}
