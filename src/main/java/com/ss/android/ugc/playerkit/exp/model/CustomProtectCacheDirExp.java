package com.ss.android.ugc.playerkit.exp.model;

import java.util.ArrayList;
import java.util.List;

/** Endings of cache directory names that a cache clean-up leaves alone. */
public class CustomProtectCacheDirExp {
    private List<String> config = new ArrayList<>();

    public List<String> getConfig() {
        return config;
    }
}
