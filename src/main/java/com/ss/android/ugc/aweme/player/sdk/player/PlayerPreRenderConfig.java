package com.ss.android.ugc.aweme.player.sdk.player;

/** How players are rendered ahead of playback and how their sessions are kept for reuse. */
public class PlayerPreRenderConfig {
}
