/*
 * Turns a PlaySource description into player objects. buildSimRequest assembles a PlayerSource
 * from the play source's tracks, fallback sources and primary sources, using buildUrlSource for
 * each chosen source and buildStreamInfo for each fallback. createPlayer wraps that PlayerSource
 * in a VideoPlayerConfig and copies the PlayerOptions settings onto the builder. removeByteVC1
 * edits an existing config in place to drop items flagged as bytevc1. SessionManager's singleton
 * is shared state: bitrate items are looked up from it by key when models are built, and removed
 * from it when a flagged default item is cleared.
 */
package com.ss.android.ugc.aweme.simkit.impl;

import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.ss.android.ugc.aweme.simkit.api.MediaSource;
import com.ss.android.ugc.aweme.simkit.api.PlaySource;
import com.ss.android.ugc.aweme.simkit.api.PlayerOptions;
import com.ss.android.ugc.aweme.video.VideoPlayerConfig;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;

import java.util.ArrayList;
import java.util.List;

public class SimHelper {

    /**
     * Returns null when the options carry no dimension; that null is still passed to
     * setBufferConfig.
     */
    private static VideoPlayerConfig.BufferConfig buildSizeInfo(PlayerOptions options) {
        if (options.getDimension() == null) {
            return null;
        }
        return new VideoPlayerConfig.BufferConfig(options.getDimension().getWidth(),
                options.getDimension().getHeight());
    }

    /**
     * With a null surface, the surface step in the two-argument version is skipped.
     */
    public static VideoPlayerConfig createPlayer(PlaySource playSource) {
        return createPlayer(playSource, (Surface) null);
    }

    /**
     * playSource must be non-null, since getOptions is called on it before any check. Options may
     * be null, in which case only the video model, player type, extras, surface, description and
     * final log label are applied.
     */
    public static VideoPlayerConfig createPlayer(PlaySource playSource, Surface surface) {
        PlayerOptions options = playSource.getOptions();
        PlayerSource simRequest = buildSimRequest(playSource);
        VideoPlayerConfig.Builder builder = new VideoPlayerConfig.Builder().setVideoModel(simRequest);
        // Player type is fixed at 2 for every config built here.
        builder.playerType(2);
        // Play-source extras go to setExtraParams; option-level extras are passed separately below
        // through extraOption and setExtras.
        if (playSource.getExtras() != null) {
            builder.setExtraParams(playSource.getExtras());
        }
        // Both priority and playerPriority take getPriority, and both startIndex and initialIndex
        // take getStartIndex, so each pair carries the same value.
        if (options != null) {
            builder.setPreRenderListener(options.getPreRenderListener())
                    .setMuted(options.isMuted())
                    .setLowLatency(options.isLowLatency())
                    .skipPrepare(options.isSkipPrepare())
                    .setLogLabel(TextUtils.isEmpty(playSource.getScene()) ? playSource.getKey() : playSource.getScene())
                    .enableCache(options.isEnableCache())
                    .playWhenReady(options.isPlayWhenReady())
                    .setDecoderType(options.getDecoderType())
                    .keepScreenOn(options.isKeepScreenOn())
                    .reusePlayer(options.isReusePlayer())
                    .preloaded(options.isPreloaded())
                    .hardwareDecode(options.isHardwareDecode())
                    .setSpeed(options.getSpeed())
                    .showCover(options.isShowCover())
                    .reuseSurface(options.isReuseSurface())
                    .setFrameSkipEnabled(options.isDropFrames())
                    .useExoPlayer(options.isUseExoPlayer())
                    .overlayEnabled(options.isOverlayEnabled())
                    .forceSoftware(options.isForceSoftware())
                    .autoStart(options.isAutoStart())
                    .subtitleEnabled(options.isSubtitleEnabled())
                    .setLooping(options.isLooping())
                    .forceMute(options.isForceMute())
                    .retryCount(options.getRetryCount())
                    .priority(options.getPriority())
                    .playerPriority(options.getPriority())
                    .startIndex(options.getStartIndex())
                    .initialIndex(options.getStartIndex())
                    .setBufferConfig(buildSizeInfo(options))
                    .prefetchOnly(options.isPrefetchOnly())
                    .setHDREnable(options.isEnableHdr())
                    .disableAudio(options.isDisableAudio())
                    .preventSeek(options.isPreventSeek())
                    .setStartPosition(options.getStartTime())
                    .setPlayerListener(options.getRenderListener())
                    .setTimeMapper(options.getTimeRange())
                    .setEventListener(options.getEventListener())
                    .setSurfaces(options.getSurfaces())
                    .extraOption(options.getExtraParams())
                    .setShouldSR(options.isSuperResolutionEnabled())
                    .setResolution(options.getResolution())
                    .setPrepareConfig(options.getPrepareConfig())
                    .preloadEnabled(options.isPreloadEnabled())
                    .setAutoPlay(options.isAutoPlay())
                    .startArgs(options.getStartArgs())
                    .setExtras(options.getExtraBundle())
                    .sceneName(options.getSceneName())
                    .playUrl(options.getPlayUrl())
                    .fullScreen(options.isFullScreen())
                    .fromCache(options.isFromCache())
                    .setPlayRequestKey(options.getVideoConfig());
        }
        // Applied after the option chain, so this explicit surface is set after any surfaces given
        // through setSurfaces.
        if (surface != null) {
            builder.setSurface(surface);
        }
        // A null or empty description is skipped rather than passed to the builder.
        if (!TextUtils.isEmpty(playSource.getDescription())) {
            builder.description(playSource.getDescription());
        }
        VideoPlayerConfig videoPlayerConfig = builder.build();
        // The builder took the label as the radar's play token; this sets the log label. Here only a null scene falls back to the
        // key, so an empty scene gives an empty label.
        videoPlayerConfig.setLogLabel(playSource.getScene() == null ? playSource.getKey() : playSource.getScene());
        return videoPlayerConfig;
    }

