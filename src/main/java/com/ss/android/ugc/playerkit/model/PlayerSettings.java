package com.ss.android.ugc.playerkit.model;

/** The player's switches that the host may change at run time. */
public class PlayerSettings {
    private static final PlayerSettings INSTANCE = new PlayerSettings();

    private volatile boolean ttPlayerEnabled = true;
    private volatile boolean audioFocusEnabled = true;
    private volatile boolean forceHttps;
    private volatile boolean dynamicBitrateEnabled;
    private volatile boolean preRenderEnabled;
    /** Why HDR failed to play, by source id. */
    private final java.util.Map<String, String> hdrFailures = new java.util.concurrent.ConcurrentHashMap<>();

    /** The playback cache mode: with 2, a video that may not be preloaded is cached as it plays. */
    public volatile int mode;
    public volatile float deviceScore = -1;
    /** How the kit's bitrate selector picks (1: among the adaptive gear group, else among the gear set). */
    public volatile int bitrateSelectMode;

    public static PlayerSettings getInstance() {
        return INSTANCE;
    }

    /** The player config a play gets unless it asks for another: the TT engine's. */
    public PlayerConfig getDefaultConfig() {
        return PlayerConfig.create();
    }

    /** The host's context, as the kit was started with it. */
    public android.content.Context context() {
        return com.ss.android.ugc.playerkit.simapicommon.SimApiCommon.getContext();
    }

    public int getBitrateSelectMode() {
        return bitrateSelectMode;
    }

    /** Whether the TT engine plays (else no player type is supported for caching). */
    public boolean isTtPlayerEnabled() {
        return ttPlayerEnabled;
    }

    /** Whether a play may take the audio focus. */
    public boolean isAudioFocusEnabled() {
        return audioFocusEnabled;
    }

    /** Whether every http url is played as https. */
    public boolean isForceHttps() {
        return forceHttps;
    }

    public void setForceHttps(boolean forceHttps) {
        this.forceHttps = forceHttps;
    }

    /** Whether the kit's url selector picks each video's bitrate (else its own urls play). */
    public boolean isDynamicBitrateEnabled() {
        return dynamicBitrateEnabled;
    }

    public void setDynamicBitrateEnabled(boolean dynamicBitrateEnabled) {
        this.dynamicBitrateEnabled = dynamicBitrateEnabled;
    }

    /** Why HDR failed to play for the source, or null when it never did (then HDR may be kept). */
    public String getHdrFailure(String sourceId) {
        return sourceId == null ? null : hdrFailures.get(sourceId);
    }

    public void setHdrFailure(String sourceId, String reason) {
        hdrFailures.put(sourceId, reason);
    }

    /** The network's level as the kit measured it (its score; -1 before a measure). */
    public int getNetworkLevel() {
        return com.ss.android.ugc.playerkit.simapicommon.SimApiCommon.getNetworkProvider().getNetworkScore();
    }

    /** Whether plays decode in hardware: unless the experiment's decode mode is 4 or 6. */
    public boolean isHardwareDecode() {
        int type = com.ss.android.ugc.aweme.video.simplayer.SimPlayerUtils.getDecodeType();
        return type != 4 && type != 6;
    }

    /** The device's performance score as the host told it; -1 where it did not. */
    public float getDeviceScore() {
        return deviceScore;
    }

    /** The preloader's type: the kit preloads through the engine's media loader. */
    public int getPreloaderType() {
        return com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager.Type.MediaLoader.ordinal();
    }

    /** Whether the kit's preload config lets videos be preloaded. */
    public boolean isPreloadEnabled() {
        com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig config = preloadConfig();
        return config != null && config.isPreloadEnabled();
    }

    /** The kit's preload strategy, or null. */
    public com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy getPreloadStrategy() {
        com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig config = preloadConfig();
        return config == null ? null : config.getPreloadStrategy();
    }

    private com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig preloadConfig() {
        com.ss.android.ugc.aweme.simkit.SimKitEntry entry = com.ss.android.ugc.aweme.simkit.SimKitEntry.getInstance();
        return entry == null || entry.getConfig() == null ? null : entry.getConfig().getVideoPreloadConfig();
    }

    /** Whether a video may be rendered ahead of its play. */
    public boolean isPreRenderEnabled() {
        return preRenderEnabled;
    }

    public void setPreRenderEnabled(boolean preRenderEnabled) {
        this.preRenderEnabled = preRenderEnabled;
    }

    public void setTtPlayerEnabled(boolean ttPlayerEnabled) {
        this.ttPlayerEnabled = ttPlayerEnabled;
    }
}
