/*
 * Base for playback strategies that both receive strategy events and listen to playback. A
 * strategy joins a registry through register, which must happen before dispatch is used, and then
 * sends events to the other registered strategies with dispatch. The queue, player and video id
 * stack come in through setters and are read by subclasses.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy;

import android.util.Log;

import com.ss.android.ugc.aweme.simkit.marker.EmptyMarker;
import com.ss.android.ugc.aweme.simkit.impl.strategy.event.Event2;
import com.ss.android.ugc.aweme.simkit.impl.strategy.event.Strategy;
import com.ss.android.ugc.aweme.simkit.impl.strategy.event.StrategyRegistry;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;

import java.util.EmptyStackException;
import java.util.Stack;

public abstract class BaseStrategy implements Strategy, PlaybackListener {

    protected VideoQueue queue;
    protected PlayerContainer player;
    private StrategyRegistry registry;
    /**
     * Stack whose top is taken as the current id; setVideoIds swaps in the caller's own stack
     * object.
     */
    private Stack<String> videoIds = new Stack<>();

    private String buildTag() {
        return "Strategy-" + getClass().getSimpleName();
    }

    public abstract boolean isAvailable();

    /**
     * Returns the top id, or null when the stack is empty instead of letting EmptyStackException
     * escape.
     */
    protected String currentId() {
        try {
            return videoIds.peek();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    public void register(StrategyRegistry registry) {
        this.registry = registry;
        registry.add(this);
    }

    @Override
    public void onEvent(Event2 event) {
    }

    public void setQueue(VideoQueue q) {
        this.queue = q;
    }

    public void setPlayer(PlayerContainer p) {
        this.player = p;
    }

    protected void log(Object msg) {
        Log.d(buildTag(), msg.toString());
    }

    public void setVideoIds(Stack<String> ids) {
        this.videoIds = ids;
    }

    public EmptyMarker getConfig() {
        return null;
    }

    /**
     * Sends the event to every registered strategy except this one.
     */
    protected final void dispatch(Event2 event) {
        registry.broadcastExcept(this, event);
    }
}