    /**
     * Edits the given config in place and returns it, or returns null when there is no config, no
     * video model, or nothing playable is left. The low model is cleared first. The bit-rate track
     * list is then set to a new list holding only the tracks from tracks() whose isBytevc1() is 0;
     * tracks flagged 1, 0, 1 leave a one-element list.
     */
    public static VideoPlayerConfig removeByteVC1(VideoPlayerConfig playerConfig) {
        if (playerConfig == null || playerConfig.getVideoModel() == null) {
            return null;
        }
        PlayerSource videoModel = playerConfig.getVideoModel();
        videoModel.setLowModel(null);
        List<MediaTrack> k = videoModel.tracks();
        List<MediaTrack> list = new ArrayList<>();
        // A null track list yields an empty list rather than null.
        if (k != null) {
            for (MediaTrack mediaTrack : k) {
                if (mediaTrack.isBytevc1() == 0) {
                    list.add(mediaTrack);
                }
            }
        }
        videoModel.setBitRateTracks(list);
        // When the default model's bitrate item is flagged 1, the item is dropped and
        // SessionManager's bitrate info for that model's source id is removed, so a later
        // getBitrateInfo for that id does not return it.
        if (videoModel.getDefaultModel() != null && videoModel.getDefaultModel().getBitRateItem() != null
                && videoModel.getDefaultModel().getBitRateItem().isBytevc1() == 1) {
            videoModel.getDefaultModel().setBitRateItem(null);
            SessionManager.getInstance().removeBitrateInfo(videoModel.getDefaultModel().getSourceId());
        }

        // Fails only when there is no default model and tracks() is null or empty. The message
        // goes through logError, which writes to both loggers.
        if (videoModel.getDefaultModel() == null
                && (videoModel.tracks() == null || videoModel.tracks().size() == 0)) {
            logError("SimHelper", "removeByteVC1 error: only contains 264.");
            return null;
        }
        // The same mutated model object is set back on the config.
        playerConfig.setVideoModel(videoModel);
        return playerConfig;
    }

    /**
     * Converts one fallback MediaSource into a MediaTrack. Format, tag, level and bitrate are
     * copied straight across, and the URL model comes from buildUrlSource with the same play
     * source. Returns null for a null source.
     */
    public static MediaTrack buildStreamInfo(PlaySource playSource, MediaSource source) {
        if (source == null) {
            return null;
        }
        MediaTrack stream = new MediaTrack();
        stream.setFormat(source.getFormat());
        stream.setTag(source.getTag());
        stream.setLevel(source.getLevel());
        stream.setUrlSource(buildUrlSource(playSource, source));
        stream.setBitRate(source.getBitrate());
        return stream;
    }

    /**
     * Sends the message to ButterflyLogger under the tag suffixed with ->hook and to Logcat under
     * the plain tag, returning the result of Log.e.
     */
    public static int logError(String tag, String msg) {

        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);

