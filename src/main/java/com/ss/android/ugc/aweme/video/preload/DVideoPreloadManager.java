package com.ss.android.ugc.aweme.video.preload;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.simkit.ISimKitConfig;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;
import com.ss.android.ugc.playerkit.scene.PlayerCallback;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preloads through the engine's media data loader: a model with urls and a cache key gets its
 * first bytes fetched into the loader's cache, once; a model already cached or loading is skipped.
 * When the kit's preload experiment asks for the media loader, the preloads go through the engine's
 * preloader (EnginePreloader), made for the kit's config of the time.
 */
public class DVideoPreloadManager implements IVideoPreloadManager, PlayerCallback {
    /** Bytes asked for, by cache key. */
    private final Map<String, Long> requested = new ConcurrentHashMap<>();
    /** The engine's preloader and the kit config it was made for. */
    private volatile IPreloader preloader;
    private volatile ISimKitConfig preloaderConfig;

    @Override
    public boolean preload(MediaModel2 model, int sizeKb) {
        if (sizeKb <= 0 || !canPreload(model)) {
            return false;
        }
        Context context = SimApiCommon.getContext();
        if (context == null) {
            return false;
        }
        String key = model.getUrlKey();
        long size = sizeKb * 1024L;
        IPreloader enginePreloader = getPreloader();
        if (enginePreloader != null) {
            requested.put(key, size);
            return enginePreloader.preload(model, (int) size, PreloadType.NormalPreloadType.INSTANCE, null);
        }
        TTVideoEngine.startDataLoader(context);
        requested.put(key, size);
        List<String> urls = model.getUrlList();
        TTVideoEngine.addTask(new PreloaderURLItem(key, model.getSourceId(), size, urls.toArray(new String[0]), null));
        return true;
    }

    /**
     * The engine's preloader when the kit's preload experiment's type is the media loader, else null;
     * a kit set up again with another config gets a new one.
     */
    private synchronized IPreloader getPreloader() {
        ISimKitConfig config = SimKitEntry.getInstance().getConfig();
        if (config != preloaderConfig) {
            preloaderConfig = config;
            IVideoPreloadConfig preloadConfig = PreloadConfigProvider.getInstance().getConfig();
            IPreloaderExperiment experiment = preloadConfig == null ? null : preloadConfig.getExperiment();
            preloader = experiment != null && experiment.getPreloadType() == Type.MediaLoader ? new EnginePreloader() : null;
            if (preloader != null) {
                preloader.checkInit();
            }
        }
        return preloader;
    }

    @Override
    public boolean canPreload(MediaModel2 model) {
        if (model == null || TextUtils.isEmpty(model.getUrlKey()) || model.getUrlList().isEmpty()) {
            return false;
        }
        return getPreloadStatus(model) == STATUS_NONE;
    }

    @Override
    public boolean canPreload(MediaModel2 model, int position) {
        return position >= 0 && canPreload(model);
    }

    @Override
    public boolean isCached(MediaModel2 model) {
        return getPreloadStatus(model) == STATUS_CACHED;
    }

    @Override
    public int getPreloadStatus(MediaModel2 model) {
        String key = model == null ? null : model.getUrlKey();
        if (TextUtils.isEmpty(key)) {
            return STATUS_NONE;
        }
        if (DataLoaderHelper.getDataLoader().isLoading(key)) {
            return STATUS_LOADING;
        }
        long cached = TTVideoEngine.getCacheFileSize(key);
        Long wanted = requested.get(key);
        if (cached > 0 && (wanted == null || cached >= wanted)) {
            return STATUS_CACHED;
        }
        return STATUS_NONE;
    }

    @Override
    public int getPreloadProgress(MediaModel2 model) {
        String key = model == null ? null : model.getUrlKey();
        Long wanted = key == null ? null : requested.get(key);
        if (wanted == null || wanted <= 0) {
            return isCached(model) ? 100 : 0;
        }
        return (int) Math.min(100, TTVideoEngine.getCacheFileSize(key) * 100 / wanted);
    }

    @Override
    public long getCacheSizeByKey(String key) {
        return TextUtils.isEmpty(key) ? -1 : TTVideoEngine.getCacheFileSize(key);
    }

    @Override
    public void cancelPreload(MediaModel2 model) {
        if (model != null && !TextUtils.isEmpty(model.getUrlKey())) {
            TTVideoEngine.cancelPreloadTask(model.getUrlKey());
        }
    }
}
