package com.ss.android.ugc.aweme.video.preload;

import com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.api.NetworkSpeedHandler;
import com.ss.android.ugc.aweme.video.preload.api.PreloadCallback;
import com.ss.android.ugc.aweme.video.preload.api.PreloadChecker;
import com.ss.android.ugc.aweme.video.preload.api.PreloadListener;
import com.ss.android.ugc.aweme.video.preload.api.PreloadStrategyConfig;
import com.ss.android.ugc.aweme.video.preload.api.PreloadTask;

/** How the kit preloads. */
public interface IVideoPreloadConfig {

    /** The selector of what to preload of a video; null where the config names none. */
    default com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2 getUrlSelector() {
        return null;
    }
    PreloadStrategyConfig getStrategyConfig();
    PreloadTask getPreloadTask();
    PreloadListener getPreloadListener();
    boolean isCacheCheckEnabled();
    boolean isLogEnabled();
    boolean isPreloadEnabled();
    NetworkSpeedHandler getNetworkSpeedHandler();
    IPreloaderExperiment getExperiment();
    PreloadChecker getPreloadChecker();
    PreloadCallback getPreloadCallback();
    PreloadStrategy getPreloadStrategy();

    /** The strategy that the preloader follows: the strategy config by default. */
    default PreloadStrategyConfig getPreloadStrategyConfig() {
        return getStrategyConfig();
    }
}
