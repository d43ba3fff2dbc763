/*
 * Builds playback analytics reports for play start, first frame, buffering, stop and failure, and
 * hands each one to the reporter service from SimReporterServiceProvider. Each report method reads
 * its inputs right away: the holder's player, the media model looked up by group id, and the
 * stored start time. The report itself is built inside a Callable, so the service decides when it
 * is assembled. Two small static maps link one group's events: the start time becomes the fallback
 * play-session id, and the first-frame marker sets the stop report's success flag. The static
 * helpers at the end turn a nullable model or player into report fields with fixed fallback
 * values.
 */
package com.ss.android.ugc.aweme.simkit.impl.preload;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.GsonBuilder;
import com.ss.android.ugc.aweme.player.sdk.api.IPlayer;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.impl.player.PlayerHolder;
import com.ss.android.ugc.aweme.simreporter.BufferingReport;
import com.ss.android.ugc.aweme.simreporter.RenderReport;
import com.ss.android.ugc.aweme.simreporter.VideoPlayFailInfo;
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo;
import com.ss.android.ugc.aweme.simreporter.VideoPlayStopInfo;
import com.ss.android.ugc.aweme.simreporter.api.SimReporterServiceProvider;
import com.ss.android.ugc.aweme.simreporter.cpu.CpuUsageSampler;
import com.ss.android.ugc.aweme.simreporter.monitor.PlayerInfoMapper;
import com.ss.android.ugc.aweme.simreporter.player.SimReporterChecker;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager;
import com.ss.android.ugc.aweme.video.preload.PreloadProgress;
import com.ss.android.ugc.aweme.video.preload.PreloadSessionManager;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;
import com.ss.android.ugc.aweme.video.simplayer.metrics.PlayerMetrics;
import com.ss.android.ugc.playerkit.report.CodeReporter;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.PlayerConfigModel;
import com.ss.android.ugc.playerkit.model.PlayerRequest;
import com.ss.android.ugc.playerkit.model.CdnRequestInfo;
import com.ss.android.ugc.playerkit.model.DownloadInfo2;
import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.SimAudioBitrate;
import com.ss.android.ugc.playerkit.videoview.urlselector.VideoUrlProcessor2;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every member is static; the two maps and lastSourceTag are shared by all groups and all callers.
 */
