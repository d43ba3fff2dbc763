package com.ss.android.ugc.aweme.video.config;

/** The player's experiment values. */
public interface IPlayerExperiment {
    // What a sim player's prepare data takes from the experiment; each is off (0) unless the host sets it.
    default boolean enableAsyncPrepare() { return false; }
    default boolean enableTextureRender() { return false; }
    default int getRenderType() { return 0; }
    default int getNetworkTimeout() { return 0; }
    default int getReadTimeout() { return 0; }
    default int getOpenTimeout() { return 0; }
    default int getPreloadSize() { return 0; }
    default int getPreloadDuration() { return 0; }
    default int getCacheSize() { return 0; }
    default int getCacheDuration() { return 0; }
    default int getRetryInterval() { return 0; }
    default int getStartBufferSize() { return 0; }
    default int getDashMinBuffer() { return 0; }
    default int getDashMaxBuffer() { return 0; }
    /** 1: prepared plays render ahead. */
    default int getPreRenderMode() { return 0; }
    /** 1: a play may reuse a session's player. */
    default int getReuseMode() { return 0; }
    default float getVolumeLoudnessTarget() { return 0f; }
    default int getLoudnessMode() { return 0; }
    /** The config of the page a play comes from, or null. */
    default String getConfigForEnterFrom(String enterFrom) { return null; }
    default int getAudioProcessType() { return 0; }
    default int getAudioProcessLevel() { return 0; }
    int getRenderMode();
    int getDecodeMode();
    int getMinBufferDuration();
    boolean isHardwareDecodeForced();
    float getPlaybackSpeed();
    float getSrScaleFactor();
    int getSeekMode();
    int getRetryCount();
    boolean isSurfaceReuseEnabled();
    boolean isDashEnabled();
    boolean isCacheEnabled();
    int getNetworkTimeoutMs();
    int getMaxBufferDuration();
    boolean isAsyncInitEnabled();
    int getCodecPoolSize();
    float getVolumeBalance();
    boolean isReportEnabled();
    int getAudioRenderMode();
    int getDropFrameThreshold();
    int getPositionUpdateInterval();
    float getSharpenStrength();
    int getBufferingCheckType();
    int getSurfaceType();
    int getBufferingCheckInterval();
    long getStartTimeOffset();
    boolean isBytevc2Enabled();
    boolean isBytevc1Enabled();

    /** Loudness target of the volume balance, in LUFS. */
    default float getLoudnessThreshold() {
        return -12f;
    }

    /** Whether a url's own expire time (plus the offset) decides when it has expired. */
    default boolean isUrlExpireTimeEnabled() {
        return false;
    }

    /** Seconds added to a url's expire time. */
    default long getUrlExpireOffset() {
        return 0;
    }
}
