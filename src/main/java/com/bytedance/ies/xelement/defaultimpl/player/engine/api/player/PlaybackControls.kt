package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * The player's playback controls, a side of [com.bytedance.ies.xelement.defaultimpl.player.engine.api.PlayerApi];
 * nothing in the app names a member of them.
 */
interface PlaybackControls
