package com.ss.android.ugc.playerkit.model;

/** The engine's cache folders, by the folder name under the cache root. */
public enum ExCacheDir {
    Normal("video_cache");

    private final String cacheDir;

    ExCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }
}
