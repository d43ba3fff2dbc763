package com.ss.android.ugc.aweme.video.config;

import com.ss.android.ugc.aweme.simkit.ISimKitConfig;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.ttvideoengine.TTVideoEngine;

/**
 * The video settings the player core reads at play time: the host's player config and experiment
 * (from the config the kit was set up with), and how it checks a video's cache.
 */
public class VideoConfigCenter {
    private static final VideoConfigCenter INSTANCE = new VideoConfigCenter();

    /** Whether enough of a video is cached to count as preloaded. */
    public interface CacheChecker {
        boolean isCacheValid(MediaModel2 model, long minBytes);
    }

    /** A video is preloaded once the engine's cache holds at least minBytes of its file. */
    private final CacheChecker cacheChecker = (model, minBytes) ->
            model != null && model.getUrlKey() != null && TTVideoEngine.getCacheFileSize(model.getUrlKey()) >= minBytes;

    public static VideoConfigCenter getInstance() {
        return INSTANCE;
    }

    /** The host's player config; null before the kit is set up. */
    public ISimPlayerConfig getPlayerConfig() {
        ISimKitConfig config = SimKitEntry.getInstance().getConfig();
        return config == null ? null : config.getSimPlayerConfig();
    }

    /** The host's player experiment; null before the kit is set up. */
    public IPlayerExperiment getExperiment() {
        ISimKitConfig config = SimKitEntry.getInstance().getConfig();
        return config == null ? null : config.getPlayerExperiment();
    }

    public CacheChecker getCacheChecker() {
        return cacheChecker;
    }
}
