package com.ss.ugc.smart.strategy.api;

/** Stand-in for a smart strategy's prediction: whether it succeeded and its values by name. */
public interface ShadowRoundRectDrawable {
    boolean isSuccess();

    Object get(String key);
}
