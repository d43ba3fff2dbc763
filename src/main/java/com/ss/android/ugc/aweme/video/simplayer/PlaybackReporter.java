/*
 * Collects playback telemetry per session key and hands start, first-frame, pause, buffering,
 * failure and stop reports to the reporter service from SimReporterServiceProvider. Where an event
 * changes them, the public report methods update static per-key tables: start time, prepared flag,
 * seek and stall counts, and play state. Each method captures the values it needs at call time. It
 * then passes a Callable that runs the matching private builder, so a report is assembled whenever
 * the service invokes it. The expected order per key is reportVideoPlayStart2 to reset the tables,
 * then reportFirstFrame, with buffering, seek and failure calls in between, and reportVideoStop2
 * last, which turns the recorded play state into end and request states. The remaining helpers
 * read bitrates, gear names, quality types and session data from the media model, the player info
 * and SessionManager, falling back to -1, 0, "unknown" or empty values when inputs are null.
 */
package com.ss.android.ugc.aweme.video.simplayer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.player.sdk.api.PlaybackRange;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.util.BoundedMap;
import com.ss.android.ugc.aweme.player.sdk.util.VideoItemRecords;
import com.ss.android.ugc.aweme.simreporter.BufferingReport;
import com.ss.android.ugc.aweme.simreporter.RenderReport;
import com.ss.android.ugc.aweme.simreporter.VideoPlayFailInfo;
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo;
import com.ss.android.ugc.aweme.simreporter.VideoPlayStopInfo;
import com.ss.android.ugc.aweme.simreporter.api.SimReporterServiceProvider;
import com.ss.android.ugc.aweme.simreporter.cpu.CpuUsageSampler;
import com.ss.android.ugc.aweme.video.config.PlaybackSettings;
import com.ss.android.ugc.aweme.video.config.VideoConfigs;
import com.ss.android.ugc.aweme.video.simplayer.metrics.PlayerMetrics;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.playerkit.PlayerKitUtils;
import com.ss.android.ugc.playerkit.common.PlayerKitInfo;
import com.ss.android.ugc.playerkit.config.BusinessType;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.CdnRequestInfo;
import com.ss.android.ugc.playerkit.model.PlayerConfigModel;
import com.ss.android.ugc.playerkit.model.PlayerMediaInfo;
import com.ss.android.ugc.playerkit.model.PlayerRequest;
import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.BitrateRecord;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.MvmafInfo;
import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state and methods are static, so the per-key tables below are shared by every caller, and
 * the methods here add no locking of their own.
 */
public class PlaybackReporter {

    /**
     * Start time in milliseconds, set by reportVideoPlayStart2 or, when absent, by
     * reportFirstFrame; the non-V2 play-session value is this number as text. Each table is
     * created with a bound of 20 entries and every read below null-checks its lookup.
     */
    private static final BoundedMap<String, Long> startTimes = new BoundedMap<>(20);
    /**
     * Seek count, reset to 0 at play start and raised by one in reportSeekEnd2.
     */
    private static final BoundedMap<String, Integer> seekCounts = new BoundedMap<>(20);
    /**
     * Stall count, reset to 0 at play start and overwritten with the player's buffering total
     * through recordBufferCount.
     */
    private static final BoundedMap<String, Integer> stallCounts = new BoundedMap<>(20);
    /**
     * False at play start and true once the first frame is reported; the stop report sends it as
     * its success flag.
     */
    private static final BoundedMap<String, Boolean> preparedFlags = new BoundedMap<>(20);
    /**
     * Play-state code, one of the constants below, which the stop report turns into end_state and
     * request_state.
     */
    private static final BoundedMap<String, Integer> playStates = new BoundedMap<>(20);

    /**
     * State after a play request and before any frame; a failure in this state moves it to FAILED.
     */
    private static final int PLAY_STATE_REQUEST = 1;
    /**
     * Set when the first frame is reported, and restored when a buffering period ends.
     */
    private static final int PLAY_STATE_PLAY = 2;
    /**
     * Failure before the first frame; later failure and buffering calls leave this state
     * unchanged.
     */
    private static final int PLAY_STATE_FAILED = 3;
    /**
     * Failure after playback had started; buffering can still move it to BUFFER, because only
     * FAILED is excluded there.
     */
    private static final int PLAY_STATE_FINISH = 4;
    /**
     * Playback stalled; a later non-buffering callback returns it to PLAY, and a failure turns it
     * into FINISH.
     */
    private static final int PLAY_STATE_BUFFER = 5;

    /**
     * Every report uses this as its config flag, with 0 sent when no VideoConfigs is supplied.
     */
    private static int getConfigFlag(VideoConfigs videoConfigs) {
        if (videoConfigs != null) {
            return videoConfigs.getConfigFlag();
        }
        return 0;
    }

    /**
     * The render report passes its pre-cache size as defaultConfig; -1 means either the configs or
     * the model was missing.
     */
    public static int getConfiguredIndex(VideoConfigs sdp, int defaultConfig, MediaModel2 m) {
        if (sdp != null && m != null) {
            return sdp.getConfiguredIndex(m, defaultConfig);
        }

        return -1;
    }

    public static int getPlayingFlag(PlayerContainer.PlayerInfo playerInfo) {
        return playerInfo != null && playerInfo.isPlaying() ? 1 : 0;
    }

    /**
     * Chooses the source of the video quality type in this order: the DASH video bitrate for DASH
     * models, the player's live stats when SessionManager holds a non-empty quality key for the
     * session, otherwise the model's progressive video bitrate. Any missing piece yields -1.
     * Reaching the stats branch implies playerInfo is non-null, since a null playerInfo already
     * produced a null model.
     */
    public static int getQualityLevel(PlayerContainer.PlayerInfo playerInfo, String sessionKey) {
        MediaModel2 playerModel = getPlayerModel(playerInfo, sessionKey);
        if (playerModel == null) {
            return -1;
        } else if (playerModel.isDash()) {
            BitRateItem bitRate = playerModel.getDashVideoBitrate();

            Integer qualityType = null;
            if (bitRate != null) {
                qualityType = bitRate.getQualityType();
            }
            return qualityType == null ? -1 : qualityType;
        } else if (!TextUtils.isEmpty(SessionManager.getInstance().getQualityKey(sessionKey))) {
            IPlayer.PlayerStats stats = playerInfo.getStats();
            return stats == null ? -1 : stats.qualityType;
        } else {
            BitRateItem item = playerModel.getVideoBitrate();
            Integer bitrate = null;
            if (item != null) {
                bitrate = item.getQualityType();
            }
            return bitrate == null ? -1 : bitrate;
        }
    }

    /**
     * Picks the selected DASH or progressive bitrate, and when none is selected falls back to the
     * first entry of the model's bitrate list. For example, no selection with a list of [1200000,
     * 800000] reports 1200000, while no model or an empty list reports 0.
     */
    public static int getStreamBitRate(MediaModel2 playerModel) {
        if (playerModel == null) {
            return 0;
        }
        BitRateItem bitrate = playerModel.isDash() ? playerModel.getDashVideoBitrate() : playerModel.getVideoBitrate();
        if (bitrate == null && playerModel.getBitRates() != null) {
            List<BitRateItem> allBitrates = new ArrayList<>(playerModel.getBitRates());
            if (allBitrates.size() >= 1) {
                bitrate = allBitrates.get(0);
            }
        }
        if (bitrate != null) {
            return bitrate.getBitRate();
        } else {
            return 0;
        }
    }

