/*
 * Implements IPreloader on top of TTVideoEngine's media data loader. checkInit pushes settings
 * into the engine and starts the loader. After that, preload queues either MP4 URL tasks or DASH
 * video-model tasks, and the cache queries read sizes back from the loader by file key. Loader
 * callbacks arrive on engine threads; progress, loader and strategy events are reposted to the
 * main handler and passed to the weakly held PreloadCallback listeners, while CDN logs are stored
 * per key for getRequestInfoList. Download notifications feed the shared speed calculator, whose
 * reading scales dynamic preload sizes, and preload returns false until checkInit has set
 * initialized.
 */
package com.ss.android.ugc.aweme.video.preload.enginepreloader;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.debuglog.DebugLog;
import com.ss.android.ugc.aweme.debug.log.JsonUtils;
import com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy;
import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.aweme.player.sdk.util.PlayerUtilsKt;
import com.ss.android.ugc.aweme.video.preload.IPreloader;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.aweme.video.preload.api.PreloadCallback;
import com.ss.android.ugc.aweme.video.preload.PreloadConfigProvider;
import com.ss.android.ugc.aweme.video.preload.PreloadProgress;
import com.ss.android.ugc.aweme.video.preload.PreloadSessionManager;
import com.ss.android.ugc.aweme.video.preload.PreloadSpeedRecorder;
import com.ss.android.ugc.aweme.video.preload.PreloadType;
import com.ss.android.ugc.aweme.video.preload.SpeedRecord;
import com.ss.android.ugc.aweme.video.preload.enginepreloader.provider.DnsClientMaker;
import com.ss.android.ugc.aweme.video.preload.enginepreloader.provider.KVStorageProviderImpl;
import com.ss.android.ugc.aweme.video.preload.enginepreloader.provider.PortraitServiceImpl;
import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.playerkit.VideoCacheConfigService;
import com.ss.android.ugc.playerkit.cache.ICacheManager;
import com.ss.android.ugc.playerkit.cache.CacheInfo.SimpleCacheInfo;
import com.ss.android.ugc.playerkit.coldboot.ColdBootManager;
import com.ss.android.ugc.playerkit.coldboot.task.ColdBootTasks;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.model.CdnLogModel;
import com.ss.android.ugc.playerkit.model.CdnRequestInfo;
import com.ss.android.ugc.playerkit.model.ExCacheDir;
import com.ss.android.ugc.playerkit.model.MdlEventInfo;
import com.ss.android.ugc.playerkit.model.PlayListWiseBitrateSelectConfig;
import com.ss.android.ugc.playerkit.model.PlayRecord;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.android.ugc.playerkit.model.StaticOption;
import com.ss.android.ugc.playerkit.model.VideoMainCacheFileSize;
import com.ss.android.ugc.playerkit.radar.SimRadar;
import com.ss.android.ugc.playerkit.radar.ThrowableInfo;
import com.ss.android.ugc.playerkit.scene.SceneManager;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimFileInfo;
import com.ss.android.ugc.playerkit.utils.FileUtils;
import com.bytedance.flow.butterfly.util2.ScreenUtils;
import com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo;
import com.ss.android.ugc.playerkit.videoview.source.SelectedSource;
import com.ss.android.ugc.playerkit.videoview.source.SourceRequest;
import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2;
import com.ss.mediakit.fetcher.AVMDLURLFetcherBridge;
import com.ss.mediakit.medialoader.AVMDLDataLoader;
import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.medialoader.LoaderEventInfo;
import com.ss.mediakit.medialoader.LoaderListener;
import com.ss.mediakit.net.AVMDLDNSParser;
import com.ss.mediakit.vcnlib.NetUtils;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.DataLoaderListener;
import com.ss.ttvideoengine.DataLoaderResourceProvider;
import com.ss.ttvideoengine.PreloaderFilePathListener;
import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.PreloaderVideoModelItem;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.fetcher.FetcherMaker;
import com.ss.ttvideoengine.info.networkRTTLevelListener;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.preload.PreloadConfig;
import com.ss.ttvideoengine.strategrycenter.IStrategyEventListener;
import com.ss.ttvideoengine.strategrycenter.IStrategyStateSupplier;
import com.ss.ttvideoengine.utils.DataLoaderCDNLog;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;
import com.ss.ttvideoengine.utils.TTVideoEngineUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnginePreloader implements IPreloader {

    /**
     * Static, so every instance shares it. getCurrentSpeed falls back to it when the calculator
     * reports no speed, so once a positive speed has been seen it is kept until another positive
     * reading replaces it.
     */
    private static int lastSpeed = -1;

    /**
     * Name of the subdirectory that initCacheDir creates under the cache root; its absolute path
     * becomes mdlCachePath, the loader's main cache location.
     */
    private static final String cacheDirName = IVideoPreloadManager.Type.MediaLoader.getCacheDirName();

    /**
     * Set to true only at the end of a successful checkInit; preload and setDnsBackupIpMap check
     * it before touching the loader.
     */
    private volatile boolean initialized;
    /**
     * True while checkInit runs, and cleared on each exit path, including the early return and the
     * catch block, so a failed attempt can be retried.
     */
    private volatile boolean initializing;

    /**
     * Chosen in checkInit, and forced on in debug builds. When false, non-DASH preloads pick their
     * source immediately; when true, they hand the engine a DataLoaderResourceProvider that picks
     * it on demand.
     */
    private boolean useResourceProvider;
    /**
     * Directory object behind mdlCachePath, assigned together with it by initCacheDir.
     */
    private File mdlCacheDir;
    /**
     * Flipped to true by the loader's onStartComplete callback, which can arrive on a loader
     * thread.
     */
    private boolean loaderStarted = false;
    /**
     * Absolute path of the main cache directory. An empty value makes checkInit give up before
     * configuring the engine; otherwise it is handed to the engine with setStringValue.
     */
    private volatile String mdlCachePath;
    /**
     * Default preload byte limit, used when preload is called with -1 or 0 and this value is
     * positive.
     */
    private int preloadSize = PlayerSettingCenter.INSTANCE.getVideoPreloadSize();
    /**
     * Size per second from the most recent qualifying notification, computed by
     * recordDownloadStats as key divided by value in seconds.
     */
    private double downloadSpeed = -1.0;

    /**
     * Running sum of the key field of every type-2 notification with positive key and value.
     */
    private long totalDownloadSize = 0L;
    /**
     * Listeners are held weakly so registration does not keep them alive; a cleared reference
     * yields null and is skipped at dispatch. The copy-on-write list lets main-thread dispatch
     * loops iterate while the list changes.
     */
    private final List<WeakReference<PreloadCallback>> listeners = new CopyOnWriteArrayList<>();

    private final List<WeakReference<Object>> weakObjects = new CopyOnWriteArrayList<>();

    /**
     * Fetched once in the constructor from PreloadConfigProvider. Experiment flags, the URL
     * selector, the speed calculator and the app-facing callbacks all come from it.
     */
    private final IVideoPreloadConfig config;
    /**
     * Created lazily by saveSpeedSample; it holds only the latest size and time pair from type-20
     * notifications, overwritten each time.
     */
    private SpeedRecord speedRecord;
    /**
     * Copied from config in checkInit. When true, extra engine settings and the strategy event
     * listener are installed; elsewhere it only appears in log lines.
     */
    private volatile boolean preloadV3;
    /**
     * Scene ids with the most recently entered one on top; moveToScene moves a re-entered id to
     * the top instead of pushing a duplicate.
     */
    private Stack<String> sceneStack = new Stack<>();

    private volatile boolean preloadEnabled = false;

    /**
     * Holds a map passed to setDnsBackupIpMap before initialization; checkInit applies it when the
     * DNS cache mode is 1.
     */
    private Map<String, String> backupIpMap;

    /**
     * Maps a loader file key to the source id that preloaded it, so CDN logs reported by key can
     * be attributed to a media item.
     */
    private ConcurrentHashMap<String, String> keySourceIds = new ConcurrentHashMap<>();
    /**
     * Insertion order of keys in keySourceIds; putKeySource polls from its head to drop the oldest
     * mapping.
     */
    private ConcurrentLinkedQueue<String> recentKeys = new ConcurrentLinkedQueue<>();

    /**
     * Registered with the engine at the end of checkInit, and only when loader events are enabled.
     * Each callback hops to the main thread and forwards an event type to every live listener: 0
     * for start, 1 for completed, 2 for cancel.
     */
    private LoaderListener loaderListener = new LoaderListener() {
        // The final info object is captured by the posted Runnable, so it is read on the main
        // thread after the loader callback has returned.
        @Override
        public void onLoaderTaskCancel(final LoaderEventInfo info) {
            SimApiCommon.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    for (WeakReference<PreloadCallback> listener : listeners) {
                        notifyLoaderEvent(listener.get(), 2, info);
                    }
                }
            });
        }

        @Override
        public void onLoaderTaskCompleted(final LoaderEventInfo info) {
            SimApiCommon.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    for (WeakReference<PreloadCallback> listener : listeners) {
                        notifyLoaderEvent(listener.get(), 1, info);
                    }
                }
            });
        }

        @Override
        public void onLoaderTaskStart(final LoaderEventInfo info) {
            SimApiCommon.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    for (WeakReference<PreloadCallback> listener : listeners) {
                        notifyLoaderEvent(listener.get(), 0, info);
                    }
                }
            });
        }
    };

    /**
     * Counted down by the cold-boot MDL start task; checkInit waits on it for at most 30 seconds
     * before starting the data loader.
     */
    private final CountDownLatch startLatch = new CountDownLatch(1);
    /**
     * Memoized MP4 source selections keyed by source id, filled by getHitCacheInfo; nothing in
     * this class removes entries.
     */
    private final ConcurrentHashMap<String, SelectedSource> bitrateCache = new ConcurrentHashMap<>();
    /**
     * Memoized DASH selections keyed by source id, filled by getDashCacheInfo; like bitrateCache,
     * nothing here removes entries.
     */
    private final ConcurrentHashMap<String, BestResolutionInfo> dashBitrateCache = new ConcurrentHashMap<>();
    /**
     * Makes initAppInfo do its work once per instance; checkInit calls it, and so can outside
     * callers.
     */
    private boolean commonParamsSet = false;

    public EnginePreloader() {
        this.config = PreloadConfigProvider.getInstance().getConfig();
    }

    /**
     * Copies the loader's event fields into an MdlEventInfo and sends it as JSON. The first
     * argument to onMdlEvent is the loader's own info.what, while the event type 0, 1 or 2 travels
     * inside the JSON. A null listener, meaning a cleared weak reference, is ignored.
     */
    private void notifyLoaderEvent(PreloadCallback listener, int what, LoaderEventInfo info) {
        if (listener != null) {
            MdlEventInfo mdlEventInfo = new MdlEventInfo();
            mdlEventInfo.setEventType(what);
            mdlEventInfo.setFileHash(info.fileHash);
            mdlEventInfo.setTaskType(info.taskType);
            mdlEventInfo.setBytesLoaded(info.bytesLoaded);
            mdlEventInfo.setOffset(info.off);
            mdlEventInfo.setEndOffset(info.endOff);
            mdlEventInfo.setLoadDuration(info.loadDurationMs);
            logDebug("wrg_test_task , notifyMdlInternalEvent mdlEventInfo = " + mdlEventInfo);
            listener.onMdlEvent(info.what, MdlEventInfo.toJson(mdlEventInfo));
        }
    }

    /**
     * Sends the message to ButterflyLogger under the tag with "->hook" appended, and also to
     * logcat; it returns Log.e's result, the number of bytes written.
     */
    public static int logError(String tag, String msg) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg);
    }

    /**
     * Same as logError, but the throwable only reaches logcat; ButterflyLogger gets the message
     * alone.
     */
    public static int logErrorWithThrowable(String tag, String msg, Throwable e) {
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        return Log.e(tag, msg, e);
    }

    /**
     * Estimates MP4 header bytes as whole seconds × fps × a configured factor, capped at a
     * configured maximum; a non-positive fps counts as 30. For example, 15500 ms becomes 15 s, and
     * with fps 0 and a factor of 8 that gives 15 × 30 × 8 = 3600 before the cap. Durations under
     * one second give 0.
     */
    private long estimateMp4HeaderSize(double duration, long fps) {
        long res = 0;
        long durationInS = (long) (duration / 1000.0);
        if (durationInS > 0) {
            if (fps <= 0) {
                fps = 30;
            }
            res = durationInS * fps * PlayerSettingCenter.INSTANCE.getMp4HeaderEstParam();
            if (res > PlayerSettingCenter.INSTANCE.getMaxMp4HeaderSize()) {
                res = PlayerSettingCenter.INSTANCE.getMaxMp4HeaderSize();
            }
        }
        logDebugTagged("preload_mp4",
                "est mp4 header size = " + res + " duration = " + duration + " durationInS = " + durationInS + " fps = " + fps);
        return res;
    }

    /**
     * Works out a bitrate-aware preload size, or returns -1 when an input is null. It first takes
     * the preload size closest to the configured offset from the first track whose bitrate exactly
     * matches; without one, it uses preloadSecond × bitrate plus the header estimate. The result
     * is then multiplied for slow networks and clamped to the configured range.
     */
    private long getPreloadSizeByBitrate(MediaModel2 mediaModel2, BitRateItem selectedBitrate) {
        long preloadSize = -1;
        if (mediaModel2 == null || selectedBitrate == null) {
            return preloadSize;
        }
        List<MediaTrack> tracks = mediaModel2.getBitRates();
        if (tracks != null && !tracks.isEmpty()) {
            for (MediaTrack track : tracks) {
                // The loop stops at the first matching track, even when that track has no preload
                // sizes, so a later track with the same bitrate is never consulted.
                if (track == null || track.getBitRate() != selectedBitrate.getBitRate()) {
                    continue;
                }
                SimFileInfo fileInfo = track.getFileInfo();
                if (fileInfo != null && fileInfo.getPreloadSizes() != null) {
                    preloadSize = VideoCacheConfigService.findClosest(fileInfo.getPreloadSizes(),
                            PlayerSettingCenter.getDynamicPreloadConfig().getOffsetType(),
                            PlayerSettingCenter.getDynamicPreloadConfig().getOffsetValue());
                }
                break;
            }
        }
        // Also reached when findClosest returns a non-positive value, not only when no track
        // matched.
        if (preloadSize <= 0) {
            preloadSize = PlayerSettingCenter.getDynamicPreloadConfig().getPreloadSecond() * selectedBitrate.getBitRate();
            preloadSize += estimateMp4HeaderSize(mediaModel2.getDuration(), selectedBitrate.getFps());
        }
        if (preloadSize > 0) {
            final int currentSpeed = getCurrentSpeed();
            // Integer division gives how many times the bitrate exceeds speed × 8000, with a floor
            // of 1. For example, bitrate 2,000,000 at speed 100 gives 2,000,000 / 800,000 = 2,
            // doubling the size; at speed 500 it gives 0, raised to 1. An unknown speed leaves the
            // size unchanged.
            final int count = currentSpeed > 0 ? Math.max(1, selectedBitrate.getBitRate() / (currentSpeed * 8 * 1000)) : 1;
            preloadSize = preloadSize * count;
            preloadSize = PlayerUtilsKt.clamp(preloadSize,
                    PlayerSettingCenter.getDynamicPreloadConfig().getMinPreloadSize(),
                    PlayerSettingCenter.getDynamicPreloadConfig().getMaxPreloadSize());
        }
        return preloadSize;
    }

    /**
     * Predicts a DASH preload size from the selector's video and audio cache sizes, ignoring any
     * non-positive part. It returns factor × total + offset, clamped to the DASH min and max. For
     * example, 400,000 + 50,000 with factor 1.5 and offset 100,000 gives 775,000 before clamping.
     * It returns -1 when both parts are non-positive, so preload keeps its plain limit.
     */
    private long getDynamicSizeByCache(MediaModel2 mediaModel2, BestResolutionInfo resolutionInfo) {
        long preloadSize = -1;
        if (mediaModel2 == null || resolutionInfo == null) {
            return preloadSize;
        }

        int videoSize = 0;

        if (resolutionInfo.videoCacheSize > 0) {
            videoSize = resolutionInfo.videoCacheSize;
        }
        if (resolutionInfo.audioCacheSize > 0) {
            videoSize += resolutionInfo.audioCacheSize;
        }

        if (videoSize > 0) {
            double predictForwardSize = videoSize * PlayerSettingCenter.getDynamicPreloadConfig().getCacheSizeFactor()
                    + PlayerSettingCenter.getDynamicPreloadConfig().getCacheSizeOffset();

            predictForwardSize = PlayerUtilsKt.clamp((long) predictForwardSize,
                    (long) PlayerSettingCenter.getDynamicPreloadConfig().getMinDashPreloadSize(),
                    (long) PlayerSettingCenter.getDynamicPreloadConfig().getMaxDashPreloadSize());

            preloadSize = (long) predictForwardSize;
        }
        return preloadSize;
    }

    /**
     * Changes the resolution only when the model has no DASH info list or the resolution is
     * missing. With the multi-quality fix on and no resolution, it borrows the resolution and
     * quality string of the largest cached video stream. Quality goes under the same params key
     * that preload uses for the selector's quality. If the resolution is still missing, it falls
     * back to the engine's best match for DashPlayHelper's preferred resolution.
     */
    private Resolution ensureResolution(MediaModel2 mediaModel2, VideoModel vm, Resolution resolution, Map<Integer, String> videoParamParams) {
        boolean isOldDashStr = false;
        if (mediaModel2 == null || mediaModel2.getDashInfoList() == null || mediaModel2.getDashInfoList().isEmpty()) {
            isOldDashStr = true;
        }

        // An old-style model that already has a resolution passes through this block untouched
        // apart from the log lines.
        if (isOldDashStr || resolution == null || resolution == Resolution.Undefine) {
            Log.d("DashReConstruct", "ensureResolutionAndParams isOldDashStr " + isOldDashStr + " vm " + vm + " resolution " + resolution);
            if (PlayerSettingCenter.getFixDashMultiQuality() && (resolution == null || resolution == Resolution.Undefine)) {
                VideoInfo videoInfo = TTVideoEngine.findMaxCacheInfo(vm, VideoRef.TYPE_VIDEO);
                if (videoInfo != null && videoInfo.getResolution() != null) {
                    resolution = videoInfo.getResolution();
                    Log.d("DashReConstruct", "ensureResolutionAndParams findMaxCacheInfo resolution " + resolution);
                }
                String sourceType = null;
                if (videoInfo != null) {
                    sourceType = videoInfo.getValueStr(18);
                }
                if (!TextUtils.isEmpty(sourceType)) {
                    videoParamParams.put(18, sourceType);
                    Log.d("DashReConstruct", "ensureResolutionAndParams findMaxCacheInfo quality " + sourceType);
                }
            }
            Log.d("DashReConstruct", "ensureResolutionAndParams findMaxCacheInfo result resolution " + resolution);
            if (resolution == null || resolution == Resolution.Undefine) {
                resolution = TTVideoEngine.findBestResolution(vm, DashPlayHelper.INSTANCE.getResolution(), 1);
            }
            Log.d("DashReConstruct", "ensureResolutionAndParams fallback result resolution " + resolution);
        }
        return resolution;
    }

    /**
     * Ignores samples with a non-positive key or value. The speed is taken from type-32 or type-2
     * notifications depending on the experiment, while the total size counts type 2 only. For
     * example, key 500,000 over value 250 gives 500,000 / 0.25 = 2,000,000 per second.
     */
    private void recordDownloadStats(int eventType, long key, long value) {
        if (key <= 0 || value <= 0)
            return;
        if (config.getExperiment().isSpeedFromEvent32() ? eventType == 32 : eventType == 2) {
            downloadSpeed = key / (value / 1000.0);
        }
        if (eventType == 2) {
            totalDownloadSize += key;
        }
    }

    /**
     * Sends monitor events: type 2 becomes a size and cost JSON object, and type 33 parses info as
     * JSON. A type-33 parse failure drops that event; for type 2 the event is still sent after a
     * put error is printed.
     */
    private void reportPlayerEvent(int eventType, long key, long value, String info) {
        switch (eventType) {
            case 2:
                JSONObject jo = new JSONObject();
                try {
                    jo.put("size", key);
                    jo.put("cost", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SimApiCommon.getEventReporter().onEvent("simkitdemo_download_info", jo);
                break;
            case 33:
                try {
                    JSONObject socketInfo = new JSONObject(info);
                    SimApiCommon.getEventReporter().onEvent("simkitdemo_socket_rtt_info", socketInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Adds a bits-per-second sample to the shared speed calculator. With the filter switch on,
     * sizes below the configured minimum or above 20971520 (20 × 1024 × 1024) are dropped. Sample
     * mode 2 reports any timed sample as invalid instead of adding it. For example, 1,000,000 over
     * 500 ms gives 8 × 1,000,000 / 0.5 = 16,000,000.
     */
    private void recordSpeed(long key, long value) {
        if (key > 0) {
            if (PlayerSettingCenter.INSTANCE.getOpenInternetSpeedFilterSwitch() &&
                    (key < PlayerSettingCenter.INSTANCE.getInternetSpeedFilterMinValue()
                            || key > 20971520L)) {
                Log.d("EnginePreloader", "Hit speed measurement filter logic, discard it");
            } else {
                if (value > 0 && config.getExperiment().getSpeedSampleMode() == 2) {
                    config.getSpeedCalculator().onInvalidSample();
                    return;
                }
                if (value <= 0) {
                    return;
                }
                double size = key;
                double speedInBPS = 8.0 * size / (value / 1000.0);
                config.getSpeedCalculator().addSample(speedInBPS, size, value);
                Log.d("wbp-test-speed", "internetSpeed:" + config.getSpeedCalculator().getSpeed() + " \tdownload:" + key + ", \ttime:" + value + ", speedInBPS:" + speedInBPS);
            }
        }
    }

    /**
     * A positive per-directory size from the experiment's map, keyed by directory name, overrides
     * the directory's own size; a null directory or empty name yields -1, which callers treat as
     * "skip".
     */
    private long getCacheDirSizeMB(ExCacheDir dir) {
        if (dir == null || TextUtils.isEmpty(dir.getCacheDir())) {
            return -1;
        }
        Long configSize = config.getExperiment().getPreloadSizeMap().get(dir.getCacheDir());
        return configSize != null && configSize > 0 ? configSize : dir.getSizeMB();
    }

    /**
     * Only a positive size and time replace the stored pair; there is no history, only the last
     * accepted sample.
     */
    private void saveSpeedSample(long size, long time) {
        if (size > 0 && time > 0) {
            if (speedRecord == null) {
                speedRecord = new SpeedRecord();
            }
            speedRecord.size = size;
            speedRecord.time = time;
        }
    }

    /**
     * Writes only in debug builds, so these messages cost no logcat output in release.
     */
    public static void logDebug(String msg) {
        if (SimApiCommon.getAppInfo().isDebug()) {
            Log.d("EnginePreloader", msg);
        }
    }

    public static void logDebugTagged(String tag, String msg) {
        if (SimApiCommon.getAppInfo().isDebug()) {
            Log.d(tag, msg);
        }
    }

    /**
     * Builds a map of absolute cache path to size in MB for every ExCacheDir with a name and
     * positive size. When a directory also exists under the other storage root, that old copy is
     * either deleted or registered with the same size, depending on CacheDirUtils.
     */
    private Map<String, Long> getCacheDirSizes() {
        Map<String, Long> sizes = new HashMap<>();
        for (ExCacheDir dir : ExCacheDir.values()) {
            long sizeMB = getCacheDirSizeMB(dir);
            if (!TextUtils.isEmpty(dir.getCacheDir()) && sizeMB > 0) {
                String path = getCacheDirPath(dir);
                sizes.put(path, sizeMB);
                // getExistingCachePath looks under the opposite root from getCacheDirPath, so it
                // finds a copy left from before the root choice changed; it does not create
                // anything.
                String oldPath = getExistingCachePath(dir);
                if (!TextUtils.isEmpty(oldPath) && !oldPath.equals(path)) {
                    if (CacheDirUtils.shouldRemoveOldRootPath(dir)) {
                        Log.d("getCacheDirPath", "remove old cache, old dir = " + oldPath);
                        FileUtils.deleteFile(oldPath);
                    } else {
                        // keep the old directory registered so the loader still finds its cache
                        Log.d("getCacheDirPath", "make sure mdl can find old cache, old dir = " + oldPath);
                        sizes.put(oldPath, sizeMB);
                    }
                }
            }
        }
        return sizes;
    }

    /**
     * Eviction runs before the add and only when more than 50 keys are queued, so the queue and
     * map settle at 51 entries. An empty key or source id still triggers eviction but adds
     * nothing.
     */
    private void putKeySource(String key, String sourceId) {
        if (recentKeys.size() > 50) {
            String removedKeys = recentKeys.poll();
            keySourceIds.remove(removedKeys);
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(sourceId)) {
            recentKeys.add(key);
            logDebug("put key:" + key + ", sourceId:" + sourceId);
            keySourceIds.put(key, sourceId);
        }

    }

    /**
     * Reads how many bytes of a key are cached, or 0 for an empty key or missing info. It takes
     * the loader's quick size query when either setting asks for it. Otherwise it reads the full
     * cache info, with a bounded wait when called on the main thread and the try-lock option is
     * on, so the UI thread does not block on the loader lock.
     */
    private long queryCacheSize(String key) {
        long fileSize = 0;
        if (TextUtils.isEmpty(key)) return fileSize;
        if (PlayerSettingCenter.INSTANCE.getEnableUseNewGetCacheMethod() || config.getExperiment().isUseQuickCacheSize()) {
            fileSize = DataLoaderHelper.getDataLoader().tryQuickGetCacheFileSize(key);
        } else {
            DataLoaderHelper.DataLoaderCacheFileInfo fileInfo;
            if (PlayerSettingCenter.INSTANCE.isUseTryLockForCacheInfo()
                    && Looper.myLooper() == Looper.getMainLooper()) {
                fileInfo = DataLoaderHelper.getDataLoader().cacheFileInfoByTimeOut(key,
                        PlayerSettingCenter.INSTANCE.getTryLockTimeoutForCacheInfo(), TimeUnit.MILLISECONDS);
            } else {
                fileInfo = DataLoaderHelper.getDataLoader().cacheFileInfo(key);
            }
            // The full-info path reports cached bytes counted from the start of the file, narrowed
            // to int.
            fileSize = (int) (fileInfo != null ? fileInfo.mCacheSizeFromZero : 0);
        }
        return fileSize;
    }

    /**
     * Snapshot of the path-to-MB map last handed to the loader; it is replaced only when
     * getCacheDirSizes returns a non-empty map.
     */
    private Map<String, Long> cacheDirSizes = new HashMap<>();

    /**
     * Turns the directory map into the parallel arrays that setCacheInfoLists takes, converting MB
     * to bytes, so 300 becomes 314,572,800. It returns null when no directory qualifies, so the
     * caller skips registration. Index i of both arrays refers to the same directory.
     */
    private Pair<String[], long[]> getCacheDirInfoArray() {
        Map<String, Long> cacheDirSize = getCacheDirSizes();
        if (cacheDirSize.size() <= 0) {
            return null;
        }
        cacheDirSizes = cacheDirSize;
        String[] dirs = new String[cacheDirSize.size()];
        long[] sizes = new long[cacheDirSize.size()];
        int index = 0;
        for (Map.Entry<String, Long> entry : cacheDirSize.entrySet()) {
            dirs[index] = entry.getKey();
            sizes[index] = entry.getValue() * 1024 * 1024;
            Log.d("getCacheDirInfoArray", "dir = " + dirs[index] + " ; size = " + sizes[index]);
            index++;
        }
        return new Pair<>(dirs, sizes);
    }

    /**
     * Cached size by file hash straight from the loader; an empty hash returns 0 without asking
     * the loader.
     */
    private long getCacheFileSize2(String hash) {
        long size = 0;
        if (!TextUtils.isEmpty(hash)) {
            size = DataLoaderHelper.getDataLoader().getCacheFileSize(hash);
        }
        return size;
    }

    /**
     * Registers every cache directory and its byte limit with the loader. It then collects each
     * registered path ending with any configured suffix and asks the loader to keep those from
     * being cleared. A path matching two suffixes is listed twice, and empty suffixes are skipped.
     * Any exception is printed and ends the work early.
     */
    private void protectCacheDirs() {
        try {
            Pair<String[], long[]> dirAndSizes = getCacheDirInfoArray();
            if (dirAndSizes == null) {
                return;
            }
            DataLoaderHelper.getDataLoader().setCacheInfoLists(dirAndSizes.first, dirAndSizes.second);
            List<String> dirNameEndWithsForProtect = PlayerSettingCenter.INSTANCE.getCustomProtectCacheDirExp().getConfig();
            if (dirNameEndWithsForProtect != null && !dirNameEndWithsForProtect.isEmpty()) {
                List<String> dirsForProtect = new ArrayList<>();
                for (int i = 0; i < dirNameEndWithsForProtect.size(); i++) {
                    String endWith = dirNameEndWithsForProtect.get(i);
                    if (TextUtils.isEmpty(endWith)) {
                        continue;
                    }
                    for (int j = 0; j < dirAndSizes.first.length; j++) {
                        String targetDir = dirAndSizes.first[j];
                        if (!TextUtils.isEmpty(targetDir) && targetDir.endsWith(endWith)) {
                            dirsForProtect.add(targetDir);
                        }
                    }
                }
                String[] protectDirs = dirsForProtect.toArray(new String[dirsForProtect.size()]);
                for (String protectDir : protectDirs) {
                    Log.d("protectCacheDir", "result protect dir = " + protectDir);
                }
                DataLoaderHelper.getDataLoader().setProtectCacheDirsAvoidClear(protectDirs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Memoized cache root path; it stays empty until getCachePath resolves a directory.
     */
    private String cacheDirPath;

    /**
     * Resolves the cache root once and then returns the memo. It uses the app's internal cache
     * directory unless the sdcard setting is on and the build is debug or the channel is the
     * simulator test channel. A null context or directory returns null without memoizing, so later
     * calls try again.
     */
    private String getCachePath() {
        if (!TextUtils.isEmpty(cacheDirPath)) {
            return cacheDirPath;
        }
        Context context = SimApiCommon.getContext();
        if (context == null) {
            return null;
        }

        // This local File shadows the String field of the same name; the field is written only at
        // the end.
        File cacheDirPath = context.getCacheDir();
        if (PlayerSettingCenter.INSTANCE.getMdlCachePathUseSdcard()) {
            if (SimApiCommon.getAppInfo().isDebug()) {
                cacheDirPath = FileUtils.getExternalCacheDir(context);
            }
            if (TextUtils.equals("playback_simulator_test", SimApiCommon.getAppInfo().getChannel())) {
                cacheDirPath = FileUtils.getExternalCacheDir(context);
            }
        }

        if (cacheDirPath == null) {
            return null;
        }

        this.cacheDirPath = cacheDirPath.getAbsolutePath();
        return this.cacheDirPath;
    }

    /**
     * Pre-connects only when the experiment enables it and the URL is non-empty.
     */
    private void preConnectUrl(String url) {
        if (!TextUtils.isEmpty(url) && config.getExperiment().isPreConnectEnabled()) {
            TTVideoEngine.preConnect(url);
        }
    }

    /**
     * Returns cached bytes for a DASH item. When the selected video or audio key is known, it sums
     * their per-hash cached sizes, and an empty key contributes 0. Otherwise it finds the video
     * model by dash key in DashPlayHelper's cache, or parses the model JSON, and asks
     * DashPlayHelper for cached bytes or cache file size depending on the multi-quality fix.
     * Without a model it returns 0.
     */
    private long getCachedSize(MediaModel2 mediaModel2) {
        if (mediaModel2.hasDashTracks()) {
            MediaTrack track = mediaModel2.getVideoTrack();
            SimAudioBitrate bitrate = mediaModel2.getSelectedAudioBitrate();

            String vkey = track != null ? track.getUrlModel().getFileHash() : "";
            String akey = bitrate != null && bitrate.getAudioMeta() != null ? bitrate.getAudioMeta().getFileKey() : "";
            if (!TextUtils.isEmpty(vkey) || !TextUtils.isEmpty(akey)) {
                return (int) (getCacheFileSize2(vkey) + getCacheFileSize2(akey));
            }
        }

        VideoModel m = DashPlayHelper.INSTANCE.getCachedVideoModel(mediaModel2.getDashKey());
        if (m == null && mediaModel2.getVideoModelJson() != null) {
            m = DashPlayHelper.INSTANCE.getVideoModelFromJson(mediaModel2.getVideoModelJson());
        }

        if (PlayerSettingCenter.getFixDashMultiQuality()) {
            return m != null ? (int) DashPlayHelper.INSTANCE.getCachedBytes(m) : 0;
        }

        return m != null ? (int) DashPlayHelper.INSTANCE.getCacheFileSize(m) : 0;
    }

    /**
     * Backs ICacheManager's disk lookup with the full cache info; a missing record is reported as
     * 0 media size and 0 cached bytes.
     */
    private static SimpleCacheInfo buildCacheInfo(String key) {
        DataLoaderHelper.DataLoaderCacheFileInfo info = DataLoaderHelper.getDataLoader().cacheFileInfo(key);
        if (info == null) {
            return new SimpleCacheInfo(key, 0L, 0L);
        }
        return new SimpleCacheInfo(key, info.mMediaSize, info.mCacheSizeFromZero);
    }

    /**
     * Memoized files-directory root, resolved by getFilesPath.
     */
    private String filesDirPath;

    /**
     * Same resolution rules as getCachePath, but for the files directory; a null external files
     * directory falls back to the internal one before giving up.
     */
    private String getFilesPath() {
        if (!TextUtils.isEmpty(filesDirPath)) {
            return filesDirPath;
        }
        Context context = SimApiCommon.getContext();
        if (context == null) {
            return null;
        }

        File filesDirPath = context.getFilesDir();
        if (PlayerSettingCenter.INSTANCE.getMdlCachePathUseSdcard()) {
            if (SimApiCommon.getAppInfo().isDebug()) {
                filesDirPath = context.getExternalFilesDir(null);
            }
            if (TextUtils.equals("playback_simulator_test", SimApiCommon.getAppInfo().getChannel())) {
                filesDirPath = context.getExternalFilesDir(null);
            }
        }

        if (filesDirPath == null) {
            filesDirPath = context.getFilesDir();
        }

        if (filesDirPath == null) {
            return null;
        }
        this.filesDirPath = filesDirPath.getAbsolutePath();
        return this.filesDirPath;
    }

    /**
     * Quick lookup variant: the engine only reports cached bytes here, so the media size is
     * recorded as 0.
     */
    private static SimpleCacheInfo quickCacheInfo(String key) {
        long size = TTVideoEngine.tryQuickQueryCacheFileSize(key);
        return new SimpleCacheInfo(key, 0L, size);
    }

    /**
     * Returns the MP4 source the selector would choose, memoized by source id. With the
     * cache-check option on, it passes the scene-wide super-resolution flag and an extra true to
     * selectSource. A selection is stored and returned only when the model has a source id;
     * without one, this returns null even if the selector found a source.
     */
    private SelectedSource getHitCacheInfo(MediaModel2 mediaModel2) {
        if (config == null || mediaModel2 == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mediaModel2.getSourceId())) {
            SelectedSource selectedSource = bitrateCache.get(mediaModel2.getSourceId());
            if (selectedSource != null) {
                return selectedSource;
            }
        }
        UrlSelector2 selector2 = config.getUrlSelector();
        if (selector2 == null) {
            return null;
        }
        SelectedSource selectedSource = null;
        if (PlayerSettingCenter.INSTANCE.getMDL_CACHE_CHECK_OPT()) {
            selectedSource = selector2.selectSource(mediaModel2, PlayerConfig.Type.TT, false, PlayerSettingCenter.INSTANCE.getOpenSrForAllScene(), true);
        } else {
            selectedSource = selector2.selectSource(mediaModel2, PlayerConfig.Type.TT, false);
        }

        if (selectedSource != null && !TextUtils.isEmpty(mediaModel2.getSourceId())) {
            bitrateCache.put(mediaModel2.getSourceId(), selectedSource);
            return selectedSource;
        }
        return null;
    }

    /**
     * Insertion-ordered map capped at 15 keys: adding a 16th key drops the oldest one. The map is
     * synchronized, and so are the lists it holds.
     */
    private Map<String, List<CdnRequestInfo>> cdnLogsByKey = Collections.synchronizedMap(new LinkedHashMap<String, List<CdnRequestInfo>>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, List<CdnRequestInfo>> eldest) {
            return this.size() > 15;
        }
    });

    /**
     * Creates the main cache subdirectory under the cache root if needed and returns its absolute
     * path, or null when there is no cache root. The mkdirs result is not checked, so the path is
     * returned even if creation failed.
     */
    private String initCacheDir() {
        String cacheDir = getCachePath();
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir, cacheDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.mdlCacheDir = dir;
        return dir.getAbsolutePath();
    }

    /**
     * Returns the selector's DASH choice for a model, memoized by source id when one exists.
     * Non-DASH models return null after the memo lookup. The request wraps the model parsed from
     * JSON and is marked as not for playback, with super-resolution taken from the scene-wide
     * setting.
     */
    private BestResolutionInfo getDashCacheInfo(MediaModel2 mediaModel2) {
        if (config == null || mediaModel2 == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mediaModel2.getSourceId())) {
            BestResolutionInfo selectedSource = dashBitrateCache.get(mediaModel2.getSourceId());
            if (selectedSource != null) {
                return selectedSource;
            }
        }
        UrlSelector2 selector2 = config.getUrlSelector();
        if (selector2 == null) {
            return null;
        }

        if (!mediaModel2.isDash()) {
            return null;
        }

        SourceRequest request = new SourceRequest();
        request.setMediaModel(mediaModel2);
        request.setVideoModel(new VideoModelWrapper(DashPlayHelper.INSTANCE.getVideoModelFromJson(mediaModel2.getVideoModelJson())));
        request.setPlayerType(PlayerConfig.Type.TT);
        request.setForPlay(false);
        request.setEnableSr(PlayerSettingCenter.INSTANCE.getOpenSrForAllScene());

        BestResolutionInfo selectedSource = selector2.getSourceFor(request);
        if (selectedSource == null) {
            return null;
        }

        if (!TextUtils.isEmpty(mediaModel2.getSourceId())) {
            dashBitrateCache.put(mediaModel2.getSourceId(), selectedSource);
        }
        return selectedSource;
    }

    /**
     * Pushes experiment-supplied engine options by their declared type: 1 int, 2 long, 4 string, 5
     * a JSONObject and 6 a JSONArray, both serialized to strings. Other types are only logged. A
     * value whose class does not match its type throws a ClassCastException, which is caught per
     * option so the rest still apply.
     */
    private void setStaticOptions() {
        List<StaticOption> staticOptions = config.getExperiment().getPreloadResolutions();
        if (staticOptions == null || staticOptions.size() <= 0) {
            return;
        }
        for (StaticOption so : staticOptions) {
            if (so.getValue() == null) {
                continue;
            }
            try {
                if (so.type == 1) {
                    TTVideoEngine.setIntValue(so.key, (Integer) so.getValue());
                } else if (so.type == 2) {
                    TTVideoEngine.setLongValue(so.key, (Long) so.getValue());
                } else if (so.type == 4) {
                    TTVideoEngine.setStringValue(so.key, (String) so.getValue());
                } else if (so.type == 5) {
                    TTVideoEngine.setStringValue(so.key, ((JSONObject) so.getValue()).toString());
                } else if (so.type == 6) {
                    TTVideoEngine.setStringValue(so.key, ((JSONArray) so.getValue()).toString());
                }
                Log.d("EnginePreloader", "setStaticOptions key " + so.key + " type " + so.type + " value " + so.getValue());
            } catch (Exception e) {
                logError("EnginePreloader", "setStaticOptions " + e);
            }
        }
    }

    /**
     * Clears the calculator's samples before restarting the engine's speed predictor, so the
     * predictor does not start from stale speeds.
     */
    private void resetSpeedStats() {
        config.getSpeedCalculator().reset();
        setSpeedPredictor();
    }

    /**
     * Does nothing unless the config enables the speed predictor; the default ABR algorithm is set
     * before the predictor starts.
     */
    private void setSpeedPredictor() {
        if (config.isSpeedPredictorEnabled()) {
            TTVideoEngine.setDefaultABRAlgorithm(config.getExperiment().getDefaultAbrAlgorithm());
            TTVideoEngine.startSpeedPredictor(config.getExperiment().getSpeedPredictorType(), config.getExperiment().getSpeedPredictorMode(),
                    config.getExperiment().getLoaderConfig().speedPredictorExtra1, config.getExperiment().getLoaderConfig().speedPredictorExtra2);
        }
    }

    /**
     * Falls back to the last known speed when the calculator has none. For example, if the
     * calculator reports 0 while lastSpeed is 120, it returns 120; a later reading of 300 returns
     * 300 and becomes the new fallback.
     */
    private int getCurrentSpeed() {
        int speed = config.getSpeedCalculator().getSpeed();
        if (speed <= 0) {
            if (lastSpeed > 0) {
                speed = lastSpeed;
            }
        }
        lastSpeed = speed;
        return speed;
    }

    /**
     * Chooses how ICacheManager reads disk state: the quick engine query, which leaves media size
     * at 0, or the full loader record with media size.
     */
    private void registerCacheManager() {
        if (PlayerSettingCenter.INSTANCE.isUseQuickQueryCache()) {
            ICacheManager.getInstance().setDiskInfoGetter(key -> quickCacheInfo(key));
        } else {
            ICacheManager.getInstance().setDiskInfoGetter(key -> buildCacheInfo(key));
        }
    }

    /**
     * Queues a preload task. For a non-DASH model this is an MP4 URL task, either resolved now or
     * through a lazy resource provider; for a DASH model it is a video-model task at a chosen
     * resolution. It also opens or reuses the per-source preload session and records the current
     * speed there when the media is not yet cached or the session is new. It returns false before
     * initialization or for a null model.
     */
    @Override
    public boolean preload(MediaModel2 mediaModel2, int preloadSize, PreloadType cacheDir, IPreloader.PreloadParams preloadStrategy) {
        // Only the two non-DASH branches that actually add a task set this flag.
        boolean commitPreload = false;
        if (!initialized || mediaModel2 == null) {
            return false;
        }
        logDebug("preload id:" + mediaModel2.getSourceId() + ", size:" + preloadSize + ", key:" + mediaModel2.getUrlKey());

        String sourceId = mediaModel2.getSourceId();
        long limitSize;
        // A caller size of -1 or 0 means "use the default", but only when the configured default
        // is positive; otherwise the caller's value passes through unchanged.
        if ((preloadSize == -1 || preloadSize == 0) && this.preloadSize > 0) {
            limitSize = this.preloadSize;
        } else {
            limitSize = preloadSize;
        }
        boolean isNewSession = false;
        // Sessions are keyed by source id; isNewSession lets the final speed update run even when
        // some media is already cached.
        PreloadSessionManager.PreloadSession preloadSession = PreloadSessionManager.getInstance().getSession(mediaModel2.getSourceId());
        if (preloadSession == null) {
            preloadSession = PreloadSessionManager.getInstance().createSession(mediaModel2.getSourceId());
            isNewSession = true;
        }
        // The speed is sampled before any task is added, so the session records the speed seen
        // when the preload was requested.
        int speed = getCurrentSpeed();
        if (!mediaModel2.isDash()) {
            if (!useResourceProvider) {
                // Eager path: the selector picks the bitrate and URLs now, and a selection without
                // URLs queues nothing.
                SelectedSource selectedSource = config.getUrlSelector().selectSource(mediaModel2, PlayerConfig.Type.TT, false);
                if (selectedSource != null && selectedSource.urls != null && selectedSource.urls.length > 0) {
                    logDebug("preload uri:" + selectedSource.urlKey);
                    // Stored so the loader's getCheckSumInfo callback can return the checksum for
                    // this URL key later.
                    SessionManager.getInstance().putChecksum(selectedSource.urlKey, selectedSource.checksum);
                    // In pre-connect mode 1, a connection is opened to every candidate URL before
                    // the task is queued.
                    if (config.getExperiment().getPreConnectMode() == 1) {
                        for (String url : selectedSource.urls) {
                            preConnectUrl(url);
                        }
                    }
                    // The size starts at the limit and adds the header estimate when configured. A
                    // positive dynamic size then replaces both, and a file that is only slightly
                    // larger is fetched whole. For example, with limit 800,000, a file of 850,000
                    // and tolerance 100,000, the gap of 50,000 is within tolerance, so 850,000 is
                    // used.
                    long result = limitSize;
                    logDebugTagged("preload_mp4", "mp4 limit preload size = " + result + " input preload size = " + preloadSize);
                    if (PlayerSettingCenter.INSTANCE.isConsiderHeaderForPreload()) {
                        result += estimateMp4HeaderSize(mediaModel2.getDuration(), selectedSource.bitRateItem != null ? selectedSource.bitRateItem.getFps() : 30L);
                    }
                    boolean usDynamicPreload = preloadStrategy != null && preloadStrategy.useDynamicPreload();
                    long dynamicSize = usDynamicPreload ? getPreloadSizeByBitrate(mediaModel2, selectedSource.bitRateItem) : -1;
                    logDebugTagged("preload_mp4",
                            "mp4 dynamic preload size = " + dynamicSize + ", limitSize = " + result + ", usDynamicPreload = " + usDynamicPreload);
                    if (dynamicSize > 0) {
                        result = dynamicSize;
                    }
                    int diff = config.getExperiment().getPreloadSizeTolerance();
                    if (mediaModel2.getSize() > result && mediaModel2.getSize() - result <= diff) {
                        result = (int) mediaModel2.getSize();
                    }
                    Log.d("preload_v2", "add url preload task with provider sourceid:" + mediaModel2.getSourceId() + ", key:" + selectedSource.urlKey + ", v3:" + preloadV3);

                    // Lets onNotifyCDNLog map CDN logs for this key back to the source id.
                    if (!TextUtils.isEmpty(selectedSource.urlKey) && !TextUtils.isEmpty(sourceId)) {
                        putKeySource(selectedSource.urlKey, sourceId);
                    }
                    logDebugTagged("preload_mp4", "mp4 preload size = " + result);
                    // The URL key serves as both the task key and its video id.
                    TTVideoEngine.addTask(selectedSource.urlKey, selectedSource.urlKey, selectedSource.urls, result, getCacheDirPath(cacheDir.getCacheDir()));
                    commitPreload = true;
                } else {
                    logDebug("addTask1 empty sourceId:" + sourceId);
                }

            } else {
                // Provider path: the task key is the model's URI, while the selector's URL key is
                // supplied later through getKey, when the engine asks.
                final String sourceIdForTask = sourceId;
                final String key = mediaModel2.getUri();
                logDebug("addTask2 key:" + key + ", sourceId:" + sourceIdForTask);
                // When the model lists bitrates, the first bitrate's URLs replace the model's own
                // URL list for pre-connecting.
                if (config.getExperiment().getPreConnectMode() == 1) {
                    List<String> url_list = mediaModel2.getUrlList();
                    if (mediaModel2.getBitRates() != null && mediaModel2.getBitRates().size() > 0) {
                        url_list = mediaModel2.getBitRates().get(0).urlList();
                    }
                    if (url_list != null) {
                        for (String url : url_list) {
                            preConnectUrl(url);
                        }
                    }
                }

                // Final copies for the anonymous provider, whose callbacks can run after preload
                // has returned.
                final boolean isNew = isNewSession;
                final long limitCopy = limitSize;
                final PreloadSessionManager.PreloadSession sessionForTask = preloadSession;
                DataLoaderResourceProvider provide = new DataLoaderResourceProvider() {
                    // Selection made on first use and reused by every getter. If the selector
                    // returns null, each later call tries again.
                    SelectedSource source;

                    // Picks the source on first call, and at that moment updates the session speed
                    // under the same rule preload applies at its end. Returns null when no source
                    // is available.
                    @Override
                    public String[] getUrls() {
                        if (source == null) {
                            int speed = getCurrentSpeed();
                            source = config.getUrlSelector().selectSource(mediaModel2, PlayerConfig.Type.TT, false);
                            if (sessionForTask != null) {
                                if (getMediaCacheSize(mediaModel2) <= 0 || isNew) {
                                    sessionForTask.speed = speed;
                                }
                            }
                        }
                        if (source != null && source.urls != null && source.urls.length > 0) {
                            Log.d("wbp-test-play-breakdown", " preloadKey:" + source.urlKey + ", preloadUrl:" + source.urls[0]);
                        }
                        return source == null ? null : source.urls;
                    }

                    // Repeats the eager path's size rules against the lazily chosen source. The
                    // tolerance check prefers the selected bitrate's size and falls back to the
                    // model size. With no source, the plain limit is returned.
                    @Override
                    public long getPreloadSize() {
                        if (source == null) {
                            getUrls();
                        }
                        long result = limitCopy;
                        if (source != null) {
                            if (PlayerSettingCenter.INSTANCE.isConsiderHeaderForPreload()) {
                                result += estimateMp4HeaderSize(mediaModel2.getDuration(), source.bitRateItem == null ? 30 : source.bitRateItem.getFps());
                            }
                            boolean usDynamicPreload = preloadStrategy != null && preloadStrategy.useDynamicPreload();
                            long dynamicSize = usDynamicPreload ? getPreloadSizeByBitrate(mediaModel2, source.bitRateItem) : -1;
                            logDebugTagged("preload_mp4",
                                    "mp4 dynamic preload size = " + dynamicSize + ", result = " + result + ", usDynamicPreload = " + usDynamicPreload);
                            if (dynamicSize > 0) {
                                result = dynamicSize;
                            }
                            int diff = config.getExperiment().getPreloadSizeTolerance();
                            if (source.bitRateItem != null) {
                                if (source.bitRateItem.getSize() > result && source.bitRateItem.getSize() - result <= diff) {
                                    result = source.bitRateItem.getSize();
                                }
                            } else {
                                if (mediaModel2.getSize() > result && mediaModel2.getSize() - result <= diff) {
                                    result = (int) mediaModel2.getSize();
                                }
                            }
                        }
                        logDebugTagged("preload_mp4",
                                "callback mp4 preload size = " + result + " input preload size = " + preloadSize + " limit preload size = " + limitCopy);
                        return result;
                    }

                    // Registers the key-to-source mapping at the moment the engine asks for the
                    // key, since the key is only known after selection.
                    @Override
                    public String getKey() {
                        if (source == null) {
                            getUrls();
                        }
                        String key = source == null ? null : source.urlKey;
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(sourceIdForTask)) {
                            putKeySource(key, sourceIdForTask);
                        }
                        logDebug("getKey key:" + key + ", sourceId:" + sourceIdForTask);
                        return key;
                    }

                    // Resolves, and creates if needed, the requested cache subdirectory each time
                    // the engine asks.
                    @Override
                    public String getCacheDir() {
                        return getCacheDirPath(cacheDir.getCacheDir());
                    }
                };
                Log.d("preload_v2", "add url preload task with provider sourceid:" + mediaModel2.getSourceId() + ", key:" + key + ", v3:" + preloadV3);
                // The item's initial size assumes 30 fps for the header, because no bitrate is
                // chosen yet; the provider's getPreloadSize can report a different value.
                long result = limitSize;
                logDebugTagged("preload_mp4", "mp4 limit preload size = " + result + " input preload size = " + preloadSize);
                if (PlayerSettingCenter.INSTANCE.isConsiderHeaderForPreload()) {
                    result += estimateMp4HeaderSize(mediaModel2.getDuration(), 30);
                }
                logDebugTagged("preload_mp4", "mp4 preload size = " + limitSize);

                final PreloaderURLItem preloaderURLItem = new PreloaderURLItem(key, key, result, provide, getCacheDirPath(cacheDir.getCacheDir()));
                // Priority 1 maps to level 100 and priority 2 to level 10000; any other value
                // keeps the item's default level.
                if (preloadStrategy != null) {
                    if (preloadStrategy.priority == 1) {
                        preloaderURLItem.setPriorityLevel(100);
                    } else if (preloadStrategy.priority == 2) {
                        preloaderURLItem.setPriorityLevel(10000);
                    }
                }
                // Grouping by source id ties the task to this media item inside the engine.
                preloaderURLItem.setGroupId(mediaModel2.getSourceId());
                Log.i("SC_PRELOAD", "PreloaderURLItem sourceId = : " + mediaModel2.getSourceId() + ",groupId = : " + preloaderURLItem.getGroupId());
                Log.d("wbp_preload_all_path", String.format("addTask: key:%s, vid:%s, limit:%s, priority:%s", key, key, limitCopy, preloadStrategy == null ? 0 : preloadStrategy.priority));
                TTVideoEngine.addTask(preloaderURLItem);
                commitPreload = true;
            }
        } else {
            // DASH path: nothing is queued when the model JSON does not parse or lacks a video
            // ref.
            try {
                VideoModel m = DashPlayHelper.INSTANCE.getVideoModelFromJson(mediaModel2.getVideoModelJson());
                Map<Integer, String> videoParamParams = new HashMap<>();
                if (m != null && m.getVideoRef() != null) {
                    // The engine's video id is the DASH key here; it is written into the model and
                    // bound to the source id in SessionManager.
                    String key = m.getVideoRef().mVideoId;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(sourceId)) {
                        putKeySource(key, sourceId);
                    }
                    logDebug("addTask DASH sourceId:" + sourceId + ", key:" + key);
                    mediaModel2.setVideoId(key);
                    SessionManager.getInstance().bindVideoId(sourceId, m.getVideoRef().mVideoId);
                    Resolution resolution = null;
                    IVideoModel2 model2 = new VideoModelWrapper(m);
                    SourceRequest request = new SourceRequest();
                    request.setMediaModel(mediaModel2);
                    request.setVideoModel(model2);
                    request.setPlayerType(PlayerConfig.Type.TT);
                    request.setForPlay(false);
                    request.setEnableSr(PlayerSettingCenter.INSTANCE.getOpenSrForAllScene());

                    // The selector may replace the wrapped video model, so m is reloaded from the
                    // wrapper below.
                    BestResolutionInfo resolutionInfo = config.getUrlSelector().getSourceFor(request);
                    if (resolutionInfo != null) {
                        resolution = ResolutionMapper.INSTANCE.toResolution(resolutionInfo.resolution);
                        m = (VideoModel) model2.getVideoModel();
                        if (!TextUtils.isEmpty(resolutionInfo.quality)) {
                            videoParamParams.put(18, resolutionInfo.quality);
                        }
                    }

                    resolution = ensureResolution(mediaModel2, m, resolution, videoParamParams);

                    Log.d("preload_v2", "add video model preload task sourceid:" + mediaModel2.getSourceId() + ", v3:" + preloadV3);

                    boolean usDynamicPreload = preloadStrategy != null && preloadStrategy.useDynamicPreload();
                    long dynamicSize = usDynamicPreload ? getDynamicSizeByCache(mediaModel2, resolutionInfo) : -1;
                    logDebugTagged("preload_dash",
                            "dash dynamic preload size = " + dynamicSize + ", origin size = " + limitSize + ", usDynamicPreload = " + usDynamicPreload);
                    // A positive dynamic size from the selector's cache sizes replaces the plain
                    // limit.
                    long result = dynamicSize > 0 ? dynamicSize : limitSize;
                    // With the cache-path option on and a cache dir given, every file of this task
                    // is written to that directory; otherwise the engine's default path is used.
                    PreloaderVideoModelItem preloaderVideoModelItem =
                            new PreloaderVideoModelItem(m, resolution, result,
                                    PlayerSettingCenter.INSTANCE.getDashPreloadVideoCachePathOpt() && cacheDir != null ? new PreloaderFilePathListener() {
                                        @Override
                                        public String cacheFilePath(String s, VideoInfo videoInfo) {
                                            return getCacheDirPath(cacheDir.getCacheDir());
                                        }
                                    } : null);
                    preloaderVideoModelItem.mParams = videoParamParams;
                    preloaderVideoModelItem.setGroupId(mediaModel2.getSourceId());
                    Log.i("SC_PRELOAD", "PreloaderVideoModelItem sourceId = : " + mediaModel2.getSourceId() + ",groupId = : " + preloaderVideoModelItem.getGroupId());
                    TTVideoEngine.addTask(preloaderVideoModelItem);
                }
            } catch (Throwable throwable) {
                EnginePreloader.logErrorWithThrowable("EnginePreloader", "preload with videomodel error.", throwable);
            }
        }
        // The session speed is updated only when the media has no cached bytes yet or the session
        // was just created, so an existing record is not overwritten after caching starts.
        if (preloadSession != null) {
            if (getMediaCacheSize(mediaModel2) <= 0 || isNewSession) {
                preloadSession.speed = speed;
            }
        }
        return commitPreload;
    }

    /**
     * Returns the absolute path of a named cache subdirectory, creating it if needed. The root is
     * the files directory when CacheDirUtils reports 1 and the cache directory otherwise. A plain
     * file already at that path is deleted first so the directory can be created. A null or
     * unnamed directory yields null.
     */
    public String getCacheDirPath(ExCacheDir cacheDir) {
        if (cacheDir == null || TextUtils.isEmpty(cacheDir.getCacheDir())) {
            return null;
        }
        String cacheDirPath = null;
        if (CacheDirUtils.isExtCacheDirEnabled(cacheDir) == 1) {
            Log.d("getCacheDirPath", "use file cache top dir, child dir = " + cacheDir.getCacheDir());
            cacheDirPath = getFilesPath();
        } else {
            cacheDirPath = getCachePath();
        }
        File cacheDirFile = new File(cacheDirPath, cacheDir.getCacheDir());
        if (!cacheDirFile.isDirectory()) {
            cacheDirFile.delete();
        }
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        return cacheDirFile.getAbsolutePath();
    }

    /**
     * Before checking, it may write the selector's bitrate, video track or audio choice into the
     * model when missing, so the argument is changed. DASH keys count as cached with any cached
     * bytes, and the new method needs positive bytes. Otherwise, any loader record for the URL key
     * counts as cached, even one with zero cached bytes.
     */
    @Override
    public boolean isCached(MediaModel2 mediaModel2) {
        if (mediaModel2 == null) {
            return false;
        }
        if (mediaModel2.getBitRateItem() == null && PlayerSettingCenter.INSTANCE.getEnableFixHitBitrate()) {
            // Applies to non-DASH models, and to DASH models only while the DASH-specific fix is
            // off.
            if (!mediaModel2.isDash() || !PlayerSettingCenter.INSTANCE.getEnableFixDashHitBitrate()) {
                SelectedSource selectedSource = getHitCacheInfo(mediaModel2);
                if (mediaModel2.getBitRateItem() == null && selectedSource != null && selectedSource.bitRateItem != null) {
                    mediaModel2.setBitRateItem(selectedSource.bitRateItem);
                }
            }
        }

        // Fills in whichever of the DASH video track and audio choice is missing, so the cache
        // lookups below have file keys.
        if ((mediaModel2.getVideoTrack() == null || mediaModel2.getSelectedAudioBitrate() == null) && mediaModel2.hasDashTracks() && PlayerSettingCenter.INSTANCE.getEnableFixHitBitrate()) {
            BestResolutionInfo resolutionInfo = getDashCacheInfo(mediaModel2);
            if (resolutionInfo != null) {
                if (mediaModel2.getVideoTrack() == null) {
                    mediaModel2.setSelectedTrack(resolutionInfo.videoTrack);
                }
                if (mediaModel2.getSelectedAudioBitrate() == null) {
                    mediaModel2.setSelectedAudioBitrate(resolutionInfo.audio);
                }
            }
        }

        final String key = mediaModel2.getUrlKey();
        if (!TextUtils.isEmpty(mediaModel2.getDashKey())) {
            return getCachedSize(mediaModel2) > 0;
        }

        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (PlayerSettingCenter.INSTANCE.getEnableUseNewGetCacheMethod()) {
            return queryCacheSize(key) > 0;
        }
        DataLoaderHelper.DataLoaderCacheFileInfo fileInfo;
        if (PlayerSettingCenter.INSTANCE.isUseTryLockForCacheInfo()
                && Looper.myLooper() == Looper.getMainLooper()) {
            fileInfo = DataLoaderHelper.getDataLoader().cacheFileInfoByTimeOut(key, PlayerSettingCenter.INSTANCE.getTryLockTimeoutForCacheInfo(), TimeUnit.MILLISECONDS);
        } else {
            fileInfo = DataLoaderHelper.getDataLoader().cacheFileInfo(key);
        }
        return fileInfo != null;
    }

    /**
     * Compares cached bytes against the level, and also accepts a fully cached file. For a model
     * with nothing cached, a level of 0 still returns true, because 0 >= 0.
     */
    @Override
    public boolean isCachedAtLeast(MediaModel2 mediaModel2, int cacheLevel) {
        if (mediaModel2 == null) {
            return false;
        }
        return getMediaCacheSize(mediaModel2) >= cacheLevel || isFullyCached(mediaModel2);
    }

    /**
     * Before initialization the map is only stored, and checkInit applies it later; afterwards it
     * goes straight to the loader.
     */
    @Override
    public void setDnsBackupIpMap(Map<String, String> dns) {
        if (initialized) {
            setBackupIpMap(dns);
        } else
            this.backupIpMap = dns;
    }

    /**
     * Configures the engine and starts the data loader once. A call while already initialized or
     * initializing returns false, so a second call after success also returns false. Missing cache
     * storage returns false without configuring anything. Any failure is reported and, in debug
     * builds, rethrown as a RuntimeException; in other builds it returns false and may be retried.
     */
    @Override
    public boolean checkInit() {
        if (initialized || initializing) {
            return false;
        }
        SimRadar.keyScan("EnginePreloader", "checkInit-start");
        Log.i("EnginePreloader", "checkInit: start");
        String TAG = "lazy_init_mdl";

        Log.d(TAG, "EnginePreloader : checkInit !");
        initializing = true;
        this.mdlCachePath = initCacheDir();
        // Without a cache directory there is nothing to configure, so initializing is reset and
        // the method returns early.
        if (TextUtils.isEmpty(mdlCachePath)) {
            initializing = false;
            Log.i("EnginePreloader", "checkInit: end");
            SimRadar.keyScan("EnginePreloader", "checkInit-end");
            return initialized;
        }
        try {
            AVMDLLog.turnOn(1, config.getExperiment().getLogLevel());
            int libApplied = config.getLibraryLoader().isApplied() ? 1 : 0;
            int type = config.getExperiment().getLoaderType();
            logDebug("p2p lib isapplied: " + libApplied + ", loadertype: " + type);
            // The loader type is only overridden when the experiment sets a positive value.
            if (type > 0) {
                TTVideoEngine.setIntValue(5, type);
            }

            useResourceProvider = config.getExperiment().isUseResourceProvider() || SimApiCommon.getAppInfo().isDebug();
            int speedCount = config.getExperiment().getSpeedQueueCapacity();
            // Queue and sample capacities change together, and only to a positive value different
            // from the current queue capacity.
            if (config.getSpeedCalculator().getQueueCapacity() != speedCount) {
                if (speedCount > 0) {
                    config.getSpeedCalculator().setQueueCapacity(speedCount);
                    config.getSpeedCalculator().setSampleCapacity(speedCount);
                }
            }

            TTVideoEngine.setIntValue(30, config.getExperiment().getOption30());

            if (PlayerSettingCenter.INSTANCE.getVIDEO_ERROR_REPORT_OPT() == 1) {
                TTVideoEngine.setIntValue(9018, 1);
                TTVideoEngine.setStringValue(9020, "-499896,-5,-499973,-499897,-1094995529");
            }

            if (PlayerSettingCenter.getForceCloseTr()) {
                TTVideoEngine.setIntValue(761, 1);
            }

            // Cache size is in MB: 100 by default, the normal setting when positive, and lowered
            // to the low-storage setting when that is enabled and smaller. For example, normal 300
            // with low 150 on a low-storage device gives 150, then 157,286,400 bytes.
            long cacheSize = 100;
            VideoMainCacheFileSize videoMainCacheFileSize = PlayerSettingCenter.INSTANCE.getVideoCacheSize();
            if (videoMainCacheFileSize.getNormalMaxCacheSize() > 0) {
                cacheSize = videoMainCacheFileSize.getNormalMaxCacheSize();
            }
            if (videoMainCacheFileSize.getEnableLowAvailStorage()) {
                int lowAvailStorageCacheSize = videoMainCacheFileSize.getLowStorageMaxCacheSize();
                if (config.getExperiment().isLowAvailableStorage() && lowAvailStorageCacheSize > 0) {
                    if (cacheSize > lowAvailStorageCacheSize) {
                        cacheSize = videoMainCacheFileSize.getLowStorageMaxCacheSize();
                    }
                }
            }

            TTVideoEngine.setIntValue(1, (int) (cacheSize * 1024 * 1024));
            TTVideoEngine.setIntValue(1005, config.getExperiment().getOption1005());
            TTVideoEngine.setIntValue(1006, config.getExperiment().getOption1006());
            TTVideoEngine.setIntValue(15, 0);

            TTVideoEngine.setIntValue(93, config.getExperiment().getOption93());
            TTVideoEngine.setIntValue(94, config.getExperiment().getOption94());

            TTVideoEngine.setIntValue(3, config.getExperiment().getOption3());
            TTVideoEngine.setIntValue(1011, config.getExperiment().getOption1011());

            TTVideoEngine.setIntValue(2, config.getExperiment().getOption2());
            TTVideoEngine.setIntValue(11, config.getExperiment().getOption11());
            TTVideoEngine.setIntValue(80, config.getExperiment().getOption80());
            TTVideoEngine.setIntValue(12, config.getExperiment().getOption12());
            TTVideoEngine.setIntValue(13, config.getExperiment().getOption13());
            TTVideoEngine.setIntValue(14, config.getExperiment().getOption14());

            TTVideoEngine.setIntValue(90, config.getExperiment().getOption90());
            TTVideoEngine.setIntValue(91, config.getExperiment().getOption91());
            TTVideoEngine.setIntValue(92, config.getExperiment().getOption92());

            TTVideoEngine.setIntValue(1102, config.getExperiment().getOption1102());
            TTVideoEngine.setIntValue(1101, config.getExperiment().getOption1101());
            TTVideoEngine.setIntValue(1103, config.getExperiment().getOption1103());

            TTVideoEngine.setIntValue(22, config.getExperiment().getOption22());
            TTVideoEngine.setIntValue(105, config.getExperiment().getOption105());

            TTVideoEngine.setIntValue(103, config.getExperiment().getOption103());
            TTVideoEngine.setIntValue(106, config.getExperiment().getOption106());
            TTVideoEngine.setStringValue(108, config.getExperiment().getOption108());
            TTVideoEngine.setStringValue(107, config.getExperiment().getDnsServerHost());
            TTVideoEngine.setIntValue(4, config.getExperiment().getLoaderConfig().option4);

            TTVideoEngine.setIntValue(1147, config.getExperiment().getLoaderConfig().option1147);
            TTVideoEngine.setIntValue(1146, config.getExperiment().getLoaderConfig().option1146);
            TTVideoEngine.setStringValue(122, config.getExperiment().getOption122());

            if (PlayerSettingCenter.INSTANCE.getShouldLoadMDLV2()) {
                TTVideoEngine.setIntValue(33, 1);
            }
            TTVideoEngine.setIntValue(1150, PlayerSettingCenter.INSTANCE.getEnableIOManager());

            if (PlayerSettingCenter.INSTANCE.getEnableAlgoConfigCommonString()) {
                TTVideoEngine.setAlgorithmJson(31001, PlayerSettingCenter.INSTANCE.getCommonJsonString());
            }

            if (PlayerSettingCenter.INSTANCE.getEnableAlgoConfigPlayLoadString()) {
                TTVideoEngine.setAlgorithmJson(31004, PlayerSettingCenter.INSTANCE.getPlayLoadJsonString());
            }

            String daspConfig = PlayerSettingCenter.INSTANCE.getDASP_CONFIG_STR();
            if (!TextUtils.isEmpty(daspConfig)) {
                TTVideoEngine.setAlgorithmJson(31026, daspConfig);
            }

            String algoConfigSmartServicePackageUrl = PlayerSettingCenter.INSTANCE.getAlgoConfigSmartServicePackageUrl();
            if (!TextUtils.isEmpty(algoConfigSmartServicePackageUrl)) {
                TTVideoEngine.setAlgorithmJson(31021, algoConfigSmartServicePackageUrl);
            }

            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getPreloadAlgoTimeLabel())) {
                TTVideoEngine.setAlgorithmJson(31014, PlayerSettingCenter.INSTANCE.getPreloadAlgoTimeLabel());
            }
            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getPlayLoadAlgoTimeLabel())) {
                TTVideoEngine.setAlgorithmJson(31015, PlayerSettingCenter.INSTANCE.getPlayLoadAlgoTimeLabel());
            }
            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getRangeAlgoTimeLabel())) {
                TTVideoEngine.setAlgorithmJson(31016, PlayerSettingCenter.INSTANCE.getRangeAlgoTimeLabel());
            }
            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getPlayRangeAlgoConfigString())) {
                TTVideoEngine.setAlgorithmJson(31005, PlayerSettingCenter.INSTANCE.getPlayRangeAlgoConfigString());
            }
            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getPreloadAlgoConfigString())) {
                TTVideoEngine.setAlgorithmJson(31010, PlayerSettingCenter.INSTANCE.getPreloadAlgoConfigString());
            }
            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getPlayBufferAlgoConfigString())) {
                TTVideoEngine.setAlgorithmJson(31018, PlayerSettingCenter.INSTANCE.getPlayBufferAlgoConfigString());
            }

            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getDownloadIOAlgoConfigString())) {
                TTVideoEngine.setAlgorithmJson(31023, PlayerSettingCenter.INSTANCE.getDownloadIOAlgoConfigString());
            }

            if (!TextUtils.isEmpty(PlayerSettingCenter.INSTANCE.getDownLoadIOAlgoTimeLabel())) {
                TTVideoEngine.setAlgorithmJson(31024, PlayerSettingCenter.INSTANCE.getDownLoadIOAlgoTimeLabel());
            }

            TTVideoEngine.setIntValue(1009, config.getExperiment().getOption1009());
            TTVideoEngine.setIntValue(1010, config.getExperiment().getOption1010());
            // The stored backup map only takes effect in DNS cache mode 1, matching the check
            // inside setBackupIpMap.
            if (config.getExperiment().getDnsCacheMode() == 1) {
                TTVideoEngine.setIntValue(104, 1);
                if (this.backupIpMap != null) {
                    setBackupIpMap(this.backupIpMap);
                }
            } else {
                TTVideoEngine.setIntValue(104, 0);
            }
            TTVideoEngine.setIntValue(1001, config.getExperiment().getPreConnectMode());
            TTVideoEngine.setIntValue(1002, config.getExperiment().getOption1002());
            TTVideoEngine.setIntValue(101, config.getExperiment().getOption101());
            TTVideoEngine.setIntValue(100, config.getExperiment().getOption100());

            TTVideoEngine.setIntValue(1111, config.getExperiment().getOption1111());
            TTVideoEngine.setIntValue(1118, config.getExperiment().getOption1118());

            TTVideoEngine.setIntValue(99, PreloaderExperimentHelper.INSTANCE.getExperimentN(config.getExperiment()));
            TTVideoEngine.setIntValue(96, PreloaderExperimentHelper.INSTANCE.getExperimentR(config.getExperiment()));
            TTVideoEngine.setIntValue(98, PreloaderExperimentHelper.INSTANCE.getExperimentO(config.getExperiment()));
            TTVideoEngine.setIntValue(97, PreloaderExperimentHelper.INSTANCE.getExperimentP(config.getExperiment()));
            TTVideoEngine.setIntValue(109, PreloaderExperimentHelper.INSTANCE.getExperimentQ(config.getExperiment()));
            TTVideoEngine.setIntValue(1110, PreloaderExperimentHelper.INSTANCE.getExperimentM(config.getExperiment()));
            TTVideoEngine.setIntValue(1108, PreloaderExperimentHelper.INSTANCE.getExperimentS(config.getExperiment()));

            TTVideoEngine.setTTDNSServerHost(config.getExperiment().getDnsServerHost());

            TTVideoEngine.setIntValue(1114, config.getExperiment().getOption1114());
            TTVideoEngine.setIntValue(1115, config.getExperiment().getOption1115());
            TTVideoEngine.setIntValue(1116, config.getExperiment().getOption1116());

            NetUtils.setApplicationContext(SimApiCommon.getContext());
            // A custom client is installed only in OkHttp mode 1 and when the strategy really
            // returns an OkHttpClient.
            if (config.getExperiment().getOkHttpMode() == 1 && config.getPreloadStrategy().getOkHttpClient() instanceof OkHttpClient) {
                TTVideoEngine.setOkhttpCliet((OkHttpClient) config.getPreloadStrategy().getOkHttpClient());
            }

            TTVideoEngine.setIntValue(1119, config.getExperiment().getOption1119());
            TTVideoEngine.setIntValue(1112, 2);
            TTVideoEngine.setIntValue(31, config.getExperiment().getOkHttpMode());
            TTVideoEngine.setIntValue(1127, config.getExperiment().getOption1127());
            TTVideoEngine.setIntValue(1128, config.getExperiment().getOption1128());

            TTVideoEngine.setIntValue(1130, config.getExperiment().getOption1130());
            TTVideoEngine.setIntValue(1131, config.getExperiment().getOption1131());
            TTVideoEngine.setIntValue(1129, config.getExperiment().getOption1129());
            TTVideoEngine.setIntValue(21, config.getExperiment().getOption21());
            TTVideoEngine.setIntValue(1137, config.getExperiment().getLoaderConfig().option1137);
            TTVideoEngine.setIntValue(1138, config.getExperiment().getLoaderConfig().option1138);
            TTVideoEngine.setIntValue(1139, config.getExperiment().getLoaderConfig().option1139);
            TTVideoEngine.setIntValue(1141, config.getExperiment().getLoaderConfig().option1141);
            TTVideoEngine.setIntValue(1140, config.getExperiment().getLoaderConfig().option1140);
            TTVideoEngine.setLongValue(1142, config.getExperiment().getLoaderConfig().option1142);
            TTVideoEngine.setIntValue(1117, config.isOption1117Enabled() ? 1 : 0);

            TTVideoEngine.setIntValue(1145, config.getExperiment().getLoaderConfig().option1145);
            TTVideoEngine.setLongValue(1144, config.getExperiment().getLoaderConfig().option1144);
            TTVideoEngine.setReportLogByEngine(config.getExperiment().getLoaderConfig().reportLogByEngine, SimApiCommon.getContext());
            TTVideoEngine.setIntValue(1148, config.getExperiment().getLoaderConfig().option1148);
            Map<String, Object> options = config.getExperiment().getLoaderConfig().extraOptions;
            // Extra options are applied only when present with the expected type: non-empty
            // strings for the two ids, and an Integer for early data.
            if (options != null) {
                if ((options.get("DATALOADER_KEY_STR_VDP_ABTEST_ID") instanceof String
                        && !TextUtils.isEmpty((String) options.get("DATALOADER_KEY_STR_VDP_ABTEST_ID")))) {
                    TTVideoEngine.setStringValue(1106, (String) options.get("DATALOADER_KEY_STR_VDP_ABTEST_ID"));
                }
                if ((options.get("DATALOADER_KEY_STR_VDP_ABGROUP_ID") instanceof String
                        && !TextUtils.isEmpty((String) options.get("DATALOADER_KEY_STR_VDP_ABGROUP_ID")))) {
                    TTVideoEngine.setStringValue(1107, (String) options.get("DATALOADER_KEY_STR_VDP_ABGROUP_ID"));
                }
                if ((options.get("DATALOADER_KEY_INT_ENABLE_EARLY_DATA") instanceof Integer)) {
                    TTVideoEngine.setIntValue(1160, (int) options.get("DATALOADER_KEY_INT_ENABLE_EARLY_DATA"));
                }
            }
            TTVideoEngine.setLongValue(1152, config.getExperiment().getLoaderConfig().option1152);
            TTVideoEngine.setLongValue(1153, config.getExperiment().getLoaderConfig().option1153);

            TTVideoEngine.setStringValue(9010, config.getExperiment().getLoaderConfig().option9010);
            TTVideoEngine.setupSpeedPredictorInputType(config.getExperiment().getLoaderConfig().speedPredictorInputType);

            // A failure reading the extra config is ignored, and a default EnginePreloaderConfig
            // supplies the three socket and DNS flags instead.
            EnginePreloaderConfig extralConfig = null;
            try {
                extralConfig = config.getExperiment().getEnginePreloaderConfig();
            } catch (Throwable throwable) {
            }

            IAppConfig appConfig = InjectedConfigManager.getConfig(IAppConfig.class);
            if (PlayerSettingCenter.getEnableSetDeviceScore()) {
                TTVideoEngine.setFloatValue(738, PlayerSettings.getInstance().getDeviceScore());
            }

            if (extralConfig == null) {
                extralConfig = new EnginePreloaderConfig();
            }
            TTVideoEngine.setIntValue(7, extralConfig.enableExternDns);
            TTVideoEngine.setIntValue(8, extralConfig.enableSocketReuse);
            TTVideoEngine.setIntValue(9, extralConfig.enableSocketIdleTimeout);

            // Hands the main cache directory from initCacheDir to the engine.
            TTVideoEngine.setStringValue(0, mdlCachePath);
            TTVideoEngine.setIntValue(1113, config.getExperiment().getOption1113() == 1 ? 1 : 0);
            boolean loaderEventEnabled = config.getExperiment().isLoaderEventEnabled();
            TTVideoEngine.setIntValue(200, loaderEventEnabled ? 1 : 0);
            TTVideoEngine.setIntValue(1158, config.getExperiment().getOption1158());
            TTVideoEngine.setIntValue(1159, config.getExperiment().getOption1159());
            TTVideoEngine.setStringValue(1506, String.valueOf(SimApiCommon.getAppInfo().getAppId()));

            AVMDLDataLoader.initApplicationContext(SimApiCommon.getContext());
            DataLoaderHelper.getDataLoader().setIntValue(9017, 1);
            if (PlayerSettingCenter.INSTANCE.getDashPreloadVideoCachePathOpt()) {
                DataLoaderHelper.getDataLoader().setIntValue(9022, 1);
            }
            // Directory registration and protection are queued as a cold-boot task rather than run
            // inline.
            ColdBootManager.INSTANCE.dispatch(ColdBootTasks.initCacheDirTask(() -> protectCacheDirsOnInit()));
            // Callbacks from the data loader. They can arrive on loader threads, so listener
            // dispatch and some stat updates are posted to the main handler.
            TTVideoEngine.setDataLoaderListener(new DataLoaderListener() {
                // ICacheManager is updated on the callback thread; only the listener fan-out is
                // posted to the main thread. Progress without a key is ignored.
                @Override
                public void onTaskProgress(DataLoaderHelper.DataLoaderTaskProgressInfo info) {
                    if (info == null || info.mKey == null) {
                        return;
                    }
                    Log.i("Luozex-MDL", PreloadUtilsKtKt.progressInfoLog(info));
                    ICacheManager.getInstance().updateCacheInfo(info.mKey, info.mMediaSize, info.mCacheSizeFromZero, PreloadUtilsKtKt.toCacheFrom(info.mTaskType));
                    SimApiCommon.getMainHandler().post(() -> dispatchTaskProgress(info));
                }

                // Updates ICacheManager for each sub-file in the progress report; reports without
                // cache entries stop after logging.
                @Override
                public void onLoadProgress(DataLoaderHelper.DataLoaderTaskLoadProgress progress) {
                    if (progress == null) {
                        return;
                    }

                    Log.i("Luozex-MDL", PreloadUtilsKtKt.loadProgressLog(progress));

                    Log.i("EngineP-onLoadProgress", "wrg_test_task" + " " + "mVideoId:" + progress.mVideoId + "; " + "taskType: " + progress.mTaskType + "; " + "cache size : " + progress.getTotalCacheSize());
                    List<DataLoaderHelper.DataLoaderTaskProgressInfo> cacheInfos = progress.mCacheInfos;
                    if (cacheInfos == null || cacheInfos.isEmpty()) {
                        return;
                    }
                    for (DataLoaderHelper.DataLoaderTaskProgressInfo cacheInfo : cacheInfos) {
                        ICacheManager.getInstance().updateCacheInfo(cacheInfo.mKey, cacheInfo.mMediaSize, cacheInfo.getCacheSize(), PreloadUtilsKtKt.toCacheFrom(progress.mTaskType));
                    }
                    Log.i("EngineP-onLoadProgress", "wrg_test_task mCacheInfos size :" + cacheInfos.size());
                }

                private void dispatchTaskProgress(DataLoaderHelper.DataLoaderTaskProgressInfo info) {
                    for (WeakReference<PreloadCallback> listener : listeners) {
                        PreloadCallback iListener = listener.get();
                        if (iListener != null) {
                            iListener.onTaskProgress(info.mKey, info.mMediaSize, info.mCacheSizeFromZero);
                        }
                    }
                }

                // Uses the preload strategy's backup domain, or the interface's default when it
                // has none.
                @Override
                public String getBackupDomain(String domain) {
                    String backupDomain = config.getPreloadStrategy().getBackupDomain(domain);
                    logDebug("getBackupDomain, oldDomain = " + domain + ", backupDomain = " + backupDomain);
                    if (TextUtils.isEmpty(backupDomain)) {
                        return DataLoaderListener.super.getBackupDomain(domain);
                    }
                    return backupDomain;
                }

                // Copies the configured headers into the HashMap type the loader expects; no
                // headers yields null.
                private HashMap<String, String> getCustomHeaders(String url) {
                    Map<String, String> headers = config.getRequestHeaders(url);
                    if (headers != null && !headers.isEmpty()) {
                        Log.d("EnginePreloader", "getCustomHttpHeaders: " + url + "  -> " + headers.size());
                        return new HashMap<>(headers);
                    }
                    Log.d("EnginePreloader", "getCustomHttpHeaders: " + url + "  -> null");
                    return null;
                }

                // Older header source through the preload strategy; a test flag suppresses headers
                // entirely.
                private HashMap<String, String> getCustomHeadersLegacy(String url) {
                    if (PlayerSettingCenter.INSTANCE.getPLAY_AUTH_VERIFY_RESTORE_FOR_TEST()) {
                        Log.d("EnginePreloader", "getCustomHttpHeaders: " + url + "  -> null，" +
                                " because restore test");
                        return null;
                    }

                    Map<String, String> headers = config.getPreloadStrategy().getHeaders(url);
                    if (headers == null || headers.isEmpty()) {
                        Log.d("EnginePreloader", "getCustomHttpHeaders: " + url + "  -> null");
                    } else {
                        Log.d("EnginePreloader", "getCustomHttpHeaders: " + url + "  -> " + headers.size());
                        return new HashMap<>(headers);
                    }
                    return null;
                }

                // Download stats are updated first; then type 2 also feeds the speed calculator
                // and type 20 replaces the saved speed sample.
                private void recordStats(int what, long key, long value) {
                    recordDownloadStats(what, key, value);
                    if (what == 2) {
                        recordSpeed(key, value);
                    } else if (what == 20) {
                        saveSpeedSample(key, value);
                    }
                }

                // Returns the checksum stored for this key by the eager MP4 preload path.
                @Override
                public String getCheckSumInfo(String fileKey) {
                    return SessionManager.getInstance().getChecksum(fileKey);
                }

                @Override
                public HashMap<String, String> getCustomHttpHeaders(String url) {
                    if (PlayerSettingCenter.isGetRequestHeaderByNewWay()) {
                        return getCustomHeaders(url);
                    } else {
                        return getCustomHeadersLegacy(url);
                    }
                }

                @Override
                public String apiStringForFetchVideoModel(Map<String, String> params, String videoId, Resolution resolution) {
                    return null;
                }

                @Override
                public String authStringForFetchVideoModel(String videoId, Resolution resolution) {
                    return null;
                }

                @Override
                public boolean loadLibrary(String libname) {

                    return config.getLibraryLoader().loadLibrary(libname);
                }


                // Monitor reporting and the speed recorder run on the callback thread. The stat
                // update runs inline when the optimization flag is on, and otherwise on the main
                // thread.
                @Override
                public void onNotify(int what, long key, long value, String info) {
                    DebugLog.INSTANCE.log("EnginePreloader", "onNotify what:" + what + ", code:" + key + ", param:" + value + ", info:" + info);
                    if (PlayerSettingCenter.INSTANCE.getEnablePlayerInstanceMonitor()
                            && (what == 2 || what == 33)) {
                        reportPlayerEvent(what, key, value, info);
                    }
                    if (what == 2 && PlayerSettingCenter.INSTANCE.getEnableAddSpeedInfoIntoPlayEnd()) {
                        PreloadSpeedRecorder.getInstance().recordSpeed(key, value, info);
                        for (WeakReference<PreloadCallback> listener : listeners) {
                            PreloadCallback iListener = listener.get();
                            if (iListener != null) {
                                iListener.onSpeedInfo(key, value, info);
                            }
                        }
                    }
                    Runnable r = () -> recordStats(what, key, value);
                    if (PlayerSettingCenter.isEnableOddOptpt2()) {
                        r.run();
                    } else {
                        SimApiCommon.getMainHandler().post(r);
                    }
                }

                // Marks the loader as started; checkInit does not wait for this flag.
                @Override
                public void onStartComplete() {
                    SimRadar.keyScan("EnginePreloader", "MDL onStartComplete");
                    loaderStarted = true;
                }

                @Override
                public void dataLoaderError(String videoId, int errorType, com.ss.ttvideoengine.utils.Error error) {
                }


                @Override
                @Deprecated
                public void onNotifyCDNLog(DataLoaderCDNLog log) {
                }

                // Parses each CDN log into a CdnRequestInfo. If the key maps to a preloaded source
                // id, the IP and URL are sent to the preload callback. The entry is stored under
                // its key, and every keyed log is also passed to onRequestInfo.
                @Override
                public void onNotifyCDNLog(JSONObject log) {
                    if (!PlayerSettingCenter.isEnableOddOptpt2()) {
                        logDebug("onNotifyCDNLog log:" + log);
                    }
                    if (log != null) {
                        CdnLogModel logInfo = JsonUtils.fromJson(log.toString(), CdnLogModel.class);
                        logInfo.logType = 1;
                        CdnRequestInfo requestInfo = new CdnRequestInfo(logInfo);
                        if (!TextUtils.isEmpty(requestInfo.getKey())) {
                            String sourceId = keySourceIds.get(requestInfo.getKey());
                            logDebug("onNotifyCDNLog sourceId:" + sourceId + ", key:" + requestInfo.getKey());
                            if (!TextUtils.isEmpty(sourceId)) {
                                com.ss.android.ugc.aweme.playereventreporter.VideoInfo videoInfo = new com.ss.android.ugc.aweme.playereventreporter.VideoInfo();
                                videoInfo.setUrl(requestInfo.getUrl());
                                config.getPreloadCallback().onIp(sourceId, requestInfo.getIp());
                                logDebug("onNotifyCDNLog sourceId:" + sourceId + ", url:" + requestInfo.getUrl() + ", ip:" + requestInfo.getIp());
                                config.getPreloadCallback().onVideoInfo(sourceId, videoInfo);
                            }
                            // A missing list is created as a synchronized list, so
                            // getRequestInfoList can copy it under the list's own lock.
                            List<CdnRequestInfo> requestInfos = cdnLogsByKey.get(requestInfo.getKey());
                            if (requestInfos == null && !TextUtils.isEmpty(requestInfo.getKey())) {
                                requestInfos = Collections.synchronizedList(new ArrayList<CdnRequestInfo>());
                                cdnLogsByKey.put(requestInfo.getKey(), requestInfos);
                            }
                            if (requestInfos != null) {
                                requestInfos.add(requestInfo);
                            }
                            config.getPreloadCallback().onRequestInfo(requestInfo.getKey(), requestInfo);
                        }
                    }
                }

                @Override
                public void onLogInfoToMonitor(int what, String logType, JSONObject log) {
                }

                // Adds the app session id to the log object itself, uploads it when the uploader
                // is enabled and forwards it to the app log; exceptions are printed and not
                // rethrown.
                @Override
                public void onLogInfo(int what, String logType, JSONObject log) {
                    DebugLog.INSTANCE.log("EnginePreloader", "onLogInfo what:" + what + ", logType:" + logType + ", log:" + log);
                    try {
                        String sessionId = config.getAppLog().getSessionId();
                        if (log != null && !TextUtils.isEmpty(sessionId)) {
                            log.put("session_id", sessionId);
                        }
                        if (SimApiCommon.getLogUploader().isEnabled() && log != null) {
                            SimApiCommon.getLogUploader().upload(logType, log.toString());
                        }
                        config.getAppLog().onLogInfo(SimApiCommon.getContext(), logType, log);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMultiNetworkSwitch(String origIp, String newIp) {

                }
            });

            AVMDLURLFetcherBridge.setFetcherMaker(new FetcherMaker());

            // Only with custom DNS enabled does the loader resolve hosts through a client built
            // from the current preload strategy, fetched on each getClient call.
            if (config.getExperiment().isCustomDnsEnabled()) {
                AVMDLDNSParser.setClientMaker(new DnsClientMaker(new DnsClientMaker.ClientProvider() {
                    @Override
                    public PreloadStrategy getClient() {
                        return config.getPreloadStrategy();
                    }
                }));
            }

            initAppInfo();

            // Lets the engine's strategy read the app's measured speed, or 0 without a calculator;
            // the media and bitrate hooks return null.
            TTVideoEngine.setStrategyStateSupplier(new IStrategyStateSupplier() {
                @Override
                public double getNetworkSpeed() {
                    return config.getSpeedCalculator() == null ? 0 : config.getSpeedCalculator().getSpeed();
                }

                @Override
                public Map<String, Object> mediaInfo(String s) {
                    return null;
                }

                @Override
                public Map<String, Integer> selectBitrate(String s, int i) {
                    return null;
                }
            });

            if (PlayerSettingCenter.INSTANCE.getSaveKVForVod()) {
                TTVideoEngine.setKVStorageProvider(new KVStorageProviderImpl(config.getKVStorage()));
            }

            TTVideoEngine.setPortraitService(new PortraitServiceImpl());
            // The V3 setup changes several engine settings and installs the strategy event
            // listener.
            preloadV3 = config.isPreloadV3();
            if (preloadV3) {
                Log.d("preload_v2", "config preload v3");

                TTVideoEngine.setIntValue(12, 200);
                TTVideoEngine.setProbeType(1);
                TTVideoEngine.setPlayTaskProgress(1.0F);
                TTVideoEngine.setStrategyEventListener(new IStrategyEventListener() {
                    // Strategy events are reposted to the main thread before listeners see them.
                    @Override
                    public void onEvent(final String sourceId, final int key, final int value, final String info) {
                        SimApiCommon.getMainHandler().post(() -> handleEvent(sourceId, key, value, info));
                    }

                    // For event key 2500 the raw value is recorded per source and then reduced for
                    // listeners: 2 stays 2, any other value becomes 1. Other keys pass through
                    // unchanged.
                    private void handleEvent(String sourceId, int key, int value, String info) {
                        for (WeakReference<PreloadCallback> listener : listeners) {
                            if (listener.get() != null) {
                                logDebugTagged("StrategyEvent", "mediaId = " + sourceId + ", eventKey = " + key + ", value = " + value + "， info = " + info);
                                int result = value;
                                if (2500 == key) {
                                    PreloadSpeedRecorder.getInstance().recordStrategyState(sourceId, value);
                                    result = value != 2 ? 1 : 2;
                                }
                                listener.get().onStrategyEvent(sourceId, key, result, info);
                            }
                        }
                    }
                });
            }
            // Key 1506 was set earlier from the app id; this second write, taken from the
            // experiment, replaces it.
            TTVideoEngine.setStringValue(1506, config.getExperiment().getOption1506());
            setStaticOptions();
            if (config.getSensitiveSceneProvider() != null) {
                TTVideoEngineUtils.setSensitiveScene(config.getSensitiveSceneProvider().getSensitiveScene());
            }

            String curveConfig = config.getExperiment().getOption1500();
            if (!TextUtils.isEmpty(curveConfig)) {
                TTVideoEngine.setStringValue(1500, curveConfig);
            }

            String algoConfigModuleConfig = config.getExperiment().getModuleConfig();
            if (!TextUtils.isEmpty(algoConfigModuleConfig)) {
                TTVideoEngine.setAlgorithmJson(31008, algoConfigModuleConfig);
                Log.d("NativeSelect", "EnginePreloader init ALGO_CONFIG_STRING_MODULE_CONFIG " + algoConfigModuleConfig);
            }

            // Builds the bitrate-selection JSON from the experiment's gear strategy. It adds a
            // cache_check block, an optional extra_config with find_cache, bandwidth_factor and
            // dynamic_curve_select, and, when bandwidth factor is enabled, the serialized factor
            // config. The result is wrapped under vod_strategy_select_bitrate. Invalid JSON throws
            // into the outer catch.
            String algoConfigGearStrategy = config.getExperiment().getGearStrategyConfig();
            if (!TextUtils.isEmpty(algoConfigGearStrategy)) {
                JSONObject vodStrategySelectBitrate = new JSONObject(algoConfigGearStrategy);
                JSONObject cacheCheckConfig = new JSONObject();
                cacheCheckConfig.put("file_size_mthod", PlayerSettingCenter.INSTANCE.getNativeSizeMethod());
                cacheCheckConfig.put("bitrate_switch_threshold", config.getExperiment().getBitrateSwitchThreshold());
                vodStrategySelectBitrate.put("cache_check", cacheCheckConfig);

                String selectBitrateExtraConfig = PlayerSettingCenter.INSTANCE.getNativeBitrateSelectExtraConfig();
                if (!TextUtils.isEmpty(selectBitrateExtraConfig)) {
                    JSONObject selectBitrateExtraConfigObj = new JSONObject(selectBitrateExtraConfig);
                    // An explicit find_cache in the extra config wins; one is added only when
                    // absent and the flag is on, which makes the added value 1.
                    if (!selectBitrateExtraConfigObj.has("find_cache")) {
                        if (PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDKFindCache()) {
                            selectBitrateExtraConfigObj.put("find_cache", PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDKFindCache() ? 1 : 0);
                        }
                    }

                    // bandwidth_factor is forced to 0 when the feature is off; when on, it mirrors
                    // the list-cache setting.
                    if (!PlayerSettingCenter.isEnableBandwidthFactor()) {
                        selectBitrateExtraConfigObj.put("bandwidth_factor", 0);
                    } else {
                        selectBitrateExtraConfigObj.put("bandwidth_factor", PlayerSettingCenter.INSTANCE.getNativeSelectUseListCache() ? 1 : 0);
                    }
                    selectBitrateExtraConfigObj.put("dynamic_curve_select", PlayerSettingCenter.INSTANCE.getNativeSelectUseFindCurve() ? 1 : 0);
                    vodStrategySelectBitrate.put("extra_config", selectBitrateExtraConfigObj);
                }

                if (PlayerSettingCenter.isEnableBandwidthFactor()) {
                    PlayListWiseBitrateSelectConfig playListWiseBitrateSelectConfig = PlayerSettingCenter.getBandwidthFactorConfig();
                    String bandwidthFactorConfigString = new Gson().toJson(playListWiseBitrateSelectConfig);
                    if (!TextUtils.isEmpty(bandwidthFactorConfigString)) {
                        vodStrategySelectBitrate.put("bandwidth_factor_config", new JSONObject(bandwidthFactorConfigString));
                    }
                }

                JSONObject wrapper = new JSONObject();
                wrapper.put("vod_strategy_select_bitrate", vodStrategySelectBitrate);
                Log.d("NativeSelect", "EnginePreloader init ALGO_CONFIG_STRING_GEAR_STRATEGY " + wrapper);
                TTVideoEngine.setAlgorithmJson(31006, wrapper.toString());
            }
            String algoConfigBandwidth = config.getExperiment().getBandwidthConfig();
            // getJSONObject throws when vod_strategy_bandwidth is absent, which lands in the outer
            // catch and stops initialization.
            if (!TextUtils.isEmpty(algoConfigBandwidth)) {
                JSONObject json = new JSONObject(algoConfigBandwidth);
                JSONObject vod_strategy_bandwidth = json.getJSONObject("vod_strategy_bandwidth");
                // A positive speed queue capacity overrides queue_capacity, so the engine's
                // bandwidth queue matches the calculator resized above.
                if (vod_strategy_bandwidth != null && speedCount > 0) {
                    vod_strategy_bandwidth.put("queue_capacity", speedCount);
                }
                TTVideoEngine.setAlgorithmJson(31007, json.toString());
                Log.d("NativeSelect", "EnginePreloader init ALGO_CONFIG_STRING_BANDWIDTH " + algoConfigBandwidth);
            }

            if (PlayerSettingCenter.INSTANCE.getEnableNetworkQualityDetect()) {
                TTVideoEngine.setNetworkRTTLevelListener(new networkRTTLevelListener() {
                    @Override
                    public int getNetworkRTTMs() {
                        return config.getNetworkRttMs();
                    }

                    @Override
                    public int onNetworkLog() {
                        return config.getNetworkLevel();
                    }
                });
            }
            TTVideoEngineLog.turnOn(1, config.getExperiment().getLogLevel());
            // Waits at most 30 seconds for the cold-boot start task; the await result is not
            // checked, so the loader starts after a timeout too.
            ColdBootManager.INSTANCE.dispatch(ColdBootTasks.mdlStartTask(() -> startLatch.countDown()));
            startLatch.await(30000, TimeUnit.MILLISECONDS);
            TTVideoEngine.startDataLoader(SimApiCommon.getContext());
            SimRadar.keyScan("EnginePreloader", "TTVideoEngine#startDataLoader");
            // The loader listener is only attached when loader events were enabled in the setting
            // sent to the engine above.
            if (loaderEventEnabled) {
                TTVideoEngine.setLoaderEventListener(loaderListener);
            }

            // Speed stats and the cache getter are set up before initialized becomes true.
            resetSpeedStats();
            registerCacheManager();
            initialized = true;
        } catch (final Throwable throwable) {
            initializing = false;
            SimRadar.errorScan("EnginePreloader", "checkInit-catch", new ThrowableInfo(throwable));
            SimRadar.analyzer().reportError(null, "SF-MediaLoaderError");
            SimApiCommon.getExceptionReporter().report(throwable, "checkInit fail.");
            if (SimApiCommon.getAppInfo().isDebug()) {
                throw new RuntimeException(throwable);
            }
        }
        initializing = false;
        Log.i("EnginePreloader", "checkInit: end");
        SimRadar.keyScan("EnginePreloader", "checkInit-end");
        return initialized;
    }

    /**
     * Sends each domain's backup IP to the loader, only in DNS cache mode 1. A failure is reported
     * and ends the loop, so later entries are not applied.
     */
    private void setBackupIpMap(Map<String, String> backupIpMap) {
        if (config.getExperiment().getDnsCacheMode() != 1) {
            return;
        }

        try {
            if (backupIpMap != null && backupIpMap.size() > 0) {
                for (String domain : backupIpMap.keySet()) {
                    String ip = backupIpMap.get(domain);
                    DataLoaderHelper.getDataLoader().setBackUpIP(domain, ip);
                }
            }
        } catch (Throwable throwable) {
            SimApiCommon.getExceptionReporter().report(throwable, "setDnsBackupIpMap fail.");
        }
    }

    /**
     * Looks for the named directory under the opposite root from getCacheDirPath and returns its
     * path only if it exists. A plain file at that path is deleted, but no directory is created.
     */
    private String getExistingCachePath(ExCacheDir cacheDir) {
        if (cacheDir == null || TextUtils.isEmpty(cacheDir.getCacheDir())) {
            return null;
        }
        String cachePath = null;
        if (CacheDirUtils.isExtCacheDirEnabled(cacheDir) == 1) {
            cachePath = getCachePath();
        } else {
            cachePath = getFilesPath();
        }
        File cacheDirFile = new File(cachePath, cacheDir.getCacheDir());
        if (!cacheDirFile.isDirectory()) {
            cacheDirFile.delete();
        }
        if (!cacheDirFile.exists()) {
            return null;
        }
        return cacheDirFile.getAbsolutePath();
    }

    /**
     * Cached bytes for one track: by file hash through getCacheFileSize2, with 0 when no hash is
     * known, or by URL key through queryCacheSize.
     */
    @Override
    public long getTrackCacheSize(MediaTrack mediaTrack, boolean useFileHash) {
        if (mediaTrack == null) {
            return 0;
        }
        if (useFileHash) {
            if (mediaTrack.getUrlModel() != null && !TextUtils.isEmpty(mediaTrack.getUrlModel().getFileHash())) {
                return getCacheFileSize2(mediaTrack.getUrlModel().getFileHash());
            }
            return 0;
        } else {
            return getCacheSize(mediaTrack.getUrlKey());
        }
    }

    /**
     * Returns 0 while there is no data loader instance; otherwise it uses the same lookup rules as
     * queryCacheSize.
     */
    @Override
    public long getCacheSize(String key) {
        if (DataLoaderHelper.getDataLoader() != null) {
            return queryCacheSize(key);
        }
        return 0;
    }

    /**
     * Full means the bytes cached from zero are positive and equal the media size. For example,
     * 1,200,000 of 1,200,000 is full, while 1,199,999 is not. DASH needs both the video and the
     * audio file full, and returns false if either key is unknown. Like isCached, it may first
     * fill the model's missing selections.
     */
    @Override
    public boolean isFullyCached(MediaModel2 mediaModel2) {
        if (mediaModel2 == null) {
            return false;
        }
        if (mediaModel2.getBitRateItem() == null && PlayerSettingCenter.INSTANCE.getEnableFixHitBitrate()) {
            if (!mediaModel2.isDash() || !PlayerSettingCenter.INSTANCE.getEnableFixDashHitBitrate()) {
                SelectedSource selectedSource = getHitCacheInfo(mediaModel2);
                if (mediaModel2.getBitRateItem() == null && selectedSource != null && selectedSource.bitRateItem != null) {
                    mediaModel2.setBitRateItem(selectedSource.bitRateItem);
                }
            }
        }

        if ((mediaModel2.getVideoTrack() == null || mediaModel2.getSelectedAudioBitrate() == null) && mediaModel2.hasDashTracks() && PlayerSettingCenter.INSTANCE.getEnableFixHitBitrate()) {
            BestResolutionInfo resolutionInfo = getDashCacheInfo(mediaModel2);
            if (resolutionInfo != null) {
                if (mediaModel2.getVideoTrack() == null) {
                    mediaModel2.setSelectedTrack(resolutionInfo.videoTrack);
                }
                if (mediaModel2.getSelectedAudioBitrate() == null) {
                    mediaModel2.setSelectedAudioBitrate(resolutionInfo.audio);
                }
            }
        }

        if (mediaModel2.hasDashTracks()) {
            DataLoaderHelper.DataLoaderCacheFileInfo fileInfoV = null;
            DataLoaderHelper.DataLoaderCacheFileInfo fileInfoA = null;
            int sizeV = 0;
            int sizeA = 0;
            MediaTrack track = mediaModel2.getVideoTrack();
            SimAudioBitrate bitrate = mediaModel2.getSelectedAudioBitrate();

            String vkey = null;
            String akey = null;
            if (track != null && track.getUrlModel() != null) {
                vkey = track.getUrlModel().getFileHash();
            }
            if (bitrate != null && bitrate.getAudioMeta() != null) {
                akey = bitrate.getAudioMeta().getFileKey();
            }

            if (!TextUtils.isEmpty(vkey) && !TextUtils.isEmpty(akey)) {
                fileInfoV = DataLoaderHelper.getDataLoader().cacheFileInfo(vkey);
                fileInfoA = DataLoaderHelper.getDataLoader().cacheFileInfo(akey);
                sizeV = (int) (fileInfoV != null ? fileInfoV.mCacheSizeFromZero : 0);
                sizeA = (int) (fileInfoA != null ? fileInfoA.mCacheSizeFromZero : 0);
                return sizeV > 0 && sizeV == fileInfoV.mMediaSize && sizeA > 0 && sizeA == fileInfoA.mMediaSize;
            }
            return false;
        }

        final String key = mediaModel2.getUrlKey();
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        DataLoaderHelper.DataLoaderCacheFileInfo fileInfo = DataLoaderHelper.getDataLoader().cacheFileInfo(key);
        int size = (int) (fileInfo != null ? fileInfo.mCacheSizeFromZero : 0);
        return size > 0 && size == fileInfo.mMediaSize;
    }

    /**
     * Total media size the loader recorded for the key, or 0 without a record.
     */
    @Override
    public long getMediaSize(String key) {

        DataLoaderHelper.DataLoaderCacheFileInfo fileInfo = DataLoaderHelper.getDataLoader().cacheFileInfo(key);
        return fileInfo != null ? fileInfo.mMediaSize : 0;
    }

    /**
     * Media size for one track by file hash or URL key, mirroring getTrackCacheSize; a missing
     * hash gives 0.
     */
    @Override
    public long getTrackMediaSize(MediaTrack mediaTrack, boolean useFileHash) {
        if (useFileHash) {
            if (mediaTrack.getUrlModel() != null && !TextUtils.isEmpty(mediaTrack.getUrlModel().getFileHash())) {
                DataLoaderHelper.DataLoaderCacheFileInfo fileInfo = DataLoaderHelper.getDataLoader().cacheFileInfo(mediaTrack.getUrlModel().getFileHash());
                return fileInfo != null ? fileInfo.mMediaSize : 0;
            }
            return 0;
        } else {
            return getMediaSize(mediaTrack.getUrlKey());
        }
    }

    @Override
    public String getName() {
        return "engine";
    }

    /**
     * Cached bytes narrowed to int: through the DASH path when a dash key is present, otherwise by
     * URL key; a null model gives 0.
     */
    @Override
    public int getMediaCacheSize(MediaModel2 mediaModel2) {

        if (mediaModel2 == null) {
            return 0;
        }
        final String key = mediaModel2.getUrlKey();
        int cacheSize = 0;
        if (!TextUtils.isEmpty(mediaModel2.getDashKey())) {
            cacheSize = (int) getCachedSize(mediaModel2);
        } else {
            cacheSize = (int) queryCacheSize(key);
        }
        return cacheSize;
    }

    /**
     * Sends device, app and screen parameters to the engine once per instance. Recording the
     * engine's app session id is deferred to a cold-boot task.
     */
    @Override
    public void initAppInfo() {
        if (commonParamsSet) return;
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("deviceid", PreloadConfigProvider.getInstance().getConfig().getAppLog().getDeviceId());
        commonParams.put("appname", SimApiCommon.getAppInfo().getAppName());
        commonParams.put("appid", SimApiCommon.getAppInfo().getAppId());
        commonParams.put("appversion", SimApiCommon.getAppInfo().getAppVersion());
        commonParams.put("screen_width", ScreenUtils.getScreenWidth(SimApiCommon.getContext()));
        commonParams.put("screen_height", ScreenUtils.getScreenHeight(SimApiCommon.getContext()));
        TTVideoEngine.setAppInfo(SimApiCommon.getContext(), commonParams);
        ColdBootManager.INSTANCE.dispatch(ColdBootTasks.setAppInfoHeaderTask(() -> setAppSessionId()));
        commonParamsSet = true;
    }

    /**
     * Stores the engine's app session id as a common app log parameter.
     */
    static private void setAppSessionId() {
        String appSessionIdVcloud = "app_session_id_vcloud";
        PreloadConfigProvider.getInstance().getConfig().getAppLog().putParam(appSessionIdVcloud, TTVideoEngine.getAppSessionID());
    }

    private void protectCacheDirsOnInit() {
        protectCacheDirs();
    }

    /**
     * With the move-scene option on, a non-empty id not already on top is removed from wherever it
     * is and pushed to the top. The id, even an empty or null one, is then passed to SceneManager
     * and the engine's preload config.
     */
    @Override
    public void moveToScene(String sceneId) {
        Log.d("VCScene", "move to sceneId = " + sceneId);
        if (PlayerSettingCenter.INSTANCE.getMoveSceneOpt()) {
            if (!TextUtils.isEmpty(sceneId)) {
                if (!sceneStack.isEmpty() && sceneId.equals(sceneStack.peek())) {
                    Log.d("VCScene", "move to scene , already add scene stack , sceneId = " + sceneId);
                } else {
                    Log.d("VCScene", "move to scene , remove scene stack , removed = " + sceneStack.remove(sceneId) + " ,sceneId = " + sceneId + " add scene stack top");
                    sceneStack.push(sceneId);
                }
            }
        }
        SceneManager.getInstance().setCurrentId(sceneId);
        PreloadConfig.share().moveToScene(sceneId);
    }

    /**
     * Sum of the video and audio media sizes, or -1 unless both loader records exist or the model
     * has no DASH tracks.
     */
    @Override
    public long getDashMediaSize(MediaModel2 mediaModel2) {
        long dataSize = -1;
        if (mediaModel2.hasDashTracks()) {
            MediaTrack track = mediaModel2.getVideoTrack();
            SimAudioBitrate bitrate = mediaModel2.getSelectedAudioBitrate();
            String akey = "";
            String vkey;
            if (track != null && track.getUrlModel() != null) {
                vkey = track.getUrlModel().getFileHash();
            } else {
                vkey = "";
            }
            if (bitrate != null && bitrate.getAudioMeta() != null) {
                akey = bitrate.getAudioMeta().getFileKey();
            }

            DataLoaderHelper.DataLoaderCacheFileInfo fileInfoV = null;
            DataLoaderHelper.DataLoaderCacheFileInfo fileInfoA;
            if (TextUtils.isEmpty(vkey) && TextUtils.isEmpty(akey)) {
                fileInfoA = null;
            } else {
                fileInfoV = DataLoaderHelper.getDataLoader().cacheFileInfo(vkey);
                fileInfoA = DataLoaderHelper.getDataLoader().cacheFileInfo(akey);
            }
            if (fileInfoV != null && fileInfoA != null) {
                dataSize = fileInfoV.mMediaSize + fileInfoA.mMediaSize;
            }
        }
        return dataSize;
    }

    @Override
    public PreloadProgress getPreloadProgress(MediaModel2 mediaModel2) {
        return null;
    }

    /**
     * Returns a copy of the stored CDN logs for the model's dash key, or its URL key when there is
     * none. The copy is made under the list's lock, because a synchronized list must be locked
     * while being iterated. In debug builds or with CDN logs enabled, it then drains the loader's
     * pending logs for that key. It may return null.
     */
    @Override
    public List<CdnRequestInfo> getRequestInfoList(MediaModel2 mediaModel2) {
        String key = null;
        if (TextUtils.isEmpty(mediaModel2.getDashKey())) {
            key = mediaModel2.getUrlKey();
        } else {
            key = mediaModel2.getDashKey();
        }
        List<CdnRequestInfo> requestInfos = cdnLogsByKey.get(key);
        List<CdnRequestInfo> outRequestInfo = null;
        if (requestInfos != null) {
            synchronized (requestInfos) {
                outRequestInfo = new ArrayList<>(requestInfos);
            }
        }
        if (SimApiCommon.getAppInfo().isDebug() || config.getExperiment().isCdnLogEnabled()) {
            while (true) {
                JSONObject log = DataLoaderHelper.getDataLoader().getCDNLog(key);
                logDebug("getRequestInfoList getCDNLog loop :" + log);
                if (log == null) {
                    break;
                }
                CdnLogModel logInfo = JsonUtils.fromJson(log.toString(), CdnLogModel.class);
                logInfo.logType = 1;
                CdnRequestInfo info = new CdnRequestInfo(logInfo);
                if (outRequestInfo == null) {
                    outRequestInfo = new ArrayList<>();
                }
                outRequestInfo.add(info);
            }
        }
        return outRequestInfo;
    }

    @Override
    public List<PlayRecord> getPlayRecordList(MediaModel2 mediaModel2) {
        return null;
    }
}
