/*
 * Extends BasePlayer with two volatile flags: started is set whenever onStart runs, and prepared
 * is set only by callers through setPrepared. canSeek always answers true.
 */
package com.ss.android.ugc.aweme.player.sdk.player;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCallbackHub;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerConfig;

public class FlaggedPlayer extends BasePlayer {

    public FlaggedPlayer(PlayerConfig.Type type, PlayerThread thread, PlayData playData,
            EventCallback eventCallback,
            PlayerCallbackHub callbackHub, StateCallback stateCallback) {
        super(type, thread, playData, eventCallback, callbackHub, stateCallback);
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set only after the base start logic returns, so isStarted stays false if super.onStart
        // throws.
        started = true;
    }

    private volatile boolean started;
    private volatile boolean prepared;
}