    /**
     * 是否Hdr相关字段：
     * 1. 是否使用Hdr：UsingHDR(真正在播的清晰度是否是HDR)；
     * 2. 是否有HDR清晰度可选范围：HasHDRBitrate。
     */
    public static int getHdrFlag(MediaModel2 mediaModel, BitRateItem bitRate) {
        // A bitrate with HDR type 1 or 2 gives 1. HDR type 0 on a model that also offers an HDR
        // bitrate gives -1. Every other case, including a null bitrate or a model without HDR
        // options, gives 0.
        if (bitRate != null && (bitRate.getHdrType() == 1 || bitRate.getHdrType() == 2)) {
            return 1;
        } else if (mediaModel != null && mediaModel.hasHdrBitrate() && bitRate != null
                && bitRate.getHdrType() == 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Same lookup as getConfigRate, returning -1 when either argument is null.
     */
    public static int getConfigIndexFor(MediaModel2 playerModel, VideoConfigs videoConfigs) {
        if (playerModel != null && videoConfigs != null) {
            return videoConfigs.getConfigRate(playerModel);
        }
        return -1;
    }

    public static long getFileSize(VideoConfigs videoConfigs, MediaModel2 playerModel) {
        if (playerModel == null || videoConfigs == null) {
            return 0L;
        } else {
            return videoConfigs.getFileSize(playerModel);
        }
    }

    /**
     * Prefers the player's duration and falls back to the model's only when the player reports 0
     * or less; -1 when neither source exists.
     */
    private static long getDuration(PlayerContainer.PlayerInfo playerInfo, MediaModel2 playerModel) {
        long duration = -1L;
        if (playerInfo != null) {
            duration = playerInfo.getDuration();
        }

        if (duration <= 0 && playerModel != null) {
            duration = playerModel.getDuration();
        }

        return duration;
    }

    /**
     * Builds the pause event as a BufferingReport without the effective flag or download infos
     * that buildBufferingReport sets. It tolerates a null playerInfo, giving count 0 and type
     * "TT", and asks PlaybackSettings for its buffering extras with the buffering argument fixed
     * to true.
     */
    private static BufferingReport buildPauseReport(VideoConfigs videoConfigs, MediaModel2 media, BusinessType businessType, PlayerContainer.PlayerInfo playerInfo, String sessionKey, Long startTime, PlayerMediaInfo playerMediaInfo, PlaybackSettings playbackSettings, HashMap extras) {

        final int flagEnabled = isFlagEnabled(videoConfigs, media) ? 1 : 0;

        // With the V2 setting on, the play-session value is SessionManager's play-session id.
        // Otherwise it is the start time as text, which becomes "null" when no start was recorded
        // for the key.
        BufferingReport report = new BufferingReport.BufferingReportBuilder()
                .withFlagEnabled(flagEnabled)
                .withBusinessType(businessType)
                .withPlayerType(getPlayerType(playerInfo))
                .withConfigFlag(getConfigFlag(videoConfigs))
                .withCount(playerInfo != null ? playerInfo.getBufferingCount() : 0)
                .withPlaySess(
                        usePlaySessionIdV2() ? getSessionKey(sessionKey) : startTime + "")
                .build();
        if (BusinessType.T_FEED == businessType) {
            report.putCustom("url_type", playerMediaInfo == null ? -1 : playerMediaInfo.getUrlType());
        }
        if (playbackSettings != null) {
            report.putCustom("play_type", playbackSettings.getPlayType());
            HashMap stats = playbackSettings.getBufferingExtras(sessionKey, true);
            report.putAllCustom(stats);
        }
        // Caller extras are added last, after the url_type, play_type and settings extras.
        report.putAllCustom(extras);
        return report;
    }

    /**
     * Unlike the pause report, this reads the count, download infos and block-extension map
     * straight from playerInfo, so it needs a non-null player. The buffering argument sets the
     * effective flag and is also passed to getBufferingExtras; reportVideoBuffering2 supplies its
     * needCallback value here.
     */
    private static BufferingReport buildBufferingReport(VideoConfigs videoConfigs, MediaModel2 media, boolean buffering, BusinessType businessType, PlayerContainer.PlayerInfo playerInfo, String sessionKey, Long startTime, PlayerMediaInfo playerMediaInfo, PlaybackSettings playbackSettings, HashMap extras) {

        final int flagEnabled = isFlagEnabled(videoConfigs, media) ? 1 : 0;
        BufferingReport report = new BufferingReport.BufferingReportBuilder()
                .withEffective(buffering)
                .withFlagEnabled(flagEnabled)
                .withBusinessType(businessType)
                .withCount(playerInfo.getBufferingCount())
                .withPlayerType(PlaybackReporter.getPlayerType(playerInfo))
                .withDownloadInfos(playerInfo.getDownloadInfos())
                .withConfigFlag(getConfigFlag(videoConfigs))
                .withPlaySess((usePlaySessionIdV2() ? getSessionKey(sessionKey) : startTime + ""))
                .build();
        if (BusinessType.T_FEED == businessType) {
            report.putCustom("url_type", playerMediaInfo == null ? -1 : playerMediaInfo.getUrlType());
        }

        if (playbackSettings != null) {
            report.putCustom("play_type", playbackSettings.getPlayType());
            report.putAllCustom(playbackSettings.getBufferingExtras(sessionKey, buffering));
        }
        // Key/value pairs returned by the player's video-block query are copied one by one into
        // custom fields, before the caller's extras.
        Map map = playerInfo.query(PlayerCommand.DefaultValueCommand.VideoBlockExtMocMapCommand.INSTANCE);
        if (map != null && !map.isEmpty()) {
            for (String key : (Set<String>) map.keySet()) {
                report.putCustom(key, map.get(key));
            }
        }
        report.putAllCustom(extras);

        return report;

    }

    /**
     * Assembles the first-frame RenderReport from three sources: QualityInfo from
     * buildBitrateInfo, lookups on the media model and SessionManager (gear names, playing
     * bitrate, bitrate curves, view size, MVMAF scores), and live player readings (duration, fps,
     * codec, decoder, status). Business-type branches then add DEFAULT/D_FEED or T_FEED fields.
     * After those come the settings extras, the render timestamp, the player's first-frame map and
     * the caller's extras, in that order. playerRequest and playerInfo are used without a null
     * check for the play URL, the preload info and the first-frame query.
     */
    private static RenderReport buildRenderFirstFrameReport(PlayerContainer.PlayerInfo playerInfo, MediaModel2 media, VideoConfigs videoConfigs, String sessionKey, int qualityLevel, BusinessType businessType, int audioQualityLevel, PlayerRequest playerRequest, Long startTime, int preCacheSize, PlaybackSettings playbackSettings, long renderTime, HashMap extras) {
        QualityInfo qualityInfo = buildBitrateInfo(playerInfo, media);
        int calcBitrate = qualityInfo.calcBitrate;
        int bitrate = qualityInfo.bitrate;
        int audioBitrate = qualityInfo.audioBitrate;
        String gearNames = getGearNames(media);
        int playingBitRate = getPlayingBitRate(media);
        long fileSize = getFileSize(videoConfigs, media);

        // The session key doubles as the URL for getQualityTypeByUrl. Cache size becomes whole
        // kilobytes only when non-negative, so 204800 bytes gives 200 while -1 stays -1. The
        // playing-bitrate flag is 1 only when the selected bitrate is positive and equals the
        // SessionManager playing bitrate: 1500000 against 1500000 gives 1, but 0 against 0 gives
        // 0.
        RenderReport.RenderReportBuilder builder = new RenderReport.RenderReportBuilder()
                .withGroupId(sessionKey)
                .withCalcBitrate(calcBitrate)
                .withTimeCostForSelect(qualityInfo.timeCostForSelectSDK)
                .withSelectDiff(qualityInfo.selectDiffStr)
                .withFileSize(fileSize)
                .withBitrate(bitrate)
                .withVideoQuality(qualityLevel)
                .withBusinessType(businessType)
                .withAudioBitrate(audioBitrate)
                .withAudioQuality(audioQualityLevel)
                .withUrlQualityType(getQualityTypeByUrl(sessionKey))
                .withGearNames(gearNames)
                .withPlayingBitRate(playingBitRate)
                .withPlayUrl(playerRequest.getPlayUrl())
                .withPreloadInfo(playerRequest.getPreloadInfo())
                .withPlayerVersion(getPlayerVersion(media, playerInfo))
                .withBitrateArray(getBitRatesJson(media))
                .withSessionBitRates(getBitRateJson(sessionKey))
                .withSessionGearNames(getGearNamesJson(sessionKey))
                .withPlayingFlag(getPlayingFlag(playerInfo))
                .withNetworkLevel(PlayerSettings.getInstance().getNetworkLevel())
                .withNetworkSpeed(Float.valueOf(SessionManager.getInstance().getNetworkSpeed(sessionKey)))
                .withVideoDuration(playerInfo != null ? playerInfo.getDuration() : -1.0F)
                .withPlayBitrate(playerInfo != null ? (int) playerInfo.getPlayBitrate() : -1)
                .withHardwareDecode(PlayerSettings.getInstance().isHardwareDecode() ? 1 : 0)
                .withCodecType(playerInfo != null ? playerInfo.getCodecType() : -1)
                .withPlaySess(usePlaySessionIdV2() ? getSessionKey(sessionKey) : startTime + "")
                .withFps(playerInfo != null ? (int) playerInfo.getFps() : -1)
                .withNetworkType(SimApiCommon.getNetworkProvider()
                        .getNetworkType(SimApiCommon.getApplication().getApplicationContext()))
                .withCacheSizeKb(preCacheSize >= 0 ? preCacheSize / 1024 : preCacheSize)
                .withConfiguredIndex(getConfiguredIndex(videoConfigs, preCacheSize, media))
                .withPlayerStatus(playerInfo != null ? playerInfo.getPlayerStatus() : -1)
                .withDeviceScore(PlayerSettings.getInstance().getDeviceScore())
                .withDecoderType(playerInfo != null ? playerInfo.getDecoderType() : -1)
                .withConfigFlag(getConfigFlag(videoConfigs))
                .withIsPlayingBitrate(bitrate > 0 && playingBitRate == bitrate ? 1 : 0)
                .withBitrateRecord(SessionManager.getInstance().getBitrateRecord(sessionKey))
                .withBitrateCurve(SessionManager.getInstance().getBitrateCurve(sessionKey))
                .withSelectInfo(SessionManager.getInstance().getSelectInfo(sessionKey));

        // MVMAF scores come from the session found by the model's URI; with no model or no such
        // session the eight fields are not set.
        MvmafInfo mvmaf = getMvmafInfo(media);
        if (mvmaf != null) {
            builder.withMvmafFirst(mvmaf.first)
                    .withMvmafSecond(mvmaf.second)
                    .withMvmafThird(mvmaf.third)
                    .withMvmafFourth(mvmaf.fourth)
                    .withMvmafFifth(mvmaf.fifth)
                    .withMvmafSixth(mvmaf.sixth)
                    .withMvmafSeventh(mvmaf.seventh)
                    .withMvmafEighth(mvmaf.eighth);
        }
        builder.withViewWidth(getViewWidth(media))
                .withViewHeight(getViewHeight(media))
                .withVqsOrigin(getVqsOrigin(media));

        RenderReport report = builder.build();
        report.putCustom("engine_state", playerRequest.getEngineState());
        report.putCustom("had_display", playerRequest.hadDisplay() ? 1 : 0);
        report.putCustom("use_model", qualityInfo.playerIndex);
        report.putCustom("native_compare_result", qualityInfo.codecType);
        report.putCustom("native_process_compare_result", qualityInfo.renderType);
        report.putCustom("native_process_compare_info", qualityInfo.engineKey);
        report.putCustom("hw_failed_reason", playerRequest.getHwFailedReason());
        report.putCustom("firstSessionType", playerRequest.getFirstSessionType());
        // The player's queried audio bitrate is added only when neither the session nor the model
        // supplied a positive one, and it is -1 when the player has none.
        if (audioBitrate <= 0) {
            report.putCustom("audio_bitrate", getAudioBitRateExtra(playerInfo));
        }
        report.putCustom("audio_codec_name", getAudioCodecName(playerInfo));
        report.putCustom("audio_profile", getAudioProfile(playerInfo));
        // Reading the select records also clears them in SessionManager, so a second first-frame
        // report for the same key sends an empty string.
        report.putCustom("bitrate_select_records", getBitRateSelectRecords(sessionKey));

        if (BusinessType.DEFAULT == businessType
                || BusinessType.D_FEED == businessType) {
            builder.withNetworkLevel(playerRequest.networkLevel)
                    .withPreloadEnabled(PlayerSettings.getInstance().isPreloadEnabled() ? 1 : 0)
                    .withVideoCodecName(playerInfo != null ? playerInfo.getVideoCodecName() : "");
            if (playerInfo != null) {
                int width = playerInfo.getWidth();
                int height = playerInfo.getHeight();
                // aspectRatio is width over height as a float, for example 1080 by 1920 gives
                // 0.5625, and it is skipped while either dimension is 0 or less.
                if (width > 0 && height > 0) {
                    report.putCustom("aspectRatio", (float) width / height);
                }
                report.putCustom("interaction_buffer", String.valueOf(playerInfo.getInteractionBuffer(
                        playerInfo.getPlayerType(), false, playerInfo.isPlaying(), preCacheSize > 0)));
            }
            if (media != null && videoConfigs != null) {
                report.putCustom("pre_speed", videoConfigs.getPreloadSpeed(media));
            }
            report.putCustom("player_type", getPlayerType(playerInfo));
        }

        if (BusinessType.T_FEED == businessType) {
            int urlType = playerRequest == null ? -1 : playerRequest.getUrlType();
            report.putCustom("url_type", urlType);
            report.putCustom("client_bitrate_set", gearNames);
            // preload_percent is the pre-cached bytes as a percentage of the file size, for
            // example 512000 of 2048000 gives 25.0. A negative cache size counts as 0, and a file
            // size of 0 or less yields 0.
            report.putCustom("preload_percent", fileSize > 0L ? Math.max(preCacheSize, 0) * 100.0F / fileSize : 0.0F);
            if (media != null) {
                Session session = SessionManager.getInstance().getSessionByUri(media.getUri());
                if (session != null) {
                    // This bitrate curve is looked up by the URI session's source id, not by the
                    // session key used for withBitrateCurve above.
                    report.putCustom("bitrate_curve", SessionManager.getInstance().getBitrateCurve(session.sourceId));
                }
                List<MediaTrack> tracks = media.getTracks();
                // No quality level yet: take it from the track matching the playing bitrate
                if (urlType == 4 && qualityLevel < 0 && playerInfo != null && tracks != null) {
                    // For url_type 4 the player's live play bitrate replaces the selected bitrate
                    // when it is non-negative. The first track whose bitrate matches exactly and
                    // whose quality type is non-negative supplies the quality; for example, play
                    // bitrate 900000 matches a 900000 track with quality 4.
                    int playBitrate = (int) playerInfo.getPlayBitrate();
                    if (playBitrate >= 0) {
                        bitrate = playBitrate;
                    }
                    for (MediaTrack track : tracks) {
                        if (track != null && track.getBitRate() == bitrate && track.getQualityType() >= 0) {
                            builder.withVideoQuality(track.getQualityType());
                            break;
                        }
                    }
                }
            }
            report.putCustom("codec_fallback", playerRequest.isCodecFallback() ? 1 : 0);
        }

        // isLocal is whether PlayerKitUtils treats the play URL as local, and the render extras
        // are fetched by the request key rather than the session key.
        if (playbackSettings != null) {
            boolean isLocal = PlayerKitUtils.isLocalUrl(playerRequest.getPlayUrl());
            report.putCustom("play_type", playbackSettings.getPlayType());
            report.putAllCustom(playbackSettings.getRenderExtras(playerRequest.getKey(), isLocal));
        }
        // onrender_t is the time captured in reportFirstFrame when the callback was created, not
        // when this builder runs.
        report.putCustom("onrender_t", renderTime);
        // The player's first-frame map is copied key by key into custom fields, before the
        // caller's extras.
        Map map = playerInfo.query(PlayerCommand.DefaultValueCommand.FirstFrameInfoCommand.INSTANCE);
        if (map != null && !map.isEmpty()) {
            for (String key : (Set<String>) map.keySet()) {
                report.putCustom(key, map.get(key));
            }
        }
        report.putAllCustom(extras);
        return report;
    }

    /**
     * Turns the PlayerConfigModel error fields into a VideoPlayFailInfo; the error code, error
     * type and hardware-decode flag go out as strings, and the error type is sent both as type and
     * as detail. Size, duration and config rate use the shared helpers, so missing inputs become
     * 0, -1 and -1.
     */
    private static VideoPlayFailInfo buildPlayFailedReport(PlayerConfigModel playerConfigModel, String sessionKey, BusinessType businessType, PlayerContainer.PlayerInfo playerInfo, VideoConfigs videoConfigs, MediaModel2 media, Long startTime, long currentTime, PlayerMediaInfo playerMediaInfo, PlaybackSettings playbackSettings, HashMap extras) {
        // The surface difference is appended to the error text, so error info "decode error" with
        // surfaceDiff 2 gives "decode error, surface_diff_2".
        String errorInfo = playerConfigModel.errorInfo + ", surface_diff_" + playerConfigModel.surfaceDiff;
        VideoPlayFailInfo report = new VideoPlayFailInfo.VideoPlayFailInfoBuilder()
                .withGroupId(sessionKey)
                .withErrorInfo(errorInfo)
                .withBusinessType(businessType)
                .withErrorExtra(playerConfigModel.errorExtra)
                .withSdkVersion(PlayerKitInfo.sdkVersion)
                .withPlayUrl(getPlayUrl(playerInfo))
                .withPlayerType(getPlayerType(playerInfo))
                .withErrorCode(String.valueOf(playerConfigModel.errorCode))
                .withHardwareDecode(String.valueOf(playerConfigModel.hardwareDecode ? 1 : 0))
                .withErrorType(String.valueOf(playerConfigModel.errorType))
                .withErrorDetail(String.valueOf(playerConfigModel.errorType))
                .withExtraInfo(playerConfigModel.extraInfo)
                .withFailedInfo(playerConfigModel.failedInfo)
                .withVideoSize(getFileSize(videoConfigs, media))
                .withPlayUrl(getPlayUrlOrSession(playerInfo, media))
                .withVideoDuration(getDuration(playerInfo, media))
                .withConfigRate((long) getConfigRate(videoConfigs, media))
                .withConfigCode(getConfigCodeString(videoConfigs))
                .withVideoDuration(getDuration(playerInfo, media))
                .withPlaySess(usePlaySessionIdV2() ? getSessionKey(sessionKey) : startTime + "")
                .getFailInfo();
        report.putCustom("is_empty_url", playerConfigModel.isEmptyUrl);
        // onfailed_t is the time captured in reportPlayFailed3 before the callback was created.
        report.putCustom("onfailed_t", currentTime);
        if (BusinessType.T_FEED == businessType) {
            report.putCustom("url_type", playerMediaInfo == null ? -1 : playerMediaInfo.getUrlType());
        }
        if (playbackSettings != null) {
            report.putCustom("play_type", playbackSettings.getPlayType());
            report.putAllCustom(playbackSettings.getFailedExtras(sessionKey, playerConfigModel.errorType));
        }
        // Extra fields from the player's play-fail query are copied key by key; this query needs a
        // non-null playerInfo.
        Map map = playerInfo.query(PlayerCommand.DefaultValueCommand.VideoPlayFailExtMocMapCommand.INSTANCE);
        if (map != null && !map.isEmpty()) {
            for (String key : (Set<String>) map.keySet()) {
                report.putCustom(key, map.get(key));
            }
        }
        report.putAllCustom(extras);
        return report;
    }

    /**
     * Builds the start event from the stream and audio bitrates of the model, network readings,
     * video and audio quality levels, and an HDR flag. playerMediaInfo is required, because its
     * model type, extras, play mode and render state are read without a null check.
     */
    private static VideoPlayStartInfo buildVideoPlayStartReport(String sessionKey, BusinessType businessType, MediaModel2 media, PlayerContainer.PlayerInfo playerInfo, VideoConfigs videoConfigs, Long startTime, PlayerMediaInfo playerMediaInfo, int preCacheSize, PlaybackSettings playbackSettings, HashMap extra) {
        final long streamBitRate = (long) getStreamBitRate(media);
        final long audioBitRate = (long) getAudioBitRate(media);
        // The HDR flag uses the bitrate SessionManager selected for this session key, not the
        // model's own selected bitrate used above.
        BitRateItem bitRate = SessionManager.getInstance().getSelectedBitRate(sessionKey);

        VideoPlayStartInfo.VideoPlayStartInfoBuilder builder
                = new VideoPlayStartInfo.VideoPlayStartInfoBuilder()
                .withGroupId(sessionKey)
                .withBusinessType(businessType)
                .withVideoBitRate(streamBitRate)
                .withAudioBitRate(audioBitRate)
                .withNetworkSpeed(SimApiCommon.getNetworkProvider().getNetworkSpeed() + "")
                .withNetworkScore(SimApiCommon.getNetworkProvider().getNetworkScore())
                .withNetworkLevel(PlayerSettings.getInstance().getNetworkLevel())
                .withQualityLevel(getQualityLevel(playerInfo, sessionKey))
                .withAudioQualityLevel(getAudioQualityType(playerInfo, sessionKey))
                .withConfigFlag(getConfigFlag(videoConfigs))
                .withHdrFlag(getHdrFlag(media, bitRate))
                .withDecoderType(playerInfo != null ? playerInfo.getDecoderType() : -1)
                .withVideoDuration(media != null ? (int) media.getDuration() : -1)
                .withPlaySess(usePlaySessionIdV2() ? getSessionKey(sessionKey) : startTime + "")
                .withPlayBitrate(playerInfo != null ? (int) playerInfo.getPlayBitrate() : -1L)
                .withCodecType(playerInfo != null ? String.valueOf(playerInfo.getCodecType()) : String.valueOf(-1))
                .withNetworkType(SimApiCommon.getNetworkProvider()
                        .getNetworkType(SimApiCommon.getApplication().getApplicationContext()));

        VideoPlayStartInfo data = builder.getStartInfo();
        data.putCustom("model_type", playerMediaInfo.getModelType());

        if (BusinessType.DEFAULT == businessType
                || BusinessType.D_FEED == businessType) {
            builder.withPreCacheSize(preCacheSize);
            builder.withIsHitCache(preCacheSize > 0 ? 1 : 0);
        }

        if (playbackSettings != null) {
            data.putCustom("play_type", playbackSettings.getPlayType());
            data.putAllCustom(playbackSettings.getStartExtras(sessionKey));
        }

        // Caller extras go in before the media-info extras.
        data.putAllCustom(extra);

        data.putAllCustom(playerMediaInfo.getExtras());

        // A start counts as pre-render when the media info's play mode is 2 and its render state
        // is anything but 1: mode 2 with render state 0 gives 1, while mode 1 gives 0.
        int isPreRender = playerMediaInfo.getPlayMode() == 2 && playerMediaInfo.getRenderState() != 1 ? 1 : 0;

        // request_t repeats the start time stored for this key by reportVideoPlayStart2.
        data.putCustom("request_t", startTime);
        data.putCustom("is_prerender", isPreRender);
        data.putCustom("pre_cache_size", preCacheSize);

        return data;
    }

    /**
     * Builds the exit event from the engine's JSON event, the player's playback range and frame
     * metrics, the counts and prepared flag captured in reportVideoStop2, and the current play
     * state. When playerInfo is null, a fresh PlaybackRange and PlayerMetrics supply their default
     * values.
     */
    private static VideoPlayStopInfo buildVideoStopReport(JSONObject jsonObject, PlayerContainer.PlayerInfo playerInfo, String sessionKey, BusinessType businessType, boolean preapred, VideoConfigs videoConfigs, MediaModel2 media, Long startTime, int seekCount, int stallCount, PlayerMediaInfo playerMediaInfo, PlaybackSettings playbackSettings, HashMap extras, long currentTime) throws JSONException {
        PlaybackRange r = new PlaybackRange();
        PlayerMetrics metrics = new PlayerMetrics();

        boolean isSuperResolution = false;
        int srFelidReason = 0;
        int srErrorCode = 0;
        String srErrorMsg = "";
        float srAlgorithmType = 1.0F;
        double srAverageTime = 0.0;
        // Without an event the super-resolution fields stay false, 0 and the empty string. The
        // algorithm type defaults to 1.0 both with no event and with the key absent, while
        // optDouble for the average time yields NaN when that key is absent.
        if (jsonObject != null) {
            isSuperResolution = jsonObject.optBoolean("is_super_resolution");
            srFelidReason = jsonObject.optInt("sr_fail_reason");
            srErrorCode = jsonObject.optInt("sr_effect_error_code");
            srErrorMsg = jsonObject.optString("sr_effect_error_str");
            srAlgorithmType = (float) jsonObject.optDouble("sr_algorithm_type", 1.0d);
            srAverageTime = jsonObject.optDouble("sr_per_effect_average_time");
        }

        if (playerInfo != null) {
            r = playerInfo.getPlaybackRange(sessionKey);
            metrics = playerInfo.getMetrics(sessionKey);
        }

        VideoPlayStopInfo.Builder builder = (new VideoPlayStopInfo.Builder()).withBusinessType(businessType).withSuccess(
                preapred ? 1 : 0).withSuperResolution(
                isSuperResolution ? 1 : 0).withSrFailReason(srFelidReason).withSrAlgorithmType(srAlgorithmType).withConfigRate(
                (long) getConfigRate(videoConfigs, media)).withRequests(getMediaList(videoConfigs, media)).withRangeStart(
                r.getStartTime()).withRangeEnd(r.getEndTime()).withRangeCount(r.getCount()).withRangeLength(
                r.getLength()).withRenderCost(metrics.getRenderCost()).withMaxFps(metrics.getMaxFps()).withDropCount(
                metrics.getDropCount()).withDecodeDuration(metrics.getDecodeCost()).withFrameCount(
                metrics.getFrameCount()).withAverageFps(metrics.getAverageFps()).withMinFps(
                metrics.getMinFps()).withPlaySess(
                usePlaySessionIdV2() ? getSessionKey(sessionKey) : startTime + "");
        VideoPlayStopInfo data = builder.getStopInfo();

        data.putCustom("sr_effect_error_str", srErrorMsg);
        data.putCustom("sr_effect_error_code", srErrorCode);
        data.putCustom("sr_per_effect_average_time", srAverageTime);

        // For DEFAULT and D_FEED, gear names are attached only while event convergence is off.
        // Seek count, stall count and download infos are added here, and the download infos need a
        // non-null playerInfo.
        if (BusinessType.DEFAULT == businessType
                || BusinessType.D_FEED == businessType) {
            final JSONArray gearArr = PlaybackReporter.getGearNameArray(media);
            runIfNotConverged(() -> {
                putExtraJson(builder, gearArr);
            });
            builder
                    .withSeekCount(seekCount)
                    .withStallCount(stallCount)
                    .withDownloadInfos(playerInfo.getDownloadInfos());

            if (playerMediaInfo != null) {
                // With convergence on, u_vmaf, v_gear_id and v_gear_tag are removed through
                // getExtras() before the media-info extras are copied into this report.
                if (PlayerSettingCenter.INSTANCE.getEnableEventsConverge()) {
                    playerMediaInfo.getExtras().remove("u_vmaf");
                    playerMediaInfo.getExtras().remove("v_gear_id");
                    playerMediaInfo.getExtras().remove("v_gear_tag");
                }
                data.putAllCustom(playerMediaInfo.getExtras());
            }
        }

        if (BusinessType.T_FEED == businessType) {
            data.putCustom("url_type", playerMediaInfo == null ? -1 : playerMediaInfo.getUrlType());
            // The T_FEED audio bitrate is skipped under convergence, while audio_codec_format is
            // always sent, 0 without an event.
            runIfNotConverged(() -> {
                putAudioBitrate(data, jsonObject);
            });

            data.putCustom("audio_codec_format", jsonObject == null ? 0 : jsonObject.optInt("audio_codec_format"));
        }

        if (playbackSettings != null) {
            data.putCustom("play_type", playbackSettings.getPlayType());
            data.putAllCustom(playbackSettings.getStopExtras(
                    sessionKey, jsonObject));
        }

        data.putAllCustom(extras);
        data.putAllCustom(VideoItemRecords.takeRecordData(sessionKey));

        String newKey = "";
        Integer playState = playStates.get(sessionKey);
        int endState = 0;
        int reqState = 1;
        // The play state is read when this builder runs, unlike the counts and prepared flag
        // captured up front. REQUEST maps to end_state 1 and request_state 0, FAILED to 3 and 2,
        // FINISH to 2 and 1, and BUFFER to 4 and 1; PLAY, any other code or no entry keeps 0 and
        // 1. For example, a session that failed before its first frame holds FAILED and reports
        // end_state 3 and request_state 2.
        if (playState != null) {
            switch (playState) {
                case PLAY_STATE_REQUEST:
                    endState = 1;
                    reqState = 0;
                    break;
                case PLAY_STATE_FAILED:
                    endState = 3;
                    reqState = 2;
                    break;
                case PLAY_STATE_FINISH:
                    endState = 2;
                    break;
                case PLAY_STATE_BUFFER:
                    endState = 4;
                    break;
                default:
                    break;
            }
        }

        // new_key prefers a non-empty value from the event and otherwise uses the session key.
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("new_key"))) {
            newKey = jsonObject.optString("new_key");
        } else {
            newKey = sessionKey;
        }

        String playUrl = jsonObject != null ? jsonObject.optString("play_url", "") : "";

        data.putCustom("new_key", newKey);

        data.putCustom("play_url", playUrl);
        data.putCustom("onexit_t", currentTime);

        data.putCustom("engine_hash", jsonObject == null ? 0 : jsonObject.optInt("engine_hash"));
        data.putCustom("surface_hash", jsonObject == null ? 0 : jsonObject.optInt("surface_hash"));
        data.putCustom("end_state", endState);
        data.putCustom("request_state", reqState);

        Map<String, Object> playEnginePlayTimeMap = playerMediaInfo != null ? playerMediaInfo.getPlayTimeMap() : null;
        // setsurface_t gets its own field, and up to seven engine timestamps are renamed into one
        // JSON string; for example, prepare_start_time becomes req_t and tran_ct becomes tcp_con.
        // Keys missing from the map are left out, so a map without any of them yields "{}".
        if (playEnginePlayTimeMap != null) {
            if (playEnginePlayTimeMap.containsKey("surface_set_time")) {
                data.putCustom("setsurface_t", playEnginePlayTimeMap.get("surface_set_time"));
            }
            //req_phase_t写成json的形式
            JSONObject jsonStr = new JSONObject();

            if (playEnginePlayTimeMap.containsKey("prepare_start_time")) {
                jsonStr.put("req_t", playEnginePlayTimeMap.get("prepare_start_time"));
            }

            if (playEnginePlayTimeMap.containsKey("dns_end_t")) {
                jsonStr.put("dns_end_t", playEnginePlayTimeMap.get("dns_end_t"));
            }

            if (playEnginePlayTimeMap.containsKey("tran_ct")) {
                jsonStr.put("tcp_con", playEnginePlayTimeMap.get("tran_ct"));
            }

            if (playEnginePlayTimeMap.containsKey("tran_ft")) {
                jsonStr.put("http_res", playEnginePlayTimeMap.get("tran_ft"));
            }

            if (playEnginePlayTimeMap.containsKey("re_f_videoframet")) {
                jsonStr.put("first_frame_receive", playEnginePlayTimeMap.get("re_f_videoframet"));
            }

            if (playEnginePlayTimeMap.containsKey("de_f_videoframet")) {
                jsonStr.put("first_frame_decode", playEnginePlayTimeMap.get("de_f_videoframet"));
            }

            if (playEnginePlayTimeMap.containsKey("v_render_f_t")) {
                jsonStr.put("first_frame_render", playEnginePlayTimeMap.get("v_render_f_t"));
            }

            data.putCustom("req_phase_t", jsonStr.toString());
        }

        return data;
    }

