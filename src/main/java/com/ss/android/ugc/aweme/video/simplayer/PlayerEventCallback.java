package com.ss.android.ugc.aweme.video.simplayer;

import com.ss.android.ugc.aweme.player.sdk.api.EventListener;

/** Told of a sim player's events, as its player sends them (named, with their values). */
public interface PlayerEventCallback extends EventListener {
}
