/*
 * Event that carries a PlayInfo snapshot to other strategies.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy.event;

import com.ss.android.ugc.aweme.simkit.impl.strategy.PlayInfo;

public class PlayStateEvent implements Event2 {

    private PlayInfo state;

    public PlayStateEvent(PlayInfo state) {
        this.state = state;
    }

    public PlayInfo getState() {
        return state;
    }
}