    /**
     * Without settings a report counts as DEFAULT, which turns on the DEFAULT/D_FEED branches in
     * the builders.
     */
    private static BusinessType resolveBusinessType(PlaybackSettings playbackSettings) {
        return playbackSettings == null ? BusinessType.DEFAULT : playbackSettings.getBusinessType();
    }

    /**
     * Returns "unknown" when there is no media model, even if a player exists, and also when the
     * player is null; otherwise the player's own version string.
     */
    public static String getPlayerVersion(MediaModel2 m, PlayerContainer.PlayerInfo playerInfo) {

        if (m == null) return "unknown";

        String version = "unknown";

        if (playerInfo != null) {
            version = playerInfo.getPlayerVersion();
        }

        return version;
    }

    /**
     * Extras passed to the service alongside the first-frame callback: for T_FEED a cache-hit flag
     * (1 when any bytes were pre-cached) and url_type, plus the settings' common extras when
     * non-empty.
     */
    private static HashMap buildRenderExtras(BusinessType businessType, int preCacheSize, PlayerRequest playerRequest, PlaybackSettings playbackSettings, String sessionKey) {
        HashMap extras = new HashMap();

        if (BusinessType.T_FEED == businessType) {
            extras.put("is_cache", preCacheSize > 0 ? 1 : 0);
            extras.put("url_type", playerRequest == null ? -1 : playerRequest.getUrlType());
        }

        if (playbackSettings != null) {
            HashMap stats = playbackSettings.getCommonExtras(sessionKey);
            if (stats != null && !stats.isEmpty()) {
                extras.putAll(stats);
            }
        }

        return extras;
    }

