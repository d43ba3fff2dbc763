/*
 * A SimPlayerEventListener that, when constructed, subscribes to DirectEventHub's shared release
 * events and clears VideoThumbManager whenever one fires.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.api.DirectEventHub;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl;
import com.ss.android.ugc.aweme.player.sdk.api.StopEvent;
import com.ss.android.ugc.aweme.video.simplayer.AbsSimPlayer;
import com.ss.android.ugc.aweme.video.simplayer.PlayerEventCallback;
import com.ss.android.ugc.aweme.video.simplayer.SimPlayerEventListener;

public class TTSimPlayerEventListener extends SimPlayerEventListener {
    public TTSimPlayerEventListener(PlayerControl playerControl, AbsSimPlayer simPlayer, PlayerEventCallback eventCallback) {
        super(playerControl, simPlayer, eventCallback);
        MethodCollector.i(39773);
        // The subscription is made per instance on a shared hub, so each listener built adds
        // another handler. Every release event then runs VideoThumbManager.release once per
        // handler, and the stop event's contents are ignored.
        DirectEventHub.INSTANCE.releaseEvents.addListener(stopEvent -> {
            onSettingsChanged(stopEvent);
        });
        MethodCollector.o(39773);
    }

    private static void onSettingsChanged(StopEvent stopEvent) {
        MethodCollector.i(39841);
        VideoThumbManager.release();
        MethodCollector.o(39841);
    }
}
