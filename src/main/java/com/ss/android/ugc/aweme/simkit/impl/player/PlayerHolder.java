package com.ss.android.ugc.aweme.simkit.impl.player;

/** The player that a playback runs on, as the playback's listeners are handed it. */
public interface PlayerHolder {
}
