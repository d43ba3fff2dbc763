/*
 * Extends the entry with accessors for the bitrate tracker, playback starter and player factory,
 * and loads its implementation by class name.
 */
package com.ss.android.ugc.aweme.simkit;

import com.ss.android.ugc.aweme.debuglog.ServiceLoader;
import com.ss.android.ugc.aweme.simkit.api.PlaybackStarter;
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;

public interface SimKitService2 extends SimKitEntry {

    static SimKitService2 getService() {
        // The loaded object is cast, so a service that is not a SimKitService2 throws
        // ClassCastException here.
        return (SimKitService2) ServiceLoader.load("com.ss.android.ugc.aweme.simkit.SimKitService");
    }

    BitrateSelector getTracker();

    PlaybackStarter getPlaybackStarter();

    PlayerFactory getPlayerFactory();
}
