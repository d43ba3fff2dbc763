/*
 * Turns a SimPlayRequest into the PlayData a player is prepared with. The request's video model
 * data is parsed through DashVideoModelHelper; if no model with a video ref comes back, the result
 * is null. Otherwise a PlayData is filled from the request, its player extra and play context, and
 * the experiment values exposed by VideoConfigCenter. Side effects along the way: the request's
 * media model gets the video id and info attached, the session maps the source id to the video id,
 * and the shared first-play flag is cleared.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.PlayerLog;
import com.ss.android.ugc.aweme.player.sdk.control.VideoModelImpl;
import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;
import com.ss.android.ugc.aweme.video.config.VideoConfigCenter;
import com.ss.android.ugc.aweme.video.simplayer.SimPlayRequest;
import com.ss.android.ugc.aweme.video.simplayer.SimPlayerUtils;
import com.ss.android.ugc.playerkit.CodecUtils;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.MediaSource;
import com.ss.android.ugc.playerkit.model.PlayData;
import com.ss.android.ugc.playerkit.model.PlayerSettings;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource;
import com.ss.ttvideoengine.model.VideoModel;

public class PrepareDataBuilder {
    /**
     * Called anew for every setting read below rather than held in a local.
     */
    private static IPlayerExperiment getExperiment() {
        MethodCollector.i(39827);
        IPlayerExperiment experiment = VideoConfigCenter.getInstance().getExperiment();
        MethodCollector.o(39827);
        return experiment;
    }

    public static PlayData createPrepareData(SimPlayRequest request) {
        MethodCollector.i(39868);
        boolean asyncPrepare = getExperiment().enableAsyncPrepare();
        PlayerSource source = request.getSource();
        MediaModel2 mediaModel = source.getMediaModel();
        // The detail log runs only when a media model exists and the string-builder optimization
        // setting is off.
        if (!(mediaModel == null || PlayerSettingCenter.getOpenStringBuilderOptimize())) {
            PlayerLog.log("SimPlayerHelper", "createNormalPrepareData bit_rate_audio " + mediaModel.getBitRateAudio() + " meta " + mediaModel.getMeta() + " aid " + mediaModel.getAid());
        }
        String sourceId = source.getSourceId();
        VideoModel videoModel = DashVideoModelHelper.INSTANCE.getVideoModel(request.getSource().getVideoModelData());
        PlayData playData = null;
        // Null is returned when no VideoModel or no video ref is obtained, so callers must handle
        // a null PlayData.
        if (videoModel != null && videoModel.getVideoRef() != null) {
            // The uri prefers the media model's own uri and falls back to the video id from the
            // video ref.
            String uri = request.getSource().getMediaModel() != null ? request.getSource().getMediaModel().getUri() : videoModel.getVideoRef().mVideoId;
            String videoId = videoModel.getVideoRef().mVideoId;
            boolean hasByteVc1Codec = hasByteVc1Codec(videoModel);
            if (request.getSource().getMediaModel() != null) {
                request.getSource().getMediaModel().setVideoId(videoId);
                request.getSource().getMediaModel().setVideoInfo(request.getSource().getVideoInfo());
                request.getSource().getMediaModel().setMediaInfo(request.getSource().getVideoModelData());
            }
            SessionManager.getInstance().bindVideoId(sourceId, videoId);
            // The global SR setting is only a default: a present player extra overrides it with
            // its own isSrEnabled value, true or false.
            boolean openSrForAllScene = PlayerSettingCenter.INSTANCE.getOpenSrForAllScene();
            if (request.getPlayerExtra() != null) {
                openSrForAllScene = request.getPlayerExtra().isSrEnabled();
            }
            // The bytevc1 check result goes in through CodecUtils.booleanToIndex, and
            // request.isPrepareOnly() is passed negated.
            PlayData playData2 = new PlayData(null, null, SimApiCommon.getContext(), sourceId, request.getSurface(), request.getPlayContext(), false, CodecUtils.booleanToIndex(hasByteVc1Codec), PlayerSettings.getInstance().getDefaultConfig(), null, uri, true, !request.isPrepareOnly(), asyncPrepare, getExperiment().enableTextureRender());
            playData2.renderType = getExperiment().getRenderType();
            playData2.decodeType = SimPlayerUtils.getDecodeType();
            playData2.playScene = request.getPlayScene();
            MediaSource mediaSource = new MediaSource();
            // HDR stays off unless a player extra asks for it; this flag and the SR choice both
            // feed the bitrate selection below.
            boolean hdrEnabled = request.getPlayerExtra() != null ? request.getPlayerExtra().enableHdr() : false;
            mediaSource.videoModel = new VideoModelImpl(videoModel);
            mediaSource.bitrateSelection = SimPlayerUtils.selectBitrate(mediaModel, mediaSource.videoModel, hdrEnabled, openSrForAllScene, true, request.getPlayScene());
            mediaSource.networkTimeout = getExperiment().getNetworkTimeout();
            mediaSource.readTimeout = getExperiment().getReadTimeout();
            mediaSource.openTimeout = getExperiment().getOpenTimeout();
            mediaSource.preloadSize = getExperiment().getPreloadSize();
            mediaSource.preloadDuration = getExperiment().getPreloadDuration();
            mediaSource.cacheSize = getExperiment().getCacheSize();
            mediaSource.cacheDuration = getExperiment().getCacheDuration();
            mediaSource.retryCount = getExperiment().getRetryCount();
            mediaSource.retryInterval = getExperiment().getRetryInterval();
            mediaSource.startBufferSize = getExperiment().getStartBufferSize();
            // Dash buffer bounds are set only for dash sources; other sources keep whatever
            // MediaSource starts with.
            if (request.getSource().isDash()) {
                mediaSource.dashMinBuffer = getExperiment().getDashMinBuffer();
                mediaSource.dashMaxBuffer = getExperiment().getDashMaxBuffer();
            }
            playData2.mediaSource = mediaSource;
            boolean reuseEnabled = false;
            // Pre-render and reuse are each enabled only when their experiment mode equals exactly
            // 1; any other mode leaves them off.
            playData2.preRenderEnabled = getExperiment().getPreRenderMode() == 1;
            if (getExperiment().getReuseMode() == 1) {
                reuseEnabled = true;
            }
            playData2.reuseEnabled = reuseEnabled;
            playData2.codecStrategy = VideoConfigCenter.getInstance().getPlayerConfig().getCodecStrategy();
            playData2.startTime = request.getStartTime();
            // Tag resolution order: the request's tag first, then the play context's tag, then
            // "nor" if SimPlayerUtils reports this as the first play.
            if (!TextUtils.isEmpty(request.getTag())) {
                playData2.tag = request.getTag();
            }
            if (TextUtils.isEmpty(playData2.tag) && request.getPlayContext() != null && !TextUtils.isEmpty(request.getPlayContext().getTag())) {
                playData2.tag = request.getPlayContext().getTag();
            }
            // The first-play flag is cleared on the first prepare even when a tag is already set,
            // so "nor" can be applied at most once.
            if (SimPlayerUtils.isFirstPlay()) {
                SimPlayerUtils.setFirstPlay(false);
                if (TextUtils.isEmpty(playData2.tag)) {
                    playData2.tag = "nor";
                }
            }
            // The sub-tag follows the same request-then-play-context order, but with no default.
            if (!TextUtils.isEmpty(request.getSubTag())) {
                playData2.subTag = request.getSubTag();
            }
            if (TextUtils.isEmpty(playData2.subTag) && request.getPlayContext() != null && !TextUtils.isEmpty(request.getPlayContext().getSubTag())) {
                playData2.subTag = request.getPlayContext().getSubTag();
            }
            // Clip bounds are copied only when a clip range exists; otherwise hasClipRange is left
            // untouched.
            if (request.getPlayerExtra() != null && request.getPlayerExtra().getClipRange() != null) {
                playData2.hasClipRange = true;
                playData2.clipStart = request.getPlayerExtra().getClipRange().getStart();
                playData2.clipEnd = request.getPlayerExtra().getClipRange().getEnd();
            }
            // enterFrom is also used a few steps below to pick the experiment's per-entry config.
            playData2.enterFrom = request.getSource().getEnterFrom();
            if (request.getSource() != null) {
                playData2.expSf = SimPlayerUtils.getExtra(request.getSource(), "exp_sf");
            }
            playData2.volumeLoudnessTarget = getExperiment().getVolumeLoudnessTarget();
            playData2.setVolumeBalance(getExperiment().getVolumeBalance());
            StringBuilder sb2 = new StringBuilder();
            sb2.append(" createDashPrepareData volumeLoudnessTarget ");
            sb2.append(playData2.volumeLoudnessTarget);
            Log.d("VolumeUnity", sb2.toString());
            playData2.loudnessMode = getExperiment().getLoudnessMode();
            playData2.enterFromConfig = getExperiment().getConfigForEnterFrom(request.getSource().getEnterFrom());
            // Codec buffer size and thread count are looked up by playData2.codecType as it stands
            // after construction.
            playData2.codecBufferSize = VideoConfigCenter.getInstance().getPlayerConfig().getCodecBufferSize(playData2.codecType);
            playData2.codecThreadCount = VideoConfigCenter.getInstance().getPlayerConfig().getCodecThreadCount(playData2.codecType);
            playData2.priority = request.getSource().getPriority();
            playData2.audioProcessType = getExperiment().getAudioProcessType();
            playData2.audioProcessLevel = getExperiment().getAudioProcessLevel();
            playData = playData2;
        }
        MethodCollector.o(39868);
        return playData;
    }

    /**
     * Scans linearly for an exact, case-sensitive "bytevc1" entry; TextUtils.equals copes with
     * null entries. Example: codecs {"h264", "bytevc1"} stops at index 1 with true, while a null
     * model, a null codec array or {"BYTEVC1"} gives false.
     */
    public static boolean hasByteVc1Codec(VideoModel videoModel) {
        MethodCollector.i(39907);
        boolean z = false;
        if (videoModel == null || videoModel.getCodecs() == null) {
            MethodCollector.o(39907);
            return false;
        }
        String[] codecs = videoModel.getCodecs();
        int length = codecs.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (TextUtils.equals(codecs[i], "bytevc1")) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        MethodCollector.o(39907);
        return z;
    }
}
