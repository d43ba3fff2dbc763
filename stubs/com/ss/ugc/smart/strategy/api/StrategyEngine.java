package com.ss.ugc.smart.strategy.api;

/**
 * Stand-in for the on-device smart strategy engine, which runs strategy packages delivered to the
 * device. The stand-in has no packages, so it holds no strategy: getStrategy answers null for every
 * name, and its callers take their own rules.
 */
public class StrategyEngine {
    private static final StrategyEngine INSTANCE = new StrategyEngine();

    public static StrategyEngine getInstance() {
        return INSTANCE;
    }

    /** The strategy of that name, or null when the engine has none. */
    public CommandHandler getStrategy(String name) {
        return null;
    }
}
