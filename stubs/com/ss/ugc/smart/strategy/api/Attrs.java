package com.ss.ugc.smart.strategy.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the smart strategy engine's input: the params a strategy predicts from. */
public class Attrs {
    private final Map<String, Object> params = new HashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }
}
