/*
 * Gives the player its view container; the surface defaults to null and both status checks default
 * to false.
 */
package com.ss.android.ugc.aweme.simkit.api;

import android.view.Surface;
import android.widget.FrameLayout;

public interface PlayViewHolder {
    FrameLayout getPlayViewContainer();

    default Surface getSurface() {
        return null;
    }

    @Deprecated
    default boolean isPlayerReleased() {
        return false;
    }

    default boolean isPlaying() {
        return false;
    }
}
