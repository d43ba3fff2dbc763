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
}