public class PlaybackReporter {
    // Keeps only the 10 most recent entries.
    private static LinkedHashMap<String, Long> playStartTimes = new LinkedHashMap<String, Long>() {
        // LinkedHashMap calls this after each put. Returning true at 11 entries drops the
        // oldest-inserted group. Re-putting an existing key keeps its original insertion position,
        // so a restarted group can still be the next one evicted.
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            // Once a group is evicted, later reports fall back to the string "null" for its play
            // session unless the V2 session-id setting is on.
            return size() > 10;
        }
    };
    // Groups whose first frame was rendered; read and cleared when the stop report is built.
    private static LinkedHashMap<String, String> reportedKeys = new LinkedHashMap<String, String>() {
        // Same eviction rule as the start-time map, capped at 10 entries.
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // The value always equals the key, so only whether the key is present matters.
            return size() > 10;
        }
    };
    /**
     * -1 means no first-frame report has been built yet. Otherwise it holds the source tag of the
     * last one, whichever group it belonged to.
     */
    private static long lastSourceTag = -1;

    /**
     * Stores the current millis as this group's start time, replacing any earlier one, then
     * registers a start-report provider. Exceptions are swallowed unless SimReporterChecker is
     * enabled, in which case they are rethrown wrapped in a RuntimeException; the other try blocks
     * in this class follow the same pattern.
     */
    public static void reportPlayStart(PlayerHolder holder, String groupId, final int playTimes, final HashMap<String, Object> extraMap) {
        try {
            // Captured once, so the provider reports exactly the value stored in the map even if
            // it runs later or another start overwrites the entry.
            final Long playSessId = System.currentTimeMillis();
            playStartTimes.put(groupId, playSessId);

            final PlayerContainer.Player player = holder.player;
            // The model is looked up now, not when the provider runs; it is null when the holder
            // has no player.
            final MediaModel2 model = getPlayerModel(holder.player, groupId);
            Callable<VideoPlayStartInfo> provider = new Callable<VideoPlayStartInfo>() {
                @Override
                public VideoPlayStartInfo call() {
                    // Samples CPU usage when the start report is built; the first-frame path
                    // samples with true and later reads the last sampled value.
                    CpuUsageSampler.sampleCpuUsage(false);
                    VideoPlayStartInfo startInfo = new VideoPlayStartInfo.VideoPlayStartInfoBuilder()
                            .withGroupId(groupId)
                            .withAppId(SimApiCommon.getHostService().getAppId() + "")
                            .withAppVersion(SimApiCommon.getHostService().getAppVersion())
                            .withPlaySess(PlayerSettingCenter.INSTANCE.getShouldUsePlaySessionIdV2() ? SessionManager.getInstance().getPlaySessionId(groupId) : playSessId + "")
                            .withPreloaderType(PlayerSettings.getInstance().getPreloaderType())
                            .withIsHitCache(playTimes > 0 ? 1 : 0)
                            .withIsCacheCompleted(IVideoPreloadManager.getInstance().isCached(model) ? 1 : 0)
                            .withVideoDuration(model != null ? (int) model.getDuration() : -1)
                            .withAccess(SimApiCommon.getHostService().getAccess((Context) null))
                            .getStartInfo();
                    // The business type is only overridden when the holder has an extra provider.
                    if (holder.extraProvider != null) {
                        startInfo.setBusinessType(holder.extraProvider.getStartBusinessType(groupId));
                    }
                    // The caller's extras are added after all built-in fields.
                    startInfo.putAllCustom(extraMap);
                    return startInfo;
                }
            };

            // The service receives the provider rather than a finished report.
            SimReporterServiceProvider.getService().reportVideoPlayStart(groupId, provider);
        } catch (Exception e) {
            // Rethrowing is limited to when the checker is enabled; otherwise a reporting failure
            // never reaches the playback caller.
            if (SimReporterChecker.isEnabled()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Marks the group as having rendered a first frame, which reportPlayStop later reads as
     * success. It then registers a render-report supplier and a common-extras supplier with the
     * service.
     */
    public static void reportFirstFrame(PlayerHolder holder, int playBufferTime, PlayerRequest request, final HashMap<String, Object> extraMap) {
        try {
            String groupId = request.getKey();
            final String sourceId = request.getSourceId();
            Long playSessId = playStartTimes.get(groupId);
            // A first frame without a recorded start still gets a start time, so the fallback
            // session id is never "null" on this path.
            if (playSessId == null) {
                playStartTimes.put(groupId, playSessId = System.currentTimeMillis());
            }
            reportedKeys.put(groupId, groupId);
            // Sampled immediately, not inside the supplier; the render report reads the value
            // through getLastCpuUsage.
            CpuUsageSampler.sampleCpuUsage(true);

            final PlayerContainer.Player player = holder.player;
            final MediaModel2 model = getPlayerModel(holder.player, groupId);
            // playSessId may be reassigned above, so it isn't effectively final and needs this
            // final copy for the anonymous class to capture.
            final Long finalPlaySessId = playSessId;
            Callable<RenderReport> renderReportSupplier = new Callable<RenderReport>() {
                @Override
                public RenderReport call() {
                    Session session = null;
                    int session_calc_bitrate = -1;
                    long session_timeCostForSelectSDK = -1;
                    String session_selectDiffStrForSDK = null;
                    // Session-derived fields are only filled when a session exists for the model's
                    // URI and its sourceId matches the model's. Otherwise calc bitrate and time
                    // cost stay -1 and the diff string stays null.
                    if (model != null) {
                        session = SessionManager.getInstance().getSessionByUri(model.getUri());
                        if (session != null) {
                            if (TextUtils.equals(session.sourceId, model.getSourceId())) {
                                PlayerContainer.Player innerPlayer = player;
                                // Writes the player's current bitrate into the shared session
                                // object as a side effect of building the report.
                                session.playBitrate = innerPlayer != null ? innerPlayer.getPlayBitrate() : -1;
                                session_calc_bitrate = (int) session.calcBitrate;
                                session_timeCostForSelectSDK = session.timeCostForSelectSDK;
                                session_selectDiffStrForSDK = session.selectDiffStrForSDK;
                            }
                        }
                    }
                    // True only when a previous first-frame report exists and its tag differs. For
                    // example, a previous tag of 3 and a current tag of 5 give true, and the very
                    // first report gives false. The tag is updated when the supplier runs, so the
                    // comparison follows the order in which the service builds reports.
                    boolean sourceChanged = (lastSourceTag != -1 && lastSourceTag != request.getSourceTag());
                    lastSourceTag = request.getSourceTag();
                    // Platform fallback used when there is no player.
                    int plat = -1;

                    // Every player-derived field has a fallback of -1, -1.0F or "" when the holder
                    // has no player, so the report builds without one.
                    RenderReport renderReport = new RenderReport.RenderReportBuilder()
                            .withGroupId(groupId)
                            .withPreloadSize(getPreloadSize(model))
                            .withBitrate(getBitrate(model))
                            .withVideoQuality(getVideoQualityType(model))
                            .withAudioBitrate(getAudioBitrate(model))
                            .withAudioQuality(getAudioQualityType(model))
                            .withBitrateSet(getBitrateListJson(model))
                            .withBitrateArray(getBitrateArrayJson(model))
                            .withVideoDuration(player != null ? player.getDuration() : -1.0F)
                            .withPlayBitrate(player != null ? (int) player.getPlayBitrate() : -1)
                            .withPreloadEnabled(PlayerSettings.getInstance().isPreloadEnabled() ? 1 : 0)
                            .withPreloaderType(PlayerSettings.getInstance().getPreloaderType())
                            .withCalcBitrate(session_calc_bitrate)
                            .withTimeCostForSelect(session_timeCostForSelectSDK)
                            .withSelectDiff(session_selectDiffStrForSDK)
                            .withDecoderType(player != null ? player.getDecoderType() : -1)
                            .withDecoderName(player != null ? player.getDecoderName() : "")
                            .withFps(player != null ? (int) player.getFps() : -1)
                            .withCpuUsage(CpuUsageSampler.getLastCpuUsage() != null ? CpuUsageSampler.getLastCpuUsage() : -1)
                            .withAccess(SimApiCommon.getHostService().getAccess((Context) null))
                            .withPlayBufferTime(playBufferTime >= 0 ? playBufferTime / 1000 : playBufferTime)
                            .withPreloadSpeed(getPreloadSpeed(groupId, playBufferTime))
                            .withRenderType(player != null ? player.getRenderType() : -1)
                            .withPreloadStrategy(PlayerSettings.getInstance().getPreloadStrategy())
                            .withPlatform(player != null ? player.getPlatform() : plat)
                            .withPreRenderEnabled(PlayerSettings.getInstance().isPreRenderEnabled() ? 1 : 0)
                            .withSourceId(sourceId)
                            .withPlayerType(SimKitEntry.getInstance().getPlayerType())
                            .withPlaySess(PlayerSettingCenter.INSTANCE.getShouldUsePlaySessionIdV2() ? SessionManager.getInstance().getPlaySessionId(groupId) : finalPlaySessId + "")
                            .withSuperResolution(getPlayingFlag(player))
                            .withSourceChanged(sourceChanged)
                            .withPlayScene(request.getPlayScene())
                            .withPlayTag(request.getPlayTag())
                            .withFileFormat(getFileFormat(model))
                            .withSessionScene(SessionManager.getInstance().getSessionScene(groupId))
                            .withSessionTag(SessionManager.getInstance().getSessionTag(groupId))
                            .withFirstFrameCost(Float.valueOf(SessionManager.getInstance().getFirstFrameCost(groupId)))
                            .withEventTimes(SessionManager.getInstance().getEventTimes(groupId))
                            .build();
                    // The render business type comes from the optional extra provider keyed by
                    // group.
                    if (holder.extraProvider != null) renderReport.setBusinessType(holder.extraProvider.getRenderBusinessType(groupId));
                    renderReport.putAllCustom(extraMap);
                    return renderReport;
                }
            };

            // Supplies the provider's common extras lazily; it returns null when the holder has no
            // extra provider.
            Callable<HashMap<String, Object>> extraMapSupplier = new Callable<HashMap<String, Object>>() {
                @Override
                public HashMap<String, Object> call() {
                    if (holder.extraProvider != null) {
                        return holder.extraProvider.getCommonExtras(groupId);
                    }
                    return null;
                }
            };

            // Both the caller's extras and the lazy common-extras supplier are handed to the
            // service along with the render supplier.
            SimReporterServiceProvider.getService().reportRenderFirstFrame(groupId, renderReportSupplier, extraMap, extraMapSupplier, true);
        } catch (Exception e) {
            if (SimReporterChecker.isEnabled()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Reads the stored start time but changes no shared state. The start flag only goes to the
     * service, while effective is both passed to the service and written into the report.
     */
    public static void reportBuffering(PlayerHolder holder, final String groupId, final boolean start, final boolean effective, final HashMap<String, Object> extras) {
        try {
            final Long playSessId = playStartTimes.get(groupId);
            final PlayerContainer.Player player = holder.player;
            final MediaModel2 model = getPlayerModel(holder.player, groupId);
            Callable<BufferingReport> provider = new Callable<BufferingReport>() {
                @Override
                public BufferingReport call() {
                    PreloadProgress preloadProgress = IVideoPreloadManager.getInstance().getPreloadProgressInfo(model);
                    BufferingReport.BufferingReportBuilder builder = new BufferingReport.BufferingReportBuilder();
                    // Cache averages are only set when progress info exists. For example,
                    // cachedSize 3000, downloadedSize 4500 and count 3 give 1000.0 and 1500.0.
                    if (preloadProgress != null) {
                        builder.withAvgCachedSize(Double.valueOf((1.0f * preloadProgress.cachedSize) / preloadProgress.count))
                                .withAvgDownloadedSize(Double.valueOf((1.0f * preloadProgress.downloadedSize) / preloadProgress.count))
                                .withCount(Integer.valueOf(preloadProgress.count));
                    }
                    BufferingReport report = builder.withEffective(effective)
                            .withPlaySess(PlayerSettingCenter.INSTANCE.getShouldUsePlaySessionIdV2() ? SessionManager.getInstance().getPlaySessionId(groupId) : playSessId + "")
                            .withPlayPosition(player.getPlayPosition())
                            .withPlayedDuration(player.getPlayedDuration())
                            .withSimKitPlayerType(SimKitEntry.getInstance().getPlayerType())
                            .withPlayerType(player.getPlayerType().toString())
                            .withIsPreloaded(IVideoPreloadManager.getInstance().isCached(model) ? 1 : 0)
                            .build();
                    if (holder.extraProvider != null) {
                        // The extra map from the provider depends on both the group and whether
                        // the buffering was effective.
                        report.setExtraMap(holder.extraProvider.getBufferingExtraMap(groupId, effective));
                    }
                    report.putAllCustom(extras);
                    return report;
                }
            };
            // The service receives both flags and decides what to do with the provider.
            SimReporterServiceProvider.getService().reportVideoBuffering(groupId, effective, start, provider);
        } catch (Exception e) {
            if (SimReporterChecker.isEnabled()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * These three forwarders have no try block, so any exception from the service reaches the
     * caller whether or not the checker is enabled.
     */
    public static void reportPause(String groupId) {
        SimReporterServiceProvider.getService().reportVideoPause(groupId, null);
    }

    public static void reportResume(String groupId) {
        SimReporterServiceProvider.getService().reportVideoOnResume(groupId, null);
    }

    public static void reportPlaying(String groupId) {
        SimReporterServiceProvider.getService().reportVideoPlaying(groupId);
    }

    /**
     * Builds the stop report, including the success flag taken from the first-frame marker, and
     * clears that marker when the report is built.
     */
    public static void reportPlayStop(PlayerHolder holder, String groupId, final HashMap<String, Object> extraMap) {
        try {
            // The builder is created before the provider, so each run of the provider fills the
            // same builder instance.
            VideoPlayStopInfo.Builder builder = new VideoPlayStopInfo.Builder();

            final Long playSessId = playStartTimes.get(groupId);
            final PlayerContainer.Player player = holder.player;
            final MediaModel2 model = getPlayerModel(holder.player, groupId);

            Callable<VideoPlayStopInfo> provider = new Callable<VideoPlayStopInfo>() {
                @Override
                public VideoPlayStopInfo call() {
                    boolean superResolution = player != null && player.isSuperResolution();
                    // Without a player the fail reason is -1 and the float read for index 12
                    // defaults to 1; that float is reported through withPlaybackSpeed.
                    int srFailReason = player == null ? -1 : (int) player.getFloatValue(11);
                    float avgVqScore = player == null ? 1f : player.getFloatValue(12);

                    // Stays null when there is no model or no tracks. For example, two tracks with
                    // gear names a and b give ["a","b"].
                    JSONArray arr = null;
                    if (model != null) {
                        List<MediaTrack> list = model.getBitRates();
                        if (list != null && list.size() > 0) {
                            arr = new JSONArray();
                            for (MediaTrack item : list) {
                                arr.put(item.getGearName());
                            }
                        }
                    }

                    IPlayer.PlayerStats playerStats = player != null ? player.getStats() : null;

                    // Default metrics are used when there is no player. holder.player is read
                    // again at build time instead of the captured player.
                    PlayerMetrics metrics = new PlayerMetrics();
                    if (holder.player != null) metrics = holder.player.getMetrics(groupId);

                    // Success is 1 only when reportFirstFrame marked this group and no earlier
                    // stop report has cleared the marker.
                    VideoPlayStopInfo videoPlayStopInfo = builder.withSuccess(reportedKeys.containsKey(groupId) ? 1 : 0)
                            .withCurCacheSize((long) getPreloadPercent(model))
                            .withSuperResolution(superResolution ? 1 : 0)
                            .withSrFailReason(srFailReason)
                            .withPlaybackSpeed(avgVqScore)
                            .withStartupTime(IVideoPreloadManager.getInstance().getStartupTime())
                            .withBusinessType(PlayerInfoMapper.INSTANCE.map(playerStats != null ? playerStats.playerInfo : null))
                            .withRequests(getCacheRanges(model))
                            .withPlaySess(PlayerSettingCenter.INSTANCE.getShouldUsePlaySessionIdV2() ? SessionManager.getInstance().getPlaySessionId(groupId) : playSessId + "")
                            .withExtraJson(arr)
                            .withBitrateLevel(metrics.getBitrateLevel())
                            .withBufferTime(metrics.getBufferTime())
                            .withRenderTime(metrics.getRenderTime())
                            .withLoadTime(metrics.getLoadTime())
                            .withBlockTime(metrics.getBlockTime())
                            .withVideoWidth(metrics.getVideoWidth())
                            .withVideoHeight(metrics.getVideoHeight())
                            .withDownloadInfos(getPreloadBlocks(model))
                            .getStopInfo();
                    // Cleared when the report is built, not when reportPlayStop is called. A
                    // second stop for the group without a new first frame reports 0.
                    reportedKeys.remove(groupId);
                    if (holder.extraProvider != null) {
                        videoPlayStopInfo.setBusinessType(holder.extraProvider.getStopBusinessType(groupId));
                    }
                    videoPlayStopInfo.putAllCustom(extraMap);
                    return videoPlayStopInfo;
                }
            };

            Callable<HashMap<String, Object>> extraMapSupplier = new Callable<HashMap<String, Object>>() {
                @Override
                public HashMap<String, Object> call() {
                    if (holder.extraProvider != null) {
                        return holder.extraProvider.getCommonExtras(groupId);
                    }
                    return null;
                }
            };

            SimReporterServiceProvider.getService().reportVideoStop(groupId, provider, extraMap, extraMapSupplier, true);
        } catch (Exception e) {
            if (SimReporterChecker.isEnabled()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds a failure report from the config model's error fields plus preload and player
     * details. The config model is dereferenced inside the provider, so it must be non-null.
     */
    public static void reportPlayFailed2(PlayerHolder holder, PlayerConfigModel playerConfigModel, String groupId, final HashMap<String, Object> extraMap) {
        try {
            final VideoPlayFailInfo.VideoPlayFailInfoBuilder builder = new VideoPlayFailInfo.VideoPlayFailInfoBuilder();
            final PlayerConfigModel model = playerConfigModel;
            final String key = groupId;

            final Long playStartMills = playStartTimes.get(groupId);
            final PlayerContainer.Player player = holder.player;
            final MediaModel2 mediaModel = getPlayerModel(holder.player, groupId);
            Callable<VideoPlayFailInfo> provider = new Callable<VideoPlayFailInfo>() {
                @Override
                public VideoPlayFailInfo call() {
                    // The same error code fills both the error code and the internal code fields.
                    // The surface diff value is appended to the error text after ",
                    // surface_diff_".
                    VideoPlayFailInfo failInfo = builder.withErrorCode(String.valueOf(model.errorCode))
                            .withErrorInternalCode(String.valueOf(model.errorCode))
                            .withErrorInfo(model.errorInfo + ", surface_diff_" + model.surfaceDiff)
                            .withGroupId(key)
                            .withVideoId(CodeReporter.currentCode)
                            .withBytevc1(String.valueOf(model.bytevc1))
                            .withIsDash(String.valueOf(model.isDash ? 1 : 0))
                            .withCacheSize((long) getPreloadPercent(mediaModel))
                            .withVideoSize(getPreloadSize(mediaModel))
                            .withInternetSpeed(String.valueOf(SimKitEntry.getInstance().getPlayerType()))
                            .withVideoDuration(player != null ? player.getDuration() : -1L)
                            .withPlayUrl(getSourceUrl(player))
                            .withPlayerType(player != null ? player.getPlayerType().toString() : null)
                            .withPlaySess(PlayerSettingCenter.INSTANCE.getShouldUsePlaySessionIdV2() ? SessionManager.getInstance().getPlaySessionId(key) : playStartMills + "")
                            .getFailInfo();

                    if (holder.extraProvider != null) {
                        failInfo.setExtraMap(holder.extraProvider.getFailExtraMap(key, model.errorCode));
                    }

                    // CDN details are only added when both a player and a model exist.
                    if (player != null && mediaModel != null) {
                        long duration = player.getDuration();
                        String playUrl = player.getPlayUrl();

                        Session session = SessionManager.getInstance().getSessionByUri(mediaModel.getUri());
                        // A non-positive player duration falls back to the model's duration, e.g.
                        // 0 becomes the model's value.
                        if (duration <= 0) {
                            duration = mediaModel.getDuration();
                        }
                        // A missing player URL falls back to the session's URL when a session is
                        // found for the model's URI.
                        if (playUrl == null && session != null) {
                            playUrl = session.url;
                        }

                        builder.withVideoDuration(duration).withPlayUrl(playUrl);
                        // Reports 1 when VideoUrlProcessor2 judges the URL expired for the model's
                        // select and expire times, else 0.
                        failInfo.putCustom("is_cdn_expired",
                                VideoUrlProcessor2.isExpired(playUrl, mediaModel.getSelectTime(), mediaModel.getExpireTime()) ? 1 : 0);
                        // The candidate count is 0 when no session is found.
                        failInfo.putCustom("cdn_url_num", session != null ? session.cdnUrlCandidatesNum : 0);
                    }

                    failInfo.putAllCustom(extraMap);

                    return failInfo;
                }
            };

            // Uses the same common-extras lookup as the other report suppliers, keyed by this
            // group.
            Callable<HashMap<String, Object>> extraMapSupplier = new Callable<HashMap<String, Object>>() {
                @Override
                public HashMap<String, Object> call() {
                    if (holder.extraProvider != null) {
                        return holder.extraProvider.getCommonExtras(key);
                    }
                    return null;
                }
            };

            SimReporterServiceProvider.getService().reportPlayFailed(groupId, provider, extraMap, extraMapSupplier, true);
        } catch (Exception e) {
            if (SimReporterChecker.isEnabled()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns 1 only when there is a player and it reports super resolution; otherwise 0.
     */
    public static int getPlayingFlag(PlayerContainer.Player player) {
        if (player != null && player.isSuperResolution()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 when there is no preload session or the buffer time is 0 or less. Otherwise the
     * session speed is truncated to int, e.g. 512.9 becomes 512.
     */
    public static int getPreloadSpeed(String groupId, int playBufferTime) {
        PreloadSessionManager.PreloadSession session = PreloadSessionManager.getInstance().getSession(groupId);
        if (session != null && playBufferTime > 0) {
            return (int) session.speed;
        } else {
            return -1;
        }
    }

    /**
     * For a cached model this returns the preload manager's status. Otherwise it returns -1 when a
     * preload session exists for the group and -2 when none does.
     */
    public static int getPreloadStatus(String groupId, MediaModel2 model) {
        if (IVideoPreloadManager.getInstance().isCached(model)) {
            return IVideoPreloadManager.getInstance().getPreloadStatus(model);
        } else {
            PreloadSessionManager.PreloadSession session = PreloadSessionManager.getInstance().getSession(groupId);
            return session == null ? -2 : -1;
        }
    }

    /**
     * The cache size is looked up by the model's URL key; the result is 0 without a model.
     */
    public static long getPreloadSize(MediaModel2 model) {
        return model != null ? IVideoPreloadManager.getInstance().getCacheSizeByKey(model.getUrlKey()) : 0;
    }

    /**
     * Picks the bitrate in order: the selected DASH video bitrate for DASH models, the selected
     * video bitrate otherwise, then the first entry of the bitrate list, then 0. A DASH model with
     * no selected bitrate falls through to the list.
     */
    public static int getBitrate(MediaModel2 model) {
        if (model == null) return 0;
        int bitrate;
        if (model.isDash()) {
            if (model.getDashVideoBitrate() != null) {
                bitrate = model.getDashVideoBitrate().getBitRate();
                return bitrate;
            }
        } else if (model.getVideoBitrate() != null) {
            bitrate = model.getVideoBitrate().getBitRate();
            return bitrate;
        }
        bitrate = 0;
        // With a list of [800000, 1200000] and no selection, the result is 800000.
        if (model.getBitRates() != null && model.getBitRates().size() >= 1) {
            bitrate = model.getBitRates().get(0).getBitRate();
        }
        return bitrate;
    }

    /**
     * Only DASH models use the selected audio bitrate. Other models always take the first audio
     * list entry, or 0 when the list is empty.
     */
    public static int getAudioBitrate(MediaModel2 model) {
        if (model == null) return 0;
        int bitrate;
        if (model.isDash() && model.getSelectedAudioBitrate() != null) {
            bitrate = model.getSelectedAudioBitrate().getBitRate();
            return bitrate;
        }
        bitrate = 0;
        if (model.getAudioBitrates() != null && model.getAudioBitrates().size() >= 1) {
            bitrate = model.getAudioBitrates().get(0).getBitRate();
        }
        return bitrate;
    }

    /**
     * Returns -1 when there is no model, no selected item, or no quality type on it. DASH decides
     * which selected bitrate is read.
     */
    public static int getVideoQualityType(MediaModel2 model) {
        if (model == null) {
            return -1;
        }
        BitRateItem item = model.isDash() ? model.getDashVideoBitrate() : model.getVideoBitrate();
        Integer q = item == null ? null : item.getQualityType();
        return q == null ? -1 : q.intValue();
    }

    /**
     * Unlike getAudioBitrate, this reads the selected audio bitrate whether or not the model is
     * DASH.
     */
    public static int getAudioQualityType(MediaModel2 model) {
        if (model == null) {
            return -1;
        }
        SimAudioBitrate item = model.getSelectedAudioBitrate();
        Integer q = item == null ? null : item.getQualityType();
        return q == null ? -1 : q.intValue();
    }

    /**
     * Returns null without a model. Returns "" when there are no tracks or the JSON cannot be
     * re-parsed. Otherwise the tracks are serialized by Gson with the track exclusion strategy,
     * then checked as a JSON array.
     */
    public static String getBitrateListJson(MediaModel2 model) {
        if (model == null) {
            return null;
        }
        List<MediaTrack> tracks = model.getBitRates();
        JSONArray arr = null;
        if (tracks != null && !tracks.isEmpty()) {
            try {
                arr = new JSONArray(new GsonBuilder().setExclusionStrategies(new ExclusionStrategy[]{new MediaTrack.SimBitrateAdapter()}).create().toJson(tracks));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr != null ? arr.toString() : "";
    }

    /**
     * Returns null without a model and "[]" for no tracks; for example, tracks of 1000 and 2000
     * give "[1000,2000]".
     */
    public static String getBitrateArrayJson(MediaModel2 model) {
        if (model == null) {
            return null;
        }
        List<MediaTrack> MediaTrack = model.getBitRates();
        JSONArray arr = new JSONArray();
        if (MediaTrack != null && !MediaTrack.isEmpty()) {
            for (MediaTrack item : MediaTrack) {
                arr.put(item.getBitRate());
            }
        }
        return arr.toString();
    }

    /**
     * Returns "dash" or "mp4" depending on the model's DASH flag, or null without a model.
     */
    public static String getFileFormat(MediaModel2 model) {
        if (model != null) {
            String fileFormat = model.isDash() ? "dash" : "mp4";
            return fileFormat;
        }
        return null;
    }

    /**
     * Returns -1 without a model; callers cast the result to long for the cache-size fields.
     */
    public static int getPreloadPercent(MediaModel2 model) {
        return model != null ? IVideoPreloadManager.getInstance().getPreloadProgress(model) : -1;
    }

    /**
     * Returns null without a model; otherwise the preload manager's CDN request records for it.
     */
    public static List<CdnRequestInfo> getCacheRanges(MediaModel2 model) {
        return model != null ? IVideoPreloadManager.getInstance().getCdnRequestInfos(model) : null;
    }

    /**
     * Returns null without a model; otherwise the preload manager's download records for it.
     */
    public static List<DownloadInfo2> getPreloadBlocks(MediaModel2 model) {
        return model != null ? IVideoPreloadManager.getInstance().getDownloadInfos(model) : null;
    }

    /**
     * Returns null when there is no player; the failure report may replace a null URL with the
     * session's URL.
     */
    public static String getSourceUrl(PlayerContainer.Player player) {
        return player != null ? player.getPlayUrl() : null;
    }

    /**
     * Every report resolves its model through this lookup by group id; without a player every
     * model-based field takes its fallback.
     */
    private static MediaModel2 getPlayerModel(PlayerContainer.Player player, String groupId) {
        return player == null ? null : player.getVideoModel(groupId);
    }
}
