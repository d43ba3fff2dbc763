// Stand-in for the video engine (com.ss.ttvideoengine.TTVideoEngine; the native engine is served
// by no registry): the player's facade. Its states run in TTVideoEngineImpl, kept in mVideoEngine,
// where the kit's PlayerUtil looks for them.
package com.ss.ttvideoengine;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;

import java.util.concurrent.ExecutorService;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;
    public static final int LOAD_STATE_ERROR = 3;

    private static volatile ExecutorService playerThreadPool;
    private static volatile NativeThreadInterface nativeThreadInterface;

    /** Engine-wide options (setIntValue/setFloatValue); 739 is the speed hint in bits a second. */
    private static final SparseIntArray globalIntOptions = new SparseIntArray();
    private static final SparseArray<Float> globalFloatOptions = new SparseArray<>();
    private static final int OPTION_SPEED_HINT = 739;
    /** Tells the playback time every so many ms while playing (onCurrentPlaybackTimeUpdate). */
    private static final int OPTION_TIME_UPDATE_INTERVAL = 602;
    /** The network speed predictor's algorithm (4 basic, 5 intelligent); -1 while not started. */
    private static volatile int speedPredictorAlgorithm = -1;
    private static volatile com.bytedance.vcloud.networkpredictor.e speedPredictorMlConfig;
    private static volatile com.bytedance.vcloud.networkpredictor.f speedPredictorListener;

    private final Context context;
    private final int type;
    private final TTVideoEngineImpl mVideoEngine;
    private final SparseIntArray intOptions = new SparseIntArray();
    private final SparseArray<Float> floatOptions = new SparseArray<>();
    private final SparseArray<String> stringOptions = new SparseArray<>();
    private final SparseArray<Surface> extraSurfaces = new SparseArray<>();
    private android.os.Bundle effect;
    private String decryptionKey;
    private VideoEngineListener listener;
    private VideoEngineCallback videoEngineCallback;
    private VideoEngineInfoListener videoEngineInfoListener;
    private VideoInfoListener videoInfoListener;
    private VideoEngineGetInfoListener videoEngineGetInfoListener;
    private PlaybackParams playbackParams = new PlaybackParams();
    private Surface surface;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean mute;
    private final android.os.Bundle srOptions = new android.os.Bundle();
    private final java.util.Map<String, String> daspSignals = new java.util.HashMap<>();

    public TTVideoEngine(Context context, int type) {
        this.context = context;
        this.type = type;
        this.mVideoEngine = new TTVideoEngineImpl(this);
    }

    public static synchronized void setIntValue(int key, int value) {
        globalIntOptions.put(key, value);
    }

    public static synchronized void setFloatValue(int key, float value) {
        globalFloatOptions.put(key, value);
    }

    public static void startIESSpeedPredictor(int algorithm) {
        speedPredictorAlgorithm = algorithm;
    }

    public static void setSpeedPredictorMlConfig(com.bytedance.vcloud.networkpredictor.e config) {
        speedPredictorMlConfig = config;
    }

    public static void setSpeedPredictorListener(com.bytedance.vcloud.networkpredictor.f listener) {
        speedPredictorListener = listener;
    }

    /**
     * The predicted speed in bits a second: the native predictor is not here, so the stand-in
     * predicts the last speed hint (option 739) once started; -1 before it starts or has a hint.
     */
    public static synchronized double getNetworkSpeedFromPredictor() {
        if (speedPredictorAlgorithm < 0) {
            return -1;
        }
        Float hint = globalFloatOptions.get(OPTION_SPEED_HINT);
        return hint == null ? -1 : hint;
    }

    /** The algorithm configs (json) the host sets by key, e.g. 31025 the dynamic bitrate curve's conditions. */
    private static final SparseArray<String> algorithmJsons = new SparseArray<>();

    public static synchronized void setAlgorithmJson(int key, String json) {
        algorithmJsons.put(key, json);
    }

    /** The portrait keys the engine's bitrate selection takes (a json array): the stand-in's selection takes none. */
    public static String getSelectPortraitNeed() {
        return "[]";
    }

    public static void setPlayerThreadPoolExecutor(ExecutorService executor) {
        playerThreadPool = executor;
    }

    /** Starts the media data loader, which keeps its cache under the app's cache folder. */
    /** The host's view of its native threads, power and temperature, for the engine's threads. */
    public static void setNativeThreadInterface(NativeThreadInterface hook) {
        nativeThreadInterface = hook;
    }

    public static void startDataLoader(Context context) {
        DataLoaderHelper.getDataLoader().start(context);
    }

    public static void addTask(PreloaderURLItem item) {
        DataLoaderHelper.getDataLoader().addTask(item);
    }

    /** Preloads the model's video stream at the item's resolution (nothing when it has no such stream). */
    public static void addTask(PreloaderVideoModelItem item) {
        PreloaderURLItem urlItem = item.toUrlItem();
        if (urlItem != null) {
            addTask(urlItem);
        }
    }

    public static void addTask(String key, String videoId, String[] urls, long preloadSize, String filePath) {
        addTask(new PreloaderURLItem(key, videoId, preloadSize, urls, filePath));
    }

    /** Engine-wide options of other types, by key (0 is the data loader's cache folder). */
    private static final SparseArray<String> globalStringOptions = new SparseArray<>();
    private static final java.util.Map<Integer, Long> globalLongOptions = new java.util.concurrent.ConcurrentHashMap<>();
    private static volatile String dnsServerHost;
    private static volatile int probeType;
    private static volatile float playTaskProgress;
    private static volatile boolean reportLogByEngine;
    private static volatile int defaultAbrAlgorithm;
    private static volatile int speedPredictorInputType;
    private static volatile java.util.Map<String, Object> appInfo;
    private static volatile String appSessionId;
    private static volatile com.ss.ttvideoengine.strategrycenter.IStrategyStateSupplier strategyStateSupplier;
    private static volatile com.ss.ttvideoengine.strategrycenter.IStrategyEventListener strategyEventListener;
    private static volatile com.ss.ttvideoengine.info.networkRTTLevelListener networkRTTLevelListener;
    private static volatile KVStorageProvider kvStorageProvider;
    private static volatile PortraitService portraitService;

    public static synchronized void setStringValue(int key, String value) {
        globalStringOptions.put(key, value);
    }

    public static synchronized String getStringValue(int key) {
        return globalStringOptions.get(key);
    }

    public static void setLongValue(int key, long value) {
        globalLongOptions.put(key, value);
    }

    public static void setTTDNSServerHost(String host) {
        dnsServerHost = host;
    }

    /** The client the data loader fetches with. */
    public static void setOkhttpCliet(okhttp3.OkHttpClient client) {
        DataLoaderHelper.getDataLoader().setOkHttpClient(client);
    }

    public static void setProbeType(int type) {
        probeType = type;
    }

    /** How much of a play task must load before the preloads go on (1.0: all of it). */
    public static void setPlayTaskProgress(float progress) {
        playTaskProgress = progress;
    }

    /** Opens a connection to the url's host ahead of its first request. */
    public static void preConnect(String url) {
        DataLoaderHelper.getDataLoader().preConnect(url);
    }

    public static long tryQuickQueryCacheFileSize(String key) {
        return DataLoaderHelper.getDataLoader().tryQuickGetCacheFileSize(key);
    }

    /** The app's id, name, version and screen, which the engine's logs carry. */
    public static void setAppInfo(Context context, java.util.Map<String, Object> info) {
        appInfo = new java.util.HashMap<>(info);
    }

    /** This run's session id, which the engine's logs carry. */
    public static synchronized String getAppSessionID() {
        if (appSessionId == null) {
            appSessionId = java.util.UUID.randomUUID().toString();
        }
        return appSessionId;
    }

    public static void setDefaultABRAlgorithm(int algorithm) {
        defaultAbrAlgorithm = algorithm;
    }

    /** Starts the speed predictor: the stand-in predicts by its algorithm alone (see getNetworkSpeedFromPredictor). */
    public static void startSpeedPredictor(int type, int mode, float extra1, float extra2) {
        speedPredictorAlgorithm = type;
    }

    public static void setupSpeedPredictorInputType(int type) {
        speedPredictorInputType = type;
    }

    public static void setReportLogByEngine(boolean byEngine, Context context) {
        reportLogByEngine = byEngine;
    }

    public static void setDataLoaderListener(DataLoaderListener listener) {
        DataLoaderHelper.getDataLoader().setListener(listener);
    }

    public static void setLoaderEventListener(com.ss.mediakit.medialoader.LoaderListener listener) {
        DataLoaderHelper.getDataLoader().setLoaderListener(listener);
    }

    public static void setStrategyStateSupplier(com.ss.ttvideoengine.strategrycenter.IStrategyStateSupplier supplier) {
        strategyStateSupplier = supplier;
    }

    public static void setStrategyEventListener(com.ss.ttvideoengine.strategrycenter.IStrategyEventListener listener) {
        strategyEventListener = listener;
    }

    public static void setNetworkRTTLevelListener(com.ss.ttvideoengine.info.networkRTTLevelListener listener) {
        networkRTTLevelListener = listener;
    }

    public static void setKVStorageProvider(KVStorageProvider provider) {
        kvStorageProvider = provider;
    }

    public static void setPortraitService(PortraitService service) {
        portraitService = service;
    }

    public static void cancelPreloadTask(String key) {
        DataLoaderHelper.getDataLoader().cancelTask(key);
    }

    /** The stream of the type of which the data loader's cache holds the most, or null when none is cached. */
    public static com.ss.ttvideoengine.model.VideoInfo findMaxCacheInfo(com.ss.ttvideoengine.model.VideoModel model, int type) {
        com.ss.ttvideoengine.model.VideoRef ref = model == null ? null : model.getVideoRef();
        java.util.List<com.ss.ttvideoengine.model.VideoInfo> infos = ref == null ? null
                : type == com.ss.ttvideoengine.model.VideoRef.TYPE_AUDIO ? ref.getValueList(234) : ref.getVideoInfoList();
        com.ss.ttvideoengine.model.VideoInfo best = null;
        long most = 0;
        for (int i = 0; infos != null && i < infos.size(); i++) {
            com.ss.ttvideoengine.model.VideoInfo info = infos.get(i);
            long cached = info.mFileHash == null ? 0 : getCacheFileSize(info.mFileHash);
            if (cached > most) {
                most = cached;
                best = info;
            }
        }
        return best;
    }

    /** The highest resolution of the model's video streams at or below the one wanted, else its lowest. */
    public static Resolution findBestResolution(com.ss.ttvideoengine.model.VideoModel model, Resolution wanted, int flag) {
        com.ss.ttvideoengine.model.VideoRef ref = model == null ? null : model.getVideoRef();
        if (ref == null || ref.getVideoInfoList().isEmpty()) {
            return wanted;
        }
        Resolution best = null;
        Resolution lowest = null;
        for (com.ss.ttvideoengine.model.VideoInfo info : ref.getVideoInfoList()) {
            Resolution resolution = info.getResolution();
            if (lowest == null || resolution.ordinal() < lowest.ordinal()) {
                lowest = resolution;
            }
            if (resolution.ordinal() <= wanted.ordinal() && (best == null || resolution.ordinal() > best.ordinal())) {
                best = resolution;
            }
        }
        return best != null ? best : lowest;
    }

    public static long getCacheFileSize(String key) {
        return DataLoaderHelper.getDataLoader().getCacheFileSize(key);
    }

    /** What the data loader's cache holds of the model's video stream at that resolution (0 when it has none). */
    public static long getCacheFileSize(com.ss.ttvideoengine.model.VideoModel model, Resolution resolution) {
        com.ss.ttvideoengine.model.VideoRef ref = model == null ? null : model.getVideoRef();
        for (int i = 0; ref != null && i < ref.getVideoInfoList().size(); i++) {
            com.ss.ttvideoengine.model.VideoInfo info = ref.getVideoInfoList().get(i);
            if (info.getResolution() == resolution && info.mFileHash != null) {
                return getCacheFileSize(info.mFileHash);
            }
        }
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public void setListener(VideoEngineListener listener) {
        replace(this.listener, listener);
        this.listener = listener;
    }

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        replace(this.videoEngineCallback, callback);
        this.videoEngineCallback = callback;
    }

    public void setVideoEngineInfoListener(VideoEngineInfoListener listener) {
        this.videoEngineInfoListener = listener;
    }

    public VideoEngineInfoListener getVideoEngineInfoListener() {
        return videoEngineInfoListener;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
        this.videoInfoListener = listener;
    }

    public VideoInfoListener getVideoInfoListener() {
        return videoInfoListener;
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (params != null) {
            playbackParams = params;
            mVideoEngine.setSpeed(params.getSpeed());
        }
    }

    public PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    /** The host's hook for extra report entries; the stand-in sends no reports, so it only keeps it. */
    public void setVideoEngineGetInfoListener(VideoEngineGetInfoListener listener) {
        videoEngineGetInfoListener = listener;
    }

    public void addVideoEngineCallback(VideoEngineCallback callback) {
        if (callback != null && !mVideoEngine.callbacks.contains(callback)) {
            mVideoEngine.callbacks.add(callback);
        }
    }

    public void removeVideoEngineCallback(VideoEngineCallback callback) {
        mVideoEngine.callbacks.remove(callback);
    }

    private void replace(VideoEngineCallback old, VideoEngineCallback now) {
        if (old != null) {
            mVideoEngine.callbacks.remove(old);
        }
        addVideoEngineCallback(now);
    }

    public void setDirectURL(String url) {
        mVideoEngine.setDataSource(url);
    }

    public void setLocalURL(String path) {
        mVideoEngine.setDataSource(path);
    }

    /** The length the source is known to have, for a remote url whose header is not read. */
    public void setDuration(long durationMs) {
        mVideoEngine.knownDurationMs = durationMs;
    }

    public void setStartTime(int startTimeMs) {
        mVideoEngine.startTimeMs = startTimeMs;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    /** The renderer's own surface, where the engine was given one; null for a plain surface. */
    public com.ss.texturerender.VideoSurface getTextureSurface() {
        return surface instanceof com.ss.texturerender.VideoSurface ? (com.ss.texturerender.VideoSurface) surface : null;
    }

    /** A second surface the video is also drawn on, by its index. */
    public void setExtraSurface(Surface extra, int index) {
        extraSurfaces.put(index, extra);
    }

    /** The effect asked for (its "action" and "effect_type"); the stand-in draws none. */
    public void setEffect(android.os.Bundle params) {
        effect = params;
    }

    /** The key of an encrypted stream. */
    public void setDecryptionKey(String key) {
        decryptionKey = key;
    }

    public void setLooping(boolean looping) {
        mVideoEngine.looping = looping;
    }

    public boolean isLooping() {
        return mVideoEngine.looping;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public float getVolume() {
        return (leftVolume + rightVolume) / 2;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
        if (key == OPTION_TIME_UPDATE_INTERVAL) {
            mVideoEngine.setTimeUpdateInterval(value);
        }
    }

    public int getIntOption(int key) {
        return intOptions.get(key);
    }

    /** Long options (60 the video's bitrate, 64 the audio's): the stand-in decodes no stream, so 0. */
    public long getLongOption(int key) {
        return 0L;
    }

    public void setFloatOption(int key, float value) {
        floatOptions.put(key, value);
    }

    public void setStringOption(int key, String value) {
        stringOptions.put(key, value);
    }

    public void prepare() {
        mVideoEngine.prepare();
    }

    public void play() {
        mVideoEngine.play();
    }

    public void pause() {
        mVideoEngine.pause();
    }

    public void stop() {
        mVideoEngine.stop();
    }

    public void release() {
        mVideoEngine.release();
    }

    public void releaseAsync() {
        release();
    }

    public void seekTo(int positionMs, SeekCompletionListener listener) {
        mVideoEngine.seekTo(positionMs, listener);
    }

    public int getCurrentPlaybackTime() {
        return mVideoEngine.released ? 0 : (int) mVideoEngine.player().getCurrentPosition();
    }

    public int getDuration() {
        return mVideoEngine.released ? 0 : (int) mVideoEngine.player().getDuration();
    }

    public int getVideoWidth() {
        return mVideoEngine.released ? 0 : mVideoEngine.player().getVideoWidth();
    }

    public int getVideoHeight() {
        return mVideoEngine.released ? 0 : mVideoEngine.player().getVideoHeight();
    }

    public int getPlaybackState() {
        return mVideoEngine.playbackState;
    }

    public int getLoadState() {
        return mVideoEngine.loadState;
    }

    public boolean isPrepared() {
        return mVideoEngine.prepared;
    }

    public boolean isStarted() {
        return mVideoEngine.started;
    }

    public boolean isShouldPlay() {
        return mVideoEngine.shouldPlay;
    }

    public boolean isReleased() {
        return mVideoEngine.released;
    }

    /** The video model it plays; the stand-in plays urls only (setDirectURL/setLocalURL), so none. */
    public com.ss.ttvideoengine.model.IVideoModel getIVideoModel() {
        return null;
    }

    /** The resolution it plays: known only from a video model, which the stand-in never holds. */
    public Resolution getCurrentResolution() {
        return Resolution.Undefine;
    }

    /** Whether playback went through super-resolution; the stand-in renders none. */
    public boolean isplaybackUsedSR() {
        return false;
    }

    /** Opens (on) or closes texture super-resolution: its texture surface reports it as option 23 (1 on, 0 off). */
    public void openTextureSR(boolean useTexture, boolean on) {
        com.ss.texturerender.VideoSurface textureSurface = getTextureSurface();
        if (textureSurface != null) {
            textureSurface.setIntOption(23, useTexture && on ? 1 : 0);
        }
    }

    /** Super-resolution's setup (init mode, dynamic control, texture limits, algorithm, lens): kept, rendered by none. */
    public void asyncInitSR(boolean async) {
        srOptions.putBoolean("async_init", async);
    }

    public void dynamicControlSR(boolean dynamic) {
        srOptions.putBoolean("dynamic_control", dynamic);
    }

    public void setSrMaxTexureSize(int width, int height) {
        srOptions.putInt("max_texture_width", width);
        srOptions.putInt("max_texture_height", height);
    }

    public void ignoreSRResolutionLimit(boolean ignore) {
        srOptions.putBoolean("ignore_resolution_limit", ignore);
    }

    public void setSRInitConfig(int algType, String kernelPath, String oclModuleName, String dspModuleName, int backend, int scaleType, int poolSize) {
        srOptions.putInt("alg_type", algType);
        srOptions.putString("kernel_path", kernelPath);
        srOptions.putInt("backend", backend);
        srOptions.putInt("scale_type", scaleType);
        srOptions.putInt("pool_size", poolSize);
    }

    public void setLensParams(android.os.Bundle params) {
        srOptions.putBundle("lens", params);
    }

    /** The play's signals to the engine's strategy (texture render, SR, sharpen on or off): the last value by name. */
    public void updateDaspSignal(com.ss.android.ugc.playerkit.model.DaspSignal signal) {
        daspSignals.put(signal.getName(), signal.getValue());
    }

    /** Drops the texture frames it keeps for effects; the stand-in keeps none. */
    public void clearTextureRef() {
    }

    /** The first-frame metrics of its play (type 0); the stand-in measures none. */
    public com.ss.ttvideoengine.metrics.IMediaMetrics getMetrics(int type) {
        return null;
    }

    /** The event log of its play; the stand-in keeps none. */
    public com.ss.ttvideoengine.log.IVideoEventLogger getLogger() {
        return null;
    }

    /** The holder of the surface it draws on; the stand-in is given Surfaces only. */
    public android.view.SurfaceHolder getSurfaceHolder() {
        return null;
    }
}