    /**
     * Only the settings' common extras are collected; businessType is not consulted.
     */
    private static HashMap buildPlayFailedExtras(BusinessType businessType, PlaybackSettings playbackSettings, String sessionKey) {
        HashMap extras = new HashMap();
        if (playbackSettings != null) {
            HashMap stats = playbackSettings.getCommonExtras(sessionKey);
            if (stats != null && !stats.isEmpty()) {
                extras.putAll(stats);
            }
        }
        return extras;
    }

    private static void putExtraJson(VideoPlayStopInfo.Builder builder, JSONArray gearArr) {
        builder.withExtraJson(gearArr);
    }

    /**
     * The event's audio_bitrate is read as a long, giving 0 without an event or without the key.
     */
    private static void putAudioBitrate(VideoPlayStopInfo info, JSONObject jsonObject) {
        info.putCustom("audio_bitrate", jsonObject == null ? 0 : jsonObject.optLong("audio_bitrate"));
    }

    /**
     * Marks the request key as prepared and playing, and reuses the start time recorded at play
     * start or records the current time if there is none. Quality levels and the media model are
     * read immediately, before the report and extras builders go to the service. The request key
     * stands in for the session key throughout, so it has to match the key used at play start for
     * the start time and state to line up.
     */
    public static void reportFirstFrame(PlaybackSettings playbackSettings, VideoConfigs videoConfigs, PlayerContainer.PlayerInfo playerInfo, int preCacheSize, PlayerRequest playerRequest, HashMap<String, Object> extras) {
        String key = playerRequest.getKey();

        BoundedMap<String, Long> st = startTimes;
        Long start = st.get(key);
        // A first frame with no recorded start, such as one whose entry left the bounded table,
        // gets the current time, so the non-V2 play-session value still carries a number.
        if (start == null) {
            start = System.currentTimeMillis();
            st.put(key, start);
        }
        final Long startTime = start;

        preparedFlags.put(key, true);
        playStates.put(key, PLAY_STATE_PLAY);

        final int qualityLevel = getQualityLevel(playerInfo, key);
        final int audioQualityLevel = getAudioQualityType(playerInfo, key);

        // CPU sampling is skipped when redundant parameters are removed; this call passes true,
        // while play start passes false.
        if (!PlayerSettingCenter.getRemoveRedundantParameters()) {
            CpuUsageSampler.sampleCpuUsage(true);
        }

        final BusinessType businessType = resolveBusinessType(playbackSettings);
        final MediaModel2 media = getPlayerModel(playerInfo, key);
        // Captured now so onrender_t reflects when the first frame was reported, not when the
        // service builds the report.
        final long startRenderTime = System.currentTimeMillis();
        final String sessionKey = key;
        Callable callback = () -> {
            return buildRenderFirstFrameReport(playerInfo, media, videoConfigs, sessionKey, qualityLevel, businessType, audioQualityLevel, playerRequest, startTime, preCacheSize, playbackSettings, startRenderTime, extras);
        };
        Callable callback2 = () -> {
            return buildRenderExtras(businessType, preCacheSize, playerRequest, playbackSettings, sessionKey);
        };
        // The local-write flag is false when there are no settings.
        boolean writeLocal2 = playbackSettings != null && playbackSettings.shouldWriteLocal();
        SimReporterServiceProvider.getService().reportRenderFirstFrame(sessionKey, callback, extras, callback2, writeLocal2);
    }

