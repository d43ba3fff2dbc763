package com.ss.android.ugc.playerkit.exp.model;

import java.util.HashMap;
import java.util.Map;

/** Cache directories the host names, by directory name, with their size limit. */
public class CustomCacheDirConfigExp {
    private Map<String, String> config = new HashMap<>();

    public Map<String, String> getConfig() {
        return config;
    }
}
