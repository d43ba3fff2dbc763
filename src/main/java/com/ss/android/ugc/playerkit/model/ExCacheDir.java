package com.ss.android.ugc.playerkit.model;

/** The engine's cache folders, by the folder name under the cache root. */
public enum ExCacheDir {
    Normal("video_cache", 300);

    private final String cacheDir;
    /** How much the folder may hold, in MB. */
    private final long sizeMB;

    ExCacheDir(String cacheDir, long sizeMB) {
        this.cacheDir = cacheDir;
        this.sizeMB = sizeMB;
    }

    public long getSizeMB() {
        return sizeMB;
    }

    public String getCacheDir() {
        return cacheDir;
    }
}
