package com.ss.android.ugc.aweme.player.sdk.api;

import android.view.Surface;

/** Told when a surface the player was handed is destroyed. */
public interface SurfaceListener {
    void onSurfaceDestroyed(Surface surface);
}
