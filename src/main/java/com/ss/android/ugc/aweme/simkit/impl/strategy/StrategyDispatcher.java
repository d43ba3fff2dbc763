/*
 * Registry that keeps strategies in registration order and sends each event to all of them except
 * the sender.
 */
package com.ss.android.ugc.aweme.simkit.impl.strategy;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.simkit.impl.strategy.event.Event2;
import com.ss.android.ugc.aweme.simkit.impl.strategy.event.Strategy;
import com.ss.android.ugc.aweme.simkit.impl.strategy.event.StrategyRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StrategyDispatcher implements StrategyRegistry {

    private final List<Strategy> strategies;

    public StrategyDispatcher() {
        MethodCollector.i(40136);
        // The copy-on-write list lets broadcastExcept iterate over a snapshot, so a strategy added
        // during a callback causes no ConcurrentModificationException and first receives the next
        // broadcast.
        strategies = new CopyOnWriteArrayList<>();
        MethodCollector.o(40136);
    }

    @Override
    public void add(Strategy strategy) {
        MethodCollector.i(40163);
        // Strategies already present by equals are dropped, so each one gets one call per event.
        if (strategies.contains(strategy)) {
            MethodCollector.o(40163);
            return;
        }
        strategies.add(strategy);
        MethodCollector.o(40163);
    }

    @Override
    public void broadcastExcept(Strategy except, Event2 e) {
        MethodCollector.i(40244);
        for (Strategy strategy : strategies) {
            if (strategy.equals(except)) {
                continue;
            }
            strategy.onEvent(e);
        }
        MethodCollector.o(40244);
    }
}
