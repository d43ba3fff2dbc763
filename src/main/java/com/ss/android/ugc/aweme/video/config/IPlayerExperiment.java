package com.ss.android.ugc.aweme.video.config;

/** The player's experiment values. */
public interface IPlayerExperiment {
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
