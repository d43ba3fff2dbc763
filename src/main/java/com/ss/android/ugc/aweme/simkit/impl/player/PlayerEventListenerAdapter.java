package com.ss.android.ugc.aweme.simkit.impl.player;

import com.ss.android.ugc.aweme.simkit.api.PlayerEventListener;

/** A player listener to extend with only the events one needs; every event is ignored. */
public class PlayerEventListenerAdapter implements PlayerEventListener {
}
