package com.ss.android.ugc.aweme.video.preload.api;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;
import com.ss.android.ugc.aweme.video.preload.model.PreloadConfig;
import com.ss.android.ugc.aweme.video.preload.model.PreloadSettings;
import com.ss.android.ugc.playerkit.model.StaticOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Experiment values that tune preloading. Every implementation must supply the abstract getters;
 * the defaults below apply only where an implementation does not override them.
 */
public interface IPreloaderExperiment {
    int getPreloadCountC();

    EnginePreloaderConfig getEnginePreloaderConfig();

    int getPreloadSizeA();

    int getPreloadSizeE2();

    int getPreloadSizeB();

    default int getPreloadSizeC() {
        return 0;
    }

    int getPreloadSizeD();

    int getPreloadSizeF2();

    int getPreloadSizeE();

    int getPreloadSizeF();

    int getPreloadSizeG();

    int getPreloadSizeG2();

    int getPreloadSizeH();

    String getPreloadUrlH();

    int getPreloadSizeI();

    int getPreloadSizeI2();

    int getPreloadSizeJ();

    int getPreloadSizeJ2();

    int getPreloadSizeK();

    int getPreloadSizeK2();

    int getPreloadSizeL();

    int getPreloadSizeL2();

    int getPreloadSizeM();

    int getPreloadSizeM2();

    int getPreloadSizeN();

    int getPreloadSizeN2();

    int getPreloadSizeO();

    int getPreloadSizeO2();

    int getPreloadSizeP();

    int getPreloadSizeP2();

    int getPreloadSizeQ();

    int getPreloadSizeQ2();

    String getDnsServerHost();

    int getPreloadSizeR2();

    int getPreloadSizeS();

    int getPreloadSizeS2();

    int getPreloadSizeT();

    int getPreloadSizeT2();

    IVideoPreloadManager.Type getPreloadType();

    boolean isPreloadFlagU();

    int getPreloadSizeU();

    int getPreloadSizeW2();

    int getPreloadSizeV();

    int getPreloadSizeV2();

    int getPreloadSizeX2();

    int getPreloadSizeW();

    int getPreloadSizeY2();

    int getPreloadSizeX();

    int getPreloadSizeZ2();

    int getPreloadSizeY();

    int getPreloadSizeZ();

    default String getPreloadTagA() {
        return "";
    }

    int getPreloadSizeAa();

    int getPreloadSizeAb();

    /**
     * Defaults to 0.75 unless an implementation overrides it.
     */
    default double getPreloadRatio() {
        return 0.75;
    }

    default boolean isPreloadFlagC() {
        return false;
    }

    int getPreloadSizeAc();

    /**
     * This is a boxed Boolean, so an implementation may return null and callers must check before
     * unboxing.
     */
    Boolean getPreloadFlagAd();

    default String getPreloadTagD() {
        return "";
    }

    Boolean getPreloadFlagAe();

    default boolean isPreloadFlagE() {
        return false;
    }

    int getPreloadSizeAf();

    int getPreloadSizeAg();

    int getPreloadSizeAh();

    int getPreloadSizeAi();

    int getPreloadSizeAj();

    int getPreloadSizeAk();

    int getPreloadSizeAl();

    int getPreloadSizeAm();

    int getPreloadSizeAn();

    int getPreloadSizeAo();

    /**
     * The default returns null, not an empty list, so callers must check for null.
     */
    default List<StaticOption> getPreloadResolutions() {
        return null;
    }

    default int getPreloadCountAq() {
        return 0;
    }

    default int getPreloadCountAr() {
        return 0;
    }

    default Boolean getPreloadFlagAs() {
        return false;
    }

    default boolean isPreloadFlagAt() {
        return false;
    }

    default String getPreloadTagAu() {
        return "";
    }

    default boolean isPreloadEnabledAv() {
        return true;
    }

    /**
     * The default builds a new empty map on every call.
     */
    default Map<String, Long> getPreloadSizeMap() {
        return new HashMap();
    }

    /**
     * Unlike the other tag defaults, this one returns null rather than an empty string.
     */
    default String getPreloadTagAx() {
        return null;
    }

    default String getPreloadTagAy() {
        return "";
    }

    default String getPreloadTagAz() {
        return "";
    }

    /**
     * The default returns a new PreloadConfig instance on every call.
     */
    default PreloadConfig getPreloadConfigB() {
        return new PreloadConfig();
    }

    default PreloadSettings getPreloadSettings() {
        return new PreloadSettings();
    }

    /** Flags sent with each preload: 1 sends the app's custom headers. */
    default int getPreloadFlag() {
        return 0;
    }

    /** Bytes of each video to preload; 0 leaves it to the preloader. */
    default int getPreloadSize() {
        return 0;
    }

    default int getPreloadCount() {
        return 0;
    }

    /** Milliseconds of each video to preload; 0 leaves it to the preloader. */
    default int getPreloadDuration() {
        return 0;
    }

    /** The key that preload events are reported under. */
    default String getPreloadKey() {
        return null;
    }

    /**
     * The media loader's own options, by the engine's option key; 0 (or null) leaves an option at
     * the loader's default.
     */
    default int getOption2() {
        return 0;
    }

    default int getOption3() {
        return 0;
    }

