/*
 * Carries the playback settings that a PlaySource may hand over through getOptions. Field
 * initializers fix every default, and each setter changes one field and returns the same object.
 * Because instances are mutable, one PlayerOptions shared by several sources shows a later setter
 * call in all of them. The super-resolution flag is read from PlayerSettingCenter once, at
 * construction.
 */
package com.ss.android.ugc.aweme.simkit.api;

import android.os.Bundle;
import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.api.EventListener;
import com.ss.android.ugc.aweme.player.sdk.api.OnPreRenderListener;
import com.ss.android.ugc.aweme.player.sdk.api.RenderListener;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.video.PrepareConfig;
import com.ss.android.ugc.playerkit.function.Function;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.RenderConfig;

import java.util.HashMap;
import java.util.List;

/**
 * Mutable holder of playback options. Only setPreRenderListener, setPlayWhenReady,
 * setSubtitleEnabled, setLooping, setMuted and setEnableCache assign fields, and each returns this so calls chain.
 * No method in this class assigns the other fields, so their getters return the initial values
 * below.
 */
public class PlayerOptions {

    /**
     * Defaults to true, as do autoStart, looping, enableCache, enableHdr and useTextureView;
     * autoPlay starts false, and the three play-start flags are separate fields.
     */
    private boolean playWhenReady = true;
    private boolean preloadEnabled;
    private boolean keepScreenOn = false;
    private float speed = 1.0f;
    private boolean showCover = false;
    private boolean reuseSurface = false;
    private boolean dropFrames = false;
    private boolean useExoPlayer = false;
    private boolean overlayEnabled = false;
    private boolean forceSoftware = false;
    private boolean autoStart = true;
    private HashMap<String, Object> extraParams = null;
    private RenderConfig videoConfig;
    private boolean subtitleEnabled = false;
    private boolean looping = true;
    private OnPreRenderListener preRenderListener;
    private boolean muted;
    private boolean preloaded;
    private boolean hardwareDecode;
    /**
     * Starts at -1, as do startIndex and priority; retryCount is the only int field that starts at
     * 0.
     */
    private int decoderType = -1;
    private boolean lowLatency;
    private String bizId;
    private String cacheKey;
    private boolean preventSeek;
    private long startTime;
    private EventListener eventListener;
    private RenderListener renderListener;
    private boolean enableCache = true;
    private boolean forceMute = false;
    private boolean fullScreen;
    private List<Surface> surfaces;
    private int retryCount = 0;
    private int startIndex = -1;
    private int priority = -1;
    private Dimension dimension;
    private boolean prefetchOnly = false;
    private boolean enableHdr = true;
    private boolean disableAudio = false;
    private boolean useTextureView = true;
    /**
     * Empty rather than null, like sceneName, so getPlayUrl and getSceneName never return null.
     */
    private String playUrl = "";
    private boolean autoPlay;
    private Bundle startArgs;
    private Bundle extraBundle;
    private String sceneName = "";
    private boolean fromCache;
    private boolean autoRecycle = false;
    /**
     * Taken from PrepareConfig.getNormalConfig each time an instance is built.
     */
    private PrepareConfig prepareConfig = PrepareConfig.getNormalConfig();
    private boolean skipPrepare = false;
    private boolean reusePlayer = false;
    /**
     * Read when each instance is created; with no setter for it, a later change to that setting
     * reaches only options built afterwards.
     */
    private boolean superResolutionEnabled =
            PlayerSettingCenter.INSTANCE.getOpenSrForAllScene();
    private IResolution resolution = null;
    private Function<Long, Long> timeRange;

    /**
     * Field initializers, the settings read included, run before this body, so the
     * MethodCollector.i and .o pair brackets an otherwise empty constructor.
     */
    public PlayerOptions() {
        MethodCollector.i(38995);
        MethodCollector.o(38995);
    }

    public Function<Long, Long> getTimeRange() {
        return timeRange;
    }

    public List<Surface> getSurfaces() {
        return surfaces;
    }

    public IResolution getResolution() {
        return resolution;
    }

    public boolean isSuperResolutionEnabled() {
        return superResolutionEnabled;
    }

    public PrepareConfig getPrepareConfig() {
        return prepareConfig;
    }

    public boolean isSkipPrepare() {
        return skipPrepare;
    }

    public boolean isReusePlayer() {
        return reusePlayer;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    /**
     * Toggles only enableCache; fromCache, read by isFromCache, is a separate field and stays
     * false.
     */
    public PlayerOptions setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
        return this;
    }

    public boolean isForceMute() {
        return forceMute;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Returns null, since the dimension field is never assigned here.
     */
    public Dimension getDimension() {
        return dimension;
    }

    public boolean isPrefetchOnly() {
        return this.prefetchOnly;
    }

    public boolean isEnableHdr() {
        return this.enableHdr;
    }

    public boolean isDisableAudio() {
        return this.disableAudio;
    }

    public boolean isUseTextureView() {
        return this.useTextureView;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public Bundle getStartArgs() {
        return this.startArgs;
    }

    public Bundle getExtraBundle() {
        return this.extraBundle;
    }

    public boolean isPreloadEnabled() {
        return this.preloadEnabled;
    }

    public String getSceneName() {
        return sceneName;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Stores the listener as given, null included; getPreRenderListener hands back that same
     * reference.
     */
    public PlayerOptions setPreRenderListener(OnPreRenderListener preRenderListener) {
        this.preRenderListener = preRenderListener;
        return this;
    }


    public PlayerOptions setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        return this;
    }

    public RenderConfig getVideoConfig() {
        return videoConfig;
    }

    public PlayerOptions setSubtitleEnabled(boolean subtitleEnabled) {
        this.subtitleEnabled = subtitleEnabled;
        return this;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    /**
     * Example: new PlayerOptions().setLooping(false).setMuted(true) returns that one instance with
     * looping false and muted true, and every other field keeps its default.
     */
    public PlayerOptions setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isHardwareDecode() {
        return hardwareDecode;
    }

    /**
     * Sets muted only; isForceMute keeps returning false whatever is passed here.
     */
    public PlayerOptions setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public boolean isLowLatency() {
        return lowLatency;
    }

    public int getDecoderType() {
        return decoderType;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public boolean isReuseSurface() {
        return reuseSurface;
    }

    public boolean isDropFrames() {
        return dropFrames;
    }

    public boolean isUseExoPlayer() {
        return useExoPlayer;
    }

    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    public boolean isForceSoftware() {
        return forceSoftware;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Starts null rather than as an empty map, as do the surfaces, bundles and listener fields, so
     * a caller reading them must handle null.
     */
    public HashMap<String, Object> getExtraParams() {
        return extraParams;
    }

    public boolean isSubtitleEnabled() {
        return subtitleEnabled;
    }

    public boolean isLooping() {
        return looping;
    }

    public OnPreRenderListener getPreRenderListener() {
        return preRenderListener;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getBizId() {
        return bizId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isPreventSeek() {
        return preventSeek;
    }

    public long getStartTime() {
        return startTime;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public RenderListener getRenderListener() {
        return renderListener;
    }

    /**
     * Nothing in this file assigns width or height, and the class has no constructor taking them,
     * so any instance reports 0 by 0.
     */
    public static class Dimension {
        private int width;
        private int height;

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }
    }


}
