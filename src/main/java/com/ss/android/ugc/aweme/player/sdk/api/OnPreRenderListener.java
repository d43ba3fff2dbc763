package com.ss.android.ugc.aweme.player.sdk.api;

/** Told of a player that renders ahead of its turn. */
public interface OnPreRenderListener {
}
