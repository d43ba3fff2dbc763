package com.ss.android.ugc.aweme.video.preload;

import com.ss.android.ugc.aweme.simkit.ISimKitConfig;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.config.PreloadConfigWrapper;

/** The kit's preload config, as the host's kit config gives it (wrapped so its selector and strategy are never null). */
public final class PreloadConfigProvider {
    private static final PreloadConfigProvider INSTANCE = new PreloadConfigProvider();

    private PreloadConfigProvider() {
    }

    public static PreloadConfigProvider getInstance() {
        return INSTANCE;
    }

    public IVideoPreloadConfig getConfig() {
        ISimKitConfig config = SimKitEntry.getInstance().getConfig();
        IVideoPreloadConfig preloadConfig = config == null ? null : config.getVideoPreloadConfig();
        return preloadConfig == null ? null : PreloadConfigWrapper.wrap(preloadConfig);
    }
}
