package com.ss.android.ugc.aweme.video.config;

/** The kit's playback switches: whether videos are preloaded (or sharpened), in each scene the app plays in. */
public interface PlaybackSettings {
    boolean isPreloadOrSharpenEnabled();

    boolean isPreloadEnabledInPlayer();

    boolean isPreloadEnabledInFeed();

    boolean isPreloadEnabledInDetail();

    boolean isPreloadEnabledInLive();

    boolean isPreloadEnabledInProfile();

    boolean isPreloadEnabledInSearch();

    boolean isPreloadEnabledInMix();

    boolean isPreloadEnabledInPlaylist();

    boolean isPreloadEnabledInStory();
}