    default int getOption11() {
        return 0;
    }

    default int getOption12() {
        return 0;
    }

    default int getOption13() {
        return 0;
    }

    default int getOption14() {
        return 0;
    }

    default int getOption21() {
        return 0;
    }

    default int getOption22() {
        return 0;
    }

    default int getOption30() {
        return 0;
    }

    default int getOption80() {
        return 0;
    }

    default int getOption90() {
        return 0;
    }

    default int getOption91() {
        return 0;
    }

    default int getOption92() {
        return 0;
    }

    default int getOption93() {
        return 0;
    }

    default int getOption94() {
        return 0;
    }

    default int getOption100() {
        return 0;
    }

    default int getOption101() {
        return 0;
    }

    default int getOption103() {
        return 0;
    }

    default int getOption105() {
        return 0;
    }

    default int getOption106() {
        return 0;
    }

    default int getOption1002() {
        return 0;
    }

    default int getOption1005() {
        return 0;
    }

    default int getOption1006() {
        return 0;
    }

    default int getOption1009() {
        return 0;
    }

    default int getOption1010() {
        return 0;
    }

    default int getOption1011() {
        return 0;
    }

    default int getOption1101() {
        return 0;
    }

    default int getOption1102() {
        return 0;
    }

    default int getOption1103() {
        return 0;
    }

    default int getOption1111() {
        return 0;
    }

    default int getOption1113() {
        return 0;
    }

    default int getOption1114() {
        return 0;
    }

    default int getOption1115() {
        return 0;
    }

    default int getOption1116() {
        return 0;
    }

    default int getOption1118() {
        return 0;
    }

    default int getOption1119() {
        return 0;
    }

    default int getOption1127() {
        return 0;
    }

    default int getOption1128() {
        return 0;
    }

    default int getOption1129() {
        return 0;
    }

    default int getOption1130() {
        return 0;
    }

    default int getOption1131() {
        return 0;
    }

    default int getOption1158() {
        return 0;
    }

    default int getOption1159() {
        return 0;
    }

    default String getOption108() {
        return null;
    }

    default String getOption122() {
        return null;
    }

    default String getOption1500() {
        return null;
    }

    default String getOption1506() {
        return null;
    }

    /** The loader's options that are not plain numbers by key. */
    default com.ss.android.ugc.aweme.video.preload.model.LoaderConfig getLoaderConfig() {
        return new com.ss.android.ugc.aweme.video.preload.model.LoaderConfig();
    }

    /** The loader's log level. */
    default int getLogLevel() {
        return android.util.Log.ERROR;
    }

    /** The loader's kind (0 its default, above 0 one with a p2p library). */
    default int getLoaderType() {
        return 0;
    }

    /** Whether a preload task asks for its urls only when it runs (the url selection is deferred). */
    default boolean isUseResourceProvider() {
        return false;
    }

    /** How many download speed samples make the speed; 0 keeps the calculator's. */
    default int getSpeedQueueCapacity() {
        return 0;
    }

    /** Whether the download speed comes from the loader's event 32 rather than its event 2. */
    default boolean isSpeedFromEvent32() {
        return false;
    }

    /** 2: a timed download sample is counted invalid rather than measured. */
    default int getSpeedSampleMode() {
        return 0;
    }

    /** Whether the cache size is asked of the loader's quick lookup. */
    default boolean isUseQuickCacheSize() {
        return false;
    }

    /** Whether a preload's urls are connected to ahead of it. */
    default boolean isPreConnectEnabled() {
        return false;
    }

    /** 1: connect to each url of a preload ahead of it. */
    default int getPreConnectMode() {
        return 0;
    }

    /** Bytes that may be left of a file past a preload for the whole file to be preloaded. */
    default int getPreloadSizeTolerance() {
        return 0;
    }

    /** Whether the device is short of storage (the smaller cache size then applies). */
    default boolean isLowAvailableStorage() {
        return false;
    }

    /** 1: the loader caches DNS answers and takes backup ips. */
    default int getDnsCacheMode() {
        return 0;
    }

    /** 1: the loader fetches through the host's OkHttp client. */
    default int getOkHttpMode() {
        return 0;
    }

    /** Whether the loader tells each task's start, end and cancel. */
    default boolean isLoaderEventEnabled() {
        return false;
    }

    /** Whether the loader resolves hosts through the host's DNS client. */
    default boolean isCustomDnsEnabled() {
        return false;
    }

    /** Whether the loader's CDN logs are asked for with each preload's requests. */
    default boolean isCdnLogEnabled() {
        return false;
    }

    /** The speed predictor's algorithm, type and mode. */
    default int getDefaultAbrAlgorithm() {
        return 0;
    }

    default int getSpeedPredictorType() {
        return 0;
    }

    default int getSpeedPredictorMode() {
        return 0;
    }

    /** The engine's algorithm configs (JSON): module, gear strategy and bandwidth; null for none. */
    default String getModuleConfig() {
        return null;
    }

    default String getGearStrategyConfig() {
        return null;
    }

    default String getBandwidthConfig() {
        return null;
    }

    /** The share of bitrate a cached stream may fall short by to be played from the cache. */
    default int getBitrateSwitchThreshold() {
        return 0;
    }
}
