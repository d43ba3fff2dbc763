package com.ss.android.ugc.aweme.player.sdk.api;

/** Told when the player has drawn its first frame. */
public interface RenderListener {
    void onRenderFirstFrame(String sourceId);
}