    /**
     * Advances the play state before queuing the failure report. A session that had rendered
     * (PLAY, BUFFER or FINISH) becomes FINISH, and one still at REQUEST becomes FAILED. An
     * existing FAILED state or a missing entry is left alone. The start time and failure time are
     * read now, and the report itself is built by the callback.
     */
    public static void reportPlayFailed3(PlaybackSettings playbackSettings, VideoConfigs videoConfigs, PlayerContainer.PlayerInfo playerInfo, PlayerConfigModel playerConfigModel, String sessionKey, PlayerMediaInfo playerMediaInfo, HashMap<String, Object> data) {

        final Long startTime = startTimes.get(sessionKey);

        final BusinessType businessType = resolveBusinessType(playbackSettings);
        final MediaModel2 media = getPlayerModel(playerInfo, sessionKey);
        final long currentTime = System.currentTimeMillis();

        Integer playState = playStates.get(sessionKey);
        if (playState != null) {
            // For example, a failure while buffering (5) becomes FINISH (4), which the stop report
            // turns into end_state 2.
            if (playState >= PLAY_STATE_PLAY && playState != PLAY_STATE_FAILED) {
                playStates.put(sessionKey, PLAY_STATE_FINISH);
            } else if (playState == PLAY_STATE_REQUEST) {
                playStates.put(sessionKey, PLAY_STATE_FAILED);
            }
        }

        Callable callback = () -> {
            return buildPlayFailedReport(playerConfigModel, sessionKey, businessType, playerInfo, videoConfigs, media, startTime, currentTime, playerMediaInfo, playbackSettings, data);
        };
        Callable callback2 = () -> {
            return buildPlayFailedExtras(businessType, playbackSettings, sessionKey);
        };
        boolean writeLocal2 = playbackSettings != null && playbackSettings.shouldWriteLocal();
        SimReporterServiceProvider.getService().reportPlayFailed(sessionKey, callback, data, callback2, writeLocal2);
    }

