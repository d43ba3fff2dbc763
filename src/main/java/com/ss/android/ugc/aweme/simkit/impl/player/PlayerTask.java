/*
 * A Runnable that keeps a PlayerContainer, a PlayerViewHolder and a PlaySource in protected fields
 * for subclasses; its own run does nothing.
 */
package com.ss.android.ugc.aweme.simkit.impl.player;

import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;

public class PlayerTask implements Runnable {
    protected PlayerContainer player;
    protected PlayerViewHolder viewHolder;
    protected PlaySource listener;

    public PlayerTask(PlayerContainer player,
                      PlayerViewHolder viewHolder,
                      PlaySource listener) {
        this.player = player;
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public void run() {

    }
}