        return Log.e(tag, msg);
    }

    /**
     * Returns null for a null play source. Otherwise the returned PlayerSource always gets key,
     * timeout and start time, while models, backups and player settings are set only when their
     * inputs exist.
     */
    public static PlayerSource buildSimRequest(PlaySource playSource) {
        if (playSource == null) {
            return null;
        }
        PlayerSource base = new PlayerSource();
        base.setCoverUrl(playSource.getCoverUrl());
        base.setSceneTag(playSource.getSceneTag());
        base.setTracks(playSource.getTracks());
        // Holds one entry per fallback source, in order. The same list object is passed to the
        // PlayerSource and, when non-empty, to both the high and low models below.
        List<MediaTrack> backups = new ArrayList<>();
        if (playSource.getFallbackSources() != null) {
            for (MediaSource s : playSource.getFallbackSources()) {
                backups.add(buildStreamInfo(playSource, s));
            }
            base.setBitRateTracks(backups);
        }
        if (playSource.getTracks() != null) {
            base.setTracks(playSource.getTracks());
        }
        // Primary sources are picked by their getBitrate() value: 0 selects the high source and 1
        // the low source, and other values are ignored. When several match, the last one in the
        // list wins, so sources [a:0, b:1, c:0] give high c and low b.
        com.ss.android.ugc.aweme.simkit.api.MediaSource highSource = null, lowSource = null;
        if (playSource.getSources() != null)
            for (com.ss.android.ugc.aweme.simkit.api.MediaSource source : playSource.getSources()) {
                if (source.getBitrate() == 0) {
                    highSource = source;
                } else if (source.getBitrate() == 1) {
                    lowSource = source;
                }
            }
        // The high source's model doubles as the default model. With no source of value 0, neither
        // the high nor the default model is set.
        MediaModel2 one = buildUrlSource(playSource, highSource);
        if (one != null) {
            base.setHighModel(one);
            base.setDefaultModel(one);
            one.setSourceId(playSource.getKey());
            if (backups.size() > 0) {
                one.setBitRates(backups);
            }
        }
        MediaModel2 two = buildUrlSource(playSource, lowSource);
        if (two != null) {
            base.setLowModel(two);
            if (backups.size() > 0) {
                two.setBitRates(backups);
            }
        }

        // Player mode and flag are copied whenever player info exists; params are copied only when
        // non-null.
        if (playSource.getPlayerInfo() != null) {
            base.setPlayerMode(playSource.getPlayerInfo().getMode());
            if (playSource.getPlayerInfo().getParams() != null) {
                base.setPlayerParams(playSource.getPlayerInfo().getParams());
            }
            base.setPlayerFlag(playSource.getPlayerInfo().getFlag());
        }
        base.setKey(playSource.getKey());
        // timeout is assigned as a field rather than through a setter.
        base.timeout = playSource.getTimeout();
        base.setStartTime(playSource.getStartTime());
        return base;
    }

    /**
     * Builds the URL model for one source. Label, cover, key, start time, timeout and playback
     * speed come from the play source, and the rest comes from the source itself. Returns null for
     * a null source.
     */
    public static MediaModel2 buildUrlSource(PlaySource playSource, com.ss.android.ugc.aweme.simkit.api.MediaSource source) {
        if (source == null) {
            return null;
        }
        MediaModel2 urlSource = new MediaModel2();
        // Only a null scene falls back to the key here, so an empty scene gives an empty label.
        urlSource.setLogLabel(playSource.getScene() == null ? playSource.getKey() : playSource.getScene());
        urlSource.setCoverUrl(playSource.getCoverUrl());
        // Falls back to the source id when the source string is null.
        urlSource.setUri(source.getSource() != null ? source.getSource() : source.getId());
        urlSource.setUrlKey(source.getUrl());
        urlSource.setSourceId(playSource.getKey());
        urlSource.setUrlList(source.getUrlList());
        urlSource.setDuration(source.getDuration());
        urlSource.setStartTime(playSource.getStartTime());
        // A bitrate item is attached only for sources with a URL, taken from SessionManager by the
        // play-source key; removeByteVC1 removes such entries.
        if (source.getUrl() != null) {
            urlSource.setBitRateItem(SessionManager.getInstance().getBitrateInfo(playSource.getKey()));
        }
        // Biz id and cache key are copied only when options exist and the value is non-empty; the
        // cache key is stored as the decryption key.
        if (playSource.getOptions() != null && !TextUtils.isEmpty(playSource.getOptions().getBizId())) {
            urlSource.setaK(playSource.getOptions().getBizId());
        }
        if (playSource.getOptions() != null && !TextUtils.isEmpty(playSource.getOptions().getCacheKey())) {
            urlSource.setDecryptionKey(playSource.getOptions().getCacheKey());
        }
        urlSource.setDuration(source.getDuration());
        urlSource.setTimeout(playSource.getTimeout());
        urlSource.setPlaybackSpeed(playSource.getPlaybackSpeed());
        return urlSource;
    }


}