    /**
     * Starts a new cycle for the key: the start time is overwritten with now, the prepared flag
     * cleared, the seek and stall counts zeroed and REQUEST set, so values from an earlier play
     * under the same key are discarded. Only the report callback goes to the service; this event
     * sends no extras builder or local-write flag.
     */
    public static void reportVideoPlayStart2(PlaybackSettings playbackSettings, VideoConfigs videoConfigs, PlayerContainer.PlayerInfo playerInfo, String sessionKey, int preCacheSize, PlayerMediaInfo playerMediaInfo, HashMap<String, Object> extras) {
        Long startTime = System.currentTimeMillis();

        if (!PlayerSettingCenter.getRemoveRedundantParameters()) {
            CpuUsageSampler.sampleCpuUsage(false);
        }
        BoundedMap<String, Long> st = startTimes;
        st.put(sessionKey, startTime);

        preparedFlags.put(sessionKey, false);

        seekCounts.put(sessionKey, 0);
        stallCounts.put(sessionKey, 0);

        playStates.put(sessionKey, PLAY_STATE_REQUEST);

        final BusinessType businessType = resolveBusinessType(playbackSettings);
        final MediaModel2 media = getPlayerModel(playerInfo, sessionKey);
        Callable callback = () -> {
            return buildVideoPlayStartReport(sessionKey, businessType, media, playerInfo, videoConfigs, startTime, playerMediaInfo, preCacheSize, playbackSettings, extras);
        };
        SimReporterServiceProvider.getService().reportVideoPlayStart(sessionKey, callback);
    }

    /**
     * Pause changes no play state; it only captures the start time and media model and queues a
     * pause report, passing null as the service's third argument.
     */
    public static void reportVideoPause2(PlaybackSettings playbackSettings, VideoConfigs videoConfigs, PlayerContainer.PlayerInfo playerInfo, String sessionKey, PlayerMediaInfo playerMediaInfo, HashMap<String, Object> extras) {

        final Long startTime = startTimes.get(sessionKey);

        final BusinessType businessType = resolveBusinessType(playbackSettings);
        final MediaModel2 media = getPlayerModel(playerInfo, sessionKey);

        Callable callback = () -> {
            BufferingReport pauseReport = buildPauseReport(
                    videoConfigs,
                    media,
                    businessType,
                    playerInfo,
                    sessionKey,
                    startTime,
                    playerMediaInfo,
                    playbackSettings,
                    extras);

            return pauseReport;
        };

        SimReporterServiceProvider.getService().reportVideoPause(sessionKey, callback, null);
    }

    /**
     * The play state changes only when needCallback is set. Buffering from PLAY, BUFFER or FINISH
     * moves it to BUFFER, and the end of buffering moves BUFFER back to PLAY. REQUEST and FAILED
     * stay as they are, so a stall before the first frame does not reach the stop report's end
     * state. The callback passes needCallback as the report's buffering argument.
     */
    public static void reportVideoBuffering2(PlaybackSettings playbackSettings, VideoConfigs videoConfigs, PlayerContainer.PlayerInfo playerInfo, String sessionKey, boolean buffering, PlayerMediaInfo playerMediaInfo, boolean needCallback, HashMap<String, Object> extras) {

        final Long startTime = startTimes.get(sessionKey);

        final BusinessType businessType = resolveBusinessType(playbackSettings);
        final MediaModel2 media = getPlayerModel(playerInfo, sessionKey);

        Integer playState = playStates.get(sessionKey);
        if (playState != null && needCallback) {
            if (buffering) {
                if (playState >= PLAY_STATE_PLAY && playState != PLAY_STATE_FAILED) {
                    playStates.put(sessionKey, PLAY_STATE_BUFFER);
                }
            } else if (playState == PLAY_STATE_BUFFER) {
                playStates.put(sessionKey, PLAY_STATE_PLAY);
            }
        }

        Callable callback = () -> {
            BufferingReport bufferingReport = buildBufferingReport(
                    videoConfigs,
                    media,
                    needCallback,
                    businessType,
                    playerInfo,
                    sessionKey,
                    startTime,
                    playerMediaInfo,
                    playbackSettings,
                    extras);
            return bufferingReport;
        };

        SimReporterServiceProvider.getService().reportVideoBuffering(sessionKey, needCallback, buffering, callback);
    }

    /**
     * Snapshots the prepared flag, start time, seek and stall counts and the stop time before
     * queuing the stop report, so a later play start that resets the tables does not change these
     * values. The play state is not snapshotted and is read by the builder, and no table is
     * cleared here.
     */
    public static void reportVideoStop2(PlaybackSettings playbackSettings, VideoConfigs videoConfigs, PlayerContainer.PlayerInfo playerInfo, JSONObject event, String sessionKey, HashMap<String, Object> extras, PlayerMediaInfo playerMediaInfo) {
        final boolean prepared = isPrepared(sessionKey);
        final Long startTime = startTimes.get(sessionKey);
        final int seekCount = getSeekCount(sessionKey);
        final int stallCount = getStallCount(sessionKey);
        final BusinessType businessType = resolveBusinessType(playbackSettings);
        final MediaModel2 media = getPlayerModel(playerInfo, sessionKey);
        final long currentTime = System.currentTimeMillis();
        Callable callback = () -> {
            return buildVideoStopReport(event, playerInfo, sessionKey, businessType, prepared, videoConfigs, media, startTime, seekCount, stallCount, playerMediaInfo, playbackSettings, extras, currentTime);
        };

        Callable callback2 = () -> {
            return buildVideoStopExtras(businessType, playbackSettings, sessionKey);
        };
        boolean writeLocal2 = playbackSettings != null && playbackSettings.shouldWriteLocal();
        SimReporterServiceProvider.getService().reportVideoStop(sessionKey, callback, extras, callback2, writeLocal2);

    }

    /**
     * Runs the action only while event convergence is off; the stop report uses it to leave out
     * gear names and the T_FEED audio bitrate when convergence is on.
     */
    private static void runIfNotConverged(Runnable runnable) {
        if (!PlayerSettingCenter.INSTANCE.getEnableEventsConverge()) {
            runnable.run();
        }
    }

    public static void reportVideoResume(String sessionKey) {
        SimReporterServiceProvider.getService().reportVideoOnResume(sessionKey, null);
    }

    /**
     * Stores the player's buffering total as the stall count; recordStallCount ignores a total of
     * 0 or less, leaving the previous value.
     */
    public static void recordBufferCount(String sessionKey, int bufferTimes2) {
        recordStallCount(sessionKey, bufferTimes2);
    }

    /**
     * Only the seek time goes to the service; the current position is not used.
     */
    public static void reportSeekStart2(String sessionKey, int seekTime, float curPosition) {
        SimReporterServiceProvider.getService().reportSeekStart(sessionKey, seekTime);
    }

    public static void reportEnginePlay(String sessionKey, JSONObject oneEngineLists) {
        SimReporterServiceProvider.getService().reportEngineOnePlay(sessionKey, oneEngineLists);
    }

