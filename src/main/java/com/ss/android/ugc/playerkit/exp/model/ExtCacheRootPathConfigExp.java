package com.ss.android.ugc.playerkit.exp.model;

import java.util.HashMap;
import java.util.Map;

/** Extra cache root paths with their size, and which old root paths are to be removed. */
public class ExtCacheRootPathConfigExp {
    private Map<String, Integer> config = new HashMap<>();
    private Map<String, Boolean> removeOldRootPath = new HashMap<>();

    public Map<String, Integer> getConfig() {
        return config;
    }

    public Map<String, Boolean> getRemoveOldRootPath() {
        return removeOldRootPath;
    }
}
