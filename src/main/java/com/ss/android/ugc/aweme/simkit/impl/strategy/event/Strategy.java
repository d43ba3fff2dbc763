/*
 * Receiving side of strategy events: one callback per event.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy.event;

public interface Strategy {

    /**
     * 策略收到event2的回调
     */
    void onEvent(Event2 e);
}