    /**
     * Each finished seek raises the stored count by one, starting from 0 when the key has no
     * entry, so two seeks leave 2 for the stop report; hasCompleted is not consulted.
     */
    public static void reportSeekEnd2(String sessionKey, boolean hasCompleted) {
        int seekTimes = getSeekCount(sessionKey);
        seekTimes++;
        recordSeekCount(sessionKey, seekTimes);
        SimReporterServiceProvider.getService().reportSeekEnd(sessionKey);
    }

    private static boolean usePlaySessionIdV2() {
        return PlayerSettingCenter.INSTANCE.getShouldUsePlaySessionIdV2();
    }

    public static int getConfigRate(VideoConfigs videoConfigs, MediaModel2 playerModel) {
        if (playerModel != null && videoConfigs != null) {
            return videoConfigs.getConfigRate(playerModel);
        }
        return -1;
    }

    /**
     * Returns -1 when there is no model, no selected audio bitrate, or no quality type on it.
     */
    public static int getAudioQualityType(PlayerContainer.PlayerInfo playerInfo, String sessionKey) {
        MediaModel2 playerModel = getPlayerModel(playerInfo, sessionKey);
        if (playerModel == null) {
            return -1;
        } else {
            SimAudioBitrate audioBitrate = playerModel.getSelectedAudioBitrate();
            Integer audioQualityType = audioBitrate == null ? null : audioBitrate.getQualityType();
            return audioQualityType == null ? -1 : audioQualityType;
        }
    }

    /**
     * A DASH model with a selected audio bitrate reports that one. Otherwise, including DASH with
     * no selection, the first entry of the audio bitrate list is used, and an empty or missing
     * list gives 0.
     */
    public static int getAudioBitRate(MediaModel2 playerModel) {

        if (playerModel == null) return 0;

        SimAudioBitrate bitrate;
        if (playerModel.isDash() && playerModel.getSelectedAudioBitrate() != null) {
            bitrate = playerModel.getSelectedAudioBitrate();
        } else {
            if (playerModel.getAudioBitrates() == null || playerModel.getAudioBitrates().size() < 1) {
                return 0;
            }
            bitrate = playerModel.getAudioBitrates().get(0);
        }
        return bitrate.getBitRate();
    }

    private static String getConfigCodeString(VideoConfigs videoConfigs) {
        return String.valueOf(PlaybackReporter.getConfigFlag(videoConfigs));
    }

    /**
     * Returns null when there is no player or the player has no URL.
     */
    public static String getPlayUrl(PlayerContainer.PlayerInfo playerInfo) {

        String url = null;

        if (playerInfo != null) {
            url = playerInfo.getPlayUrl();
        }
        return url;
    }

    /**
     * Falls back to the URL stored on the SessionManager session for the model's URI when the
     * player gives none; null if both are missing.
     */
    private static String getPlayUrlOrSession(PlayerContainer.PlayerInfo playerInfo, MediaModel2 playerModel) {

        String url = null;

        if (playerInfo != null) {
            url = playerInfo.getPlayUrl();
        }

        if (url == null && playerModel != null) {
            Session session = SessionManager.getInstance().getSessionByUri(playerModel.getUri());
            if (session != null) {
                url = session.url;
            }
        }
        return url;
    }

    /**
     * Only the settings' common extras are collected for the stop event; businessType is not
     * consulted.
     */
    private static HashMap buildVideoStopExtras(BusinessType businessType, PlaybackSettings playbackSettings, String sessionKey) {
        HashMap extras = new HashMap();
        if (playbackSettings != null) {
            HashMap stats = playbackSettings.getCommonExtras(sessionKey);
            if (stats != null && !stats.isEmpty()) {
                extras.putAll(stats);
            }
        }
        return extras;
    }

    public static void reportVideoPlaying2(String sessionKey) {
        SimReporterServiceProvider.getService().reportVideoPlaying(sessionKey);
    }

    /**
     * Only counts above 0 are stored, so this path never writes 0; the zero entry comes from play
     * start.
     */
    private static void recordSeekCount(String key, int c) {
        if (key != null && c > 0) {
            seekCounts.put(key, c);
        }
    }

    /**
     * Reads what SessionManager records as playing for the model's source id: a DASH track, or a
     * progressive bitrate item. The result is 0 without a source id or record, and the render
     * report compares it with the selected bitrate.
     */
    public static int getPlayingBitRate(MediaModel2 playerModel) {
        int bitrate = 0;

        if (playerModel != null && !TextUtils.isEmpty(playerModel.getSourceId())) {
            if (playerModel.isDash()) {
                MediaTrack track = SessionManager.getInstance().getDashTrack(playerModel.getSourceId());
                bitrate = track == null ? 0 : track.getBitRate();
            } else {
                BitRateItem item = SessionManager.getInstance().getPlayingBitRate(playerModel.getSourceId());
                bitrate = item == null ? 0 : item.getBitRate();
            }
        }

        return bitrate;
    }

    /**
     * Looks the track up in SessionManager by the given string; the render report passes its
     * session key here. Returns -1 for an empty string or no track.
     */
    public static int getQualityTypeByUrl(final String url) {
        if (TextUtils.isEmpty(url)) return -1;
        MediaTrack track = SessionManager.getInstance().getTrack(url);
        if (track != null) {
            return track.getQualityType();
        }

        return -1;
    }

    /**
     * Gathers bitrate-selection data for the render report. Session values count only when the
     * session found by URI has the same source id as the model, and that match also writes the
     * player's current play bitrate into the session. A selected bitrate item that is a
     * VideoPlayer then overrides the calculated bitrate and supplies the model flag and compare
     * values. Its selection time and diff are used only when the session gave no diff string.
     */
    private static QualityInfo buildBitrateInfo(PlayerContainer.PlayerInfo playerInfo, MediaModel2 media) {

        if (media != null && playerInfo != null) {
            int calcBitrate = -1;
            int bitrate = -1;
            int audioBitrate = -1;
            long timeCostForSelectSDK = -1;
            String selectDiffStrForSDK = null;

            Session session = SessionManager.getInstance().getSessionByUri(media.getUri());
            if (session != null && TextUtils.equals(session.sourceId, media.getSourceId())) {
                session.playBitrate = playerInfo.getPlayBitrate();
                calcBitrate = (int) session.calcBitrate;
                bitrate = session.bitrate;
                audioBitrate = session.audioBitrate;
                timeCostForSelectSDK = session.timeCostForSelectSDK;
                selectDiffStrForSDK = session.selectDiffStrForSDK;
            }

            int playerIndex = -1;
            int codecType = -1;
            int renderType = -1;
            String engineKey = "";

            // The selection here is looked up by the model's source id, while the start report
            // looks it up by session key.
            BitRateItem item = SessionManager.getInstance().getSelectedBitRate(media.getSourceId());

            if (item instanceof VideoPlayer) {
                if (TextUtils.isEmpty(selectDiffStrForSDK)) {
                    timeCostForSelectSDK = ((VideoPlayer) item).selectTimeCost;
                    selectDiffStrForSDK = ((VideoPlayer) item).selectDiffStr;
                }
                calcBitrate = (int) ((VideoPlayer) item).calculatedBitRate;
                // use_model is 1 or 0 here, and stays -1 when the selected item is not a
                // VideoPlayer.
                playerIndex = (((VideoPlayer) item).useModel ? 1 : 0);
                codecType = ((VideoPlayer) item).compareFlags;
                renderType = ((VideoPlayer) item).compareResult;
                engineKey = ((VideoPlayer) item).compareInfo;
            }

            // A value still at -1 means no matching session supplied it, so the model's stream
            // bitrate fills in, and the audio bitrate is handled the same way below.
            if (bitrate < 0) {
                bitrate = getStreamBitRate(media);
            }

            if (audioBitrate < 0) {
                audioBitrate = getAudioBitRate(media);
            }

            QualityInfo ret = new QualityInfo(calcBitrate, bitrate, audioBitrate);
            ret.timeCostForSelectSDK = timeCostForSelectSDK;
            ret.selectDiffStr = selectDiffStrForSDK;
            ret.playerIndex = playerIndex;
            ret.codecType = codecType;
            ret.renderType = renderType;
            ret.engineKey = engineKey;

            return ret;
        }

        // Without a model or player this fallback leaves playerIndex and codecType at 0 rather
        // than -1, timeCostForSelectSDK at 0 and selectDiffStr null, unlike the path above.
        return new QualityInfo(-1, -1, -1);
    }

    /**
     * Holder for the values buildBitrateInfo returns; only the three bitrates come from the
     * constructor, and renderType and engineKey start at -1 and the empty string.
     */
    private static class QualityInfo {
        public int calcBitrate;
        public int bitrate;
        public int audioBitrate;
        public int playerIndex;
        public int codecType;
        public int renderType = -1;
        public String engineKey = "";
        public long timeCostForSelectSDK;
        public String selectDiffStr;

