/*
 * Contract for registering strategies and broadcasting an event to all but one.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy.event;

public interface StrategyRegistry {

    void add(Strategy strategy);

    void broadcastExcept(Strategy except, Event2 e);

}