        public QualityInfo(int calcBitrate, int bitrate, int audioBitrate) {
            this.calcBitrate = calcBitrate;
            this.bitrate = bitrate;
            this.audioBitrate = audioBitrate;
        }
    }

    /**
     * Every report resolves its media model through the player by session key; no player means no
     * model, which sends most helpers to their fallbacks.
     */
    private static MediaModel2 getPlayerModel(PlayerContainer.PlayerInfo playerInfo, String sessionKey) {
        return playerInfo == null ? null : playerInfo.getVideoModel(sessionKey);
    }

    /**
     * "TT" when there is no player; otherwise the toString of the player's type.
     */
    private static String getPlayerType(PlayerContainer.PlayerInfo playerInfo) {
        String type = "TT";

        if (playerInfo != null) {
            type = playerInfo.getPlayerType().toString();
        }
        return type;
    }

    /**
     * Returns null when either argument is missing, and that null is passed on as the stop
     * report's request list.
     */
    public static List<CdnRequestInfo> getMediaList(VideoConfigs videoConfigs, MediaModel2 playerModel) {

        if (playerModel != null && videoConfigs != null) {
            return videoConfigs.getMediaList(playerModel);
        }
        return null;
    }

    private static void recordStallCount(String key, int c) {
        if (key != null && c > 0) {
            stallCounts.put(key, c);
        }
    }

    /**
     * Returns -1 when there is no player or the audio-bitrate query returns null.
     */
    private static long getAudioBitRateExtra(PlayerContainer.PlayerInfo playerInfo) {
        long audioBitRate = -1;

        if (playerInfo == null) {
            return audioBitRate;
        }

        Long ret = playerInfo.query(PlayerCommand.DefaultValueCommand.AudioBitrateCommand.INSTANCE);
        if (ret != null) {
            audioBitRate = ret;
        }
        return audioBitRate;
    }

    /**
     * Returns null when there is no model or no session for its URI.
     */
    public static MvmafInfo getMvmafInfo(MediaModel2 playerModel) {

        if (playerModel == null)
            return null;
        Session session = SessionManager.getInstance().getSessionByUri(playerModel.getUri());
        if (session != null) {
            return session.mvmaf;
        }

        return null;
    }

    /**
     * JSON array of the bitrates of the tracks SessionManager holds for the key, for example
     * "[1200000,800000]". An empty key gives "" but a key with no tracks gives null, and the
     * render report passes either on as is.
     */
    public static String getBitRateJson(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey))
            return "";
        List<MediaTrack> tracks = SessionManager.getInstance().getTracks(sessionKey);
        if (tracks != null && !tracks.isEmpty()) {
            JSONArray rateResult = new JSONArray();
            for (MediaTrack d : tracks) {
                rateResult.put(d.getBitRate());
            }
            return rateResult.toString();
        }
        return null;
    }

    /**
     * Returns false without VideoConfigs; otherwise the configs decide, even for a null model.
     */
    private static boolean isFlagEnabled(VideoConfigs videoConfigs, MediaModel2 playerModel) {

        return videoConfigs != null ? videoConfigs.isFlagEnabled(playerModel) : false;
    }

    /**
     * Returns 0 without a model or without a session for its URI; getViewHeight below follows the
     * same rule.
     */
    public static int getViewWidth(MediaModel2 playerModel) {
        if (playerModel == null)
            return 0;
        Session session = SessionManager.getInstance().getSessionByUri(playerModel.getUri());
        if (session != null) {
            return session.viewWidth;
        }
        return 0;
    }

    /**
     * Returns an empty string when there is no player or the codec-name query returns null.
     */
    private static String getAudioCodecName(PlayerContainer.PlayerInfo playerInfo) {

        String name = "";

        if (playerInfo == null) {
            return name;
        }
        String ret = playerInfo.query(PlayerCommand.DefaultValueCommand.AudioCodecNameCommand.INSTANCE);
        if (ret != null) {
            name = ret;
        }
        return name;
    }

    /**
     * Same rules as getBitRateJson, but collecting gear names: "" for an empty key, null when no
     * tracks exist.
     */
    public static String getGearNamesJson(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey))
            return "";
        List<MediaTrack> tracks = SessionManager.getInstance().getTracks(sessionKey);
        if (tracks != null && !tracks.isEmpty()) {
            JSONArray nameResult = new JSONArray();
            for (MediaTrack d : tracks) {
                nameResult.put(d.getGearName());
            }
            return nameResult.toString();
        }
        return null;
    }

    public static int getViewHeight(MediaModel2 playerModel) {
        if (playerModel == null)
            return 0;
        Session session = SessionManager.getInstance().getSessionByUri(playerModel.getUri());
        if (session != null) {
            return session.viewHeight;
        }
        return 0;
    }

    /**
     * Returns an empty string when there is no player or the profile query returns null.
     */
    private static String getAudioProfile(PlayerContainer.PlayerInfo playerInfo) {

        String profile = "";

        if (playerInfo == null) {
            return profile;
        }
        String ret = playerInfo.query(PlayerCommand.DefaultValueCommand.AudioCodecProfileNameCommand.INSTANCE);
        if (ret != null) {
            profile = ret;
        }
        return profile;
    }

    /**
     * Reads and then clears the select records, so each set is sent once and the next call finds
     * none. A non-empty list is serialized with Gson; otherwise the result is "".
     */
    private static String getBitRateSelectRecords(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey))
            return "";
        List<BitrateRecord> tracks = SessionManager.getInstance().getSelectRecords(sessionKey);
        SessionManager.getInstance().clearSelectRecords(sessionKey);
        if (tracks != null && !tracks.isEmpty()) {
            return new Gson().toJson(tracks);
        }
        return "";
    }

    /**
     * Returns -1 without a model or a session for its URI.
     */
    public static double getVqsOrigin(MediaModel2 playerModel) {
        if (playerModel == null)
            return -1;
        Session session = SessionManager.getInstance().getSessionByUri(playerModel.getUri());
        if (session != null) {
            return session.vqsOrigin;
        }

        return -1;
    }

    /**
     * Returns 0 for a null key, a missing entry or a null value; getStallCount below behaves the
     * same way.
     */
    private static int getSeekCount(String key) {
        if (key != null && seekCounts.containsKey(key)) {
            Integer ret = seekCounts.get(key);
            return ret != null ? ret : 0;
        }
        return 0;
    }

    private static int getStallCount(String key) {
        if (key != null && stallCounts.containsKey(key)) {
            Integer ret = stallCounts.get(key);
            return ret != null ? ret : 0;
        }

        return 0;
    }

    /**
     * Returns false for an empty key, a missing entry or a null value, so a stop before any first
     * frame reports success 0.
     */
    private static boolean isPrepared(String key) {
        boolean prepared = false;
        if (!TextUtils.isEmpty(key) && preparedFlags.containsKey(key)) {
            Boolean ret = preparedFlags.get(key);
            prepared = ret != null && ret;
        }

        return prepared;
    }

    /**
     * DASH models take gear names from getBitRates, others from getTracks. Returns "[]" when the
     * list is empty or missing, and null only without a model.
     */
    public static String getGearNames(MediaModel2 playerModel) {
        if (playerModel == null) {
            return null;
        }
        List<MediaTrack> trackList =
                playerModel.isDash() ?
                        playerModel.getBitRates() : playerModel.getTracks();
        JSONArray gearNames = new JSONArray();

        if (trackList != null && !trackList.isEmpty()) {

            for (int i = 0; i < trackList.size(); i++) {
                gearNames.put(trackList.get(i).getGearName());
            }
        }

        return gearNames.toString();
    }

    /**
     * Unlike getBitRateJson, this reads the model's own tracks and returns "[]" when there are
     * none, listing bitrates in track order.
     */
    public static String getBitRatesJson(MediaModel2 playerModel) {
        if (playerModel == null)
            return null;
        List<MediaTrack> tracks = playerModel.getTracks();
        JSONArray rateResult = new JSONArray();
        if (tracks != null && !tracks.isEmpty()) {
            for (MediaTrack d : tracks) {
                rateResult.put(d.getBitRate());
            }
        }
        return rateResult.toString();
    }

    /**
     * Maps the caller's key to SessionManager's play-session id, which is used for the V2
     * play-session field.
     */
    private static String getSessionKey(String oldKey) {
        String sessionKey = SessionManager.getInstance().getPlaySessionId(oldKey);
        return sessionKey;
    }

    /**
     * Same track choice as getGearNames, but returns null instead of an empty array when there are
     * no tracks, so the stop report then passes null to withExtraJson.
     */
    private static JSONArray getGearNameArray(MediaModel2 playerModel) {
        if (playerModel == null) {
            return null;
        }
        List<MediaTrack> trackList =
                playerModel.isDash() ?
                        playerModel.getBitRates() : playerModel.getTracks();
        JSONArray gearNames = null;

        if (trackList != null && trackList.size() > 0) {
            gearNames = new JSONArray();

            for (int i = 0; i < trackList.size(); i++) {
                gearNames.put(trackList.get(i).getGearName());
            }
        }

        return gearNames;
    }
}
