/*
 * Adapts an engine VideoModel to the player's IVideoModel2 interface, reading everything from the
 * model's VideoRef. Construction registers each stream with the shared CacheKeyIndex under the
 * video id. Queries resolve a track's resolution by file id, pick a best resolution from cached
 * data or a preference, and build a DASH track list pairing each video stream with an audio stream
 * chosen by a settings-driven mode. The sorted audio list and the built track list are kept in
 * fields for later calls, so findBestResolution sees audio pairings only after the track list
 * exists. Every return path closes its MethodCollector.i with a matching o.
 */
package com.ss.android.ugc.aweme.video.preload.enginepreloader;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.model.DashTrackInfo;
import com.ss.android.ugc.aweme.player.sdk.model.IResolution;
import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2;
import com.ss.android.ugc.playerkit.CodecUtils;
import com.ss.android.ugc.playerkit.cache.CacheKeyIndex;
import com.ss.android.ugc.playerkit.cache.Resolution2;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.simapicommon.model.SimFileInfo;
import com.ss.android.ugc.playerkit.videoview.source.BestResolutionInfo;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VideoModelWrapper implements IVideoModel2 {
    /**
     * Track list built by getBitrateAndResolutionList and returned as is on later calls once
     * non-empty; findBestResolution also scans it to pair audio with the video file id it chose.
     */
    private List<DashTrackInfo> audioInfoList;
    /**
     * Audio streams sorted by ascending bitrate, filled on first use by getAudioInfo; it starts
     * empty so that first use loads it, and it becomes null if the ref has no list under key 234.
     */
    private List<VideoInfo> audioInfoSource = new ArrayList<>();
    /**
     * Wrapped engine model; may be null, and the methods here check for that before reading its
     * ref.
     */
    private VideoModel videoModel;

    /**
     * Every stream is indexed under the ref's video id; with no model, no ref or an empty video
     * id, nothing is indexed.
     */
    public VideoModelWrapper(VideoModel videoModel) {
        MethodCollector.i(39743);
        this.videoModel = videoModel;
        if (videoModel != null) {
            VideoRef videoRef = videoModel.getVideoRef();
            if (videoRef != null && !TextUtils.isEmpty(videoRef.mVideoId)) {
                List<VideoInfo> infos = videoRef.getVideoInfoList();
                if (infos != null && infos.size() > 0) {
                    for (VideoInfo info : infos) {
                        // Video streams are indexed with a High resolution tag named by the
                        // video-type string of their resolution.
                        CacheKeyIndex.INSTANCE.addStreamInfo(info.mFileHash, videoRef.mVideoId, info.mBitrate, info.mSize, new Resolution2.High(info.getResolution().toString(VideoRef.TYPE_VIDEO)));
                    }
                }
                // The list under key 234 is what getAudioInfo treats as audio; those streams get a
                // Standard tag named by the audio-type string.
                infos = videoRef.getValueList(234);
                if (infos != null && infos.size() > 0) {
                    for (VideoInfo info2 : infos) {
                        CacheKeyIndex.INSTANCE.addStreamInfo(info2.mFileHash, videoRef.mVideoId, info2.mBitrate, info2.mSize, new Resolution2.Standard(info2.getResolution().toString(VideoRef.TYPE_AUDIO)));
                    }
                }
            }
        }
        MethodCollector.o(39743);
    }

    /**
     * Reads ref int 3 as whole seconds, or 0 without a model; callers multiply by 1000 to pass
     * milliseconds to the settings lookups.
     */
    @Override
    public int getDurationSec() {
        MethodCollector.i(40069);
        int bit = 0;
        if (this.videoModel != null) {
            bit = this.videoModel.getVideoRefInt(3);
        }
        MethodCollector.o(40069);
        return bit;
    }

    /**
     * Finds the video stream whose key-28 string equals the track's file id and returns its mapped
     * resolution with its key-18 string, which findBestResolution stores as quality; a null track,
     * a missing file id, no ref or no match gives Undefine with an empty string.
     */
    @Override
    public Pair<IResolution, String> findResolution(MediaTrack simBitRate) {
        MethodCollector.i(40037);
        Pair<IResolution, String> result = new Pair<>(IResolution.Undefine, "");
        Log.d("VideoModelImpl", "findResolution simBitRate " + simBitRate);
        if (simBitRate == null) {
            MethodCollector.o(40037);
            return result;
        }
        String fileId;
        SimFileInfo simFileInfo = simBitRate.getFileInfo();
        if (simFileInfo != null) {
            fileId = simFileInfo.getFileId();
        } else {
            fileId = null;
        }
        if (!(this.videoModel == null || this.videoModel.getVideoRef() == null)) {
            List<VideoInfo> videoInfoList = this.videoModel.getVideoRef().getVideoInfoList();
            // An empty file id skips the scan outright, so a stream whose key 28 is also empty can
            // never match.
            if (!(videoInfoList == null || videoInfoList.size() <= 0 || TextUtils.isEmpty(fileId))) {
                for (VideoInfo videoInfo : videoInfoList) {
                    String fidObj = videoInfo.getValueStr(28);
                    if (!TextUtils.isEmpty(fileId) && TextUtils.equals(fidObj, fileId)) {
                        Log.d("VideoModelImpl", "findResolution simBitRate " + simBitRate + " find target with file_id " + videoInfo);
                        result = new Pair<>(ResolutionMapper.INSTANCE.toIResolution(videoInfo.getResolution()), videoInfo.getValueStr(18));
                        MethodCollector.o(40037);
                        return result;
                    }
                }
            }
        }
        Log.d("VideoModelImpl", "findResolution res " + result);
        MethodCollector.o(40037);
        return result;
    }

    /**
     * Fills a BestResolutionInfo in two stages: an optional cache-led pick, then a preference-led
     * pick whenever the first left the resolution null or Undefine.
     */
    @Override
    public BestResolutionInfo findBestResolution(IResolution preferRes) {
        MethodCollector.i(40161);
        BestResolutionInfo bestResolutionInfo = new BestResolutionInfo();
        // The cache-led stage runs only when the fix-dash-multi-quality setting is on; otherwise
        // the preference-led stage sets every field.
        if (PlayerSettingCenter.getFixDashMultiQuality()) {
            Log.d("VideoModelImpl", "findBestResolution with quality info begin");
            // Video comes from the engine's findMaxCacheInfo; its resolution, quality, file id,
            // bitrate and codec index are copied only when it has a resolution.
            VideoInfo videoInfo = TTVideoEngine.findMaxCacheInfo(this.videoModel, VideoRef.TYPE_VIDEO);
            if (videoInfo != null && videoInfo.getResolution() != null) {
                Log.d("VideoModelImpl", "findBestResolution with quality info " + videoInfo + " resolution " + videoInfo.getResolution() + " quality info " + videoInfo.getValueStr(18));
                bestResolutionInfo.resolution = ResolutionMapper.INSTANCE.toIResolution(videoInfo.getResolution());
                bestResolutionInfo.quality = videoInfo.getValueStr(18);
                bestResolutionInfo.videoFileId = videoInfo.getValueStr(28);
                bestResolutionInfo.videoBitrate = videoInfo.getValueInt(3);
                bestResolutionInfo.setVideoCodec(CodecUtils.codecNameToIndex(videoInfo.getValueStr(8)));
            }
            // Audio is first taken from the pairing stored in audioInfoList for the same video
            // file id, so this finds nothing until getBitrateAndResolutionList has built that
            // list, and only with the audio-info-id setting on.
            if (PlayerSettingCenter.getDashAudioInfoIdFix() && this.audioInfoList != null && !this.audioInfoList.isEmpty()) {
                for (DashTrackInfo info : this.audioInfoList) {
                    if (TextUtils.equals(info.videoFileId, bestResolutionInfo.videoFileId)) {
                        bestResolutionInfo.audioBitrate = info.audioBitrate;
                        bestResolutionInfo.audioFileId = info.audioFileId;
                        bestResolutionInfo.audioInfoId = info.audioInfoId;
                        break;
                    }
                }
            }
            // A bitrate of 0 or less means no pairing was found; the engine's max-cache audio
            // stream is used instead, chosen apart from the video.
            if (bestResolutionInfo.audioBitrate <= 0) {
                VideoInfo audioInfo = TTVideoEngine.findMaxCacheInfo(this.videoModel, VideoRef.TYPE_AUDIO);
                if (audioInfo != null) {
                    bestResolutionInfo.audioBitrate = audioInfo.getValueInt(3);
                    bestResolutionInfo.audioFileId = audioInfo.getValueStr(28);
                    bestResolutionInfo.audioInfoId = audioInfo.getValueInt(42);
                }
            }
        }
        Log.d("VideoModelImpl", "findBestResolution use default");
        // Preference-led stage: the engine maps preferRes to its best available resolution, and
        // the fields are refilled from that resolution's streams. Audio set by the cache-led stage
        // is replaced only if an audio stream is found here, and video file id, bitrate and codec
        // only if a video stream is found.
        if (bestResolutionInfo.resolution == null || bestResolutionInfo.resolution == IResolution.Undefine) {
            Resolution findBestResolution = TTVideoEngine.findBestResolution(this.videoModel, ResolutionMapper.INSTANCE.toResolution(preferRes), 1);
            bestResolutionInfo.resolution = ResolutionMapper.INSTANCE.toIResolution(findBestResolution);
            VideoInfo audioInfo2 = this.videoModel == null ? null : this.videoModel.getVideoInfo(findBestResolution, VideoRef.TYPE_AUDIO, true);
            VideoInfo videoInfo2 = this.videoModel == null ? null : this.videoModel.getVideoInfo(findBestResolution, VideoRef.TYPE_VIDEO, true);
            if (videoInfo2 != null) {
                bestResolutionInfo.videoFileId = videoInfo2.getValueStr(28);
                bestResolutionInfo.videoBitrate = videoInfo2.getValueInt(3);
                bestResolutionInfo.setVideoCodec(CodecUtils.codecNameToIndex(videoInfo2.getValueStr(8)));
            }
            if (audioInfo2 != null) {
                bestResolutionInfo.audioFileId = audioInfo2.getValueStr(28);
                bestResolutionInfo.audioBitrate = audioInfo2.getValueInt(3);
                bestResolutionInfo.audioInfoId = audioInfo2.getValueInt(42);
            }
        }
        MethodCollector.o(40161);
        return bestResolutionInfo;
    }

    /**
     * Picks the audio stream to pair with a video track. The settings return a mode from the
     * duration in milliseconds and the old-dash flag: 0 takes the lowest-bitrate stream, 1 defers
     * to getAudioInfoAsMp4, and any other value returns null. For example a 15-second video asks
     * the settings with 15000.
     */
    private VideoInfo getAudioInfo(MediaTrack simBitrate, boolean useOldDashStr) {
        MethodCollector.i(39792);
        Log.d("VideoModelImpl", "getAudioInfo simBitrate " + simBitrate + " useOldDashStr " + useOldDashStr);
        VideoInfo audio = null;
        VideoRef videoRef = this.videoModel == null ? null : this.videoModel.getVideoRef();
        // Loaded once: a copy of the key-234 list is sorted by ascending bitrate, leaving the
        // model's own list in its order; an empty result is retried on the next call.
        if (this.audioInfoSource == null || this.audioInfoSource.isEmpty()) {
            if (videoRef != null) {
                this.audioInfoSource = videoRef.getValueList(234);
            }
            if (this.audioInfoSource != null) {
                this.audioInfoSource = new ArrayList<>(this.audioInfoSource);
                Collections.sort(this.audioInfoSource, (o1, o2) -> compareBitrate(o1, o2));
            }
        }
        // A missing ref yields null even when an earlier call loaded the audio list.
        if (!(videoRef == null || this.audioInfoSource == null || this.audioInfoSource.isEmpty())) {
            int mode = PlayerSettingCenter.getAudioBitrateSelectMode(((long) getDurationSec()) * 1000, useOldDashStr);
            if (mode == 0) {
                audio = this.audioInfoSource.get(0);
                Log.d("VideoModelImpl", "getAudioInfo simBitrate " + simBitrate + " use minimum bitrate " + audio);
            } else if (mode == 1) {
                audio = getAudioInfoAsMp4(simBitrate);
                Log.d("VideoModelImpl", "getAudioInfo simBitrate " + simBitrate + " use bitrate as mp4 " + audio);
            }
            MethodCollector.o(39792);
            return audio;
        }
        MethodCollector.o(39792);
        return null;
    }

    // Orders streams by ascending bitrate.
    private static int compareBitrate(VideoInfo o1, VideoInfo o2) {
        return o1.getValueInt(3) - o2.getValueInt(3);
    }

    /**
     * Returns the audio stream whose key-28 string equals the track's file id. With no track, a
     * single stream, a track without a file id or no match, it returns index 0, the lowest bitrate
     * of the sorted list; null only when no audio is loaded. E.g. streams at 64k, 128k and 192k
     * with a track naming the 128k file id give that stream, while an unknown id gives 64k.
     */
    private VideoInfo getAudioInfoAsMp4(MediaTrack simBitrate) {
        MethodCollector.i(39876);
        if (this.audioInfoSource != null && !this.audioInfoSource.isEmpty()) {
            VideoInfo audio = null;
            if (simBitrate == null) {
                Log.d("VideoModelImpl", "getAudioInfoAsMp4 use lowest simBitrate " + simBitrate);
                audio = this.audioInfoSource.get(0);
            } else if (this.audioInfoSource.size() == 1) {
                Log.d("VideoModelImpl", "getAudioInfoAsMp4 use lowest since only one audio, simBitrate " + simBitrate);
                audio = this.audioInfoSource.get(0);
            } else {
                Log.d("VideoModelImpl", "getAudioInfoAsMp4 simBitrate " + simBitrate);
                SimFileInfo simFileInfo = simBitrate.getFileInfo();
                if (simFileInfo != null && !TextUtils.isEmpty(simFileInfo.getFileId())) {
                    for (VideoInfo audioInfo : this.audioInfoSource) {
                        if (audioInfo != null && TextUtils.equals(audioInfo.getValueStr(28), simFileInfo.getFileId())) {
                            Log.d("VideoModelImpl", "getAudioInfoAsMp4 simBitrate " + simBitrate + " find target " + audioInfo);
                            MethodCollector.o(39876);
                            return audioInfo;
                        }
                    }
                }
                Log.d("VideoModelImpl", "getAudioInfoAsMp4 use lowest simBitrate " + simBitrate);
                audio = this.audioInfoSource.get(0);
            }
            MethodCollector.o(39876);
            return audio;
        }
        MethodCollector.o(39876);
        return null;
    }

    /**
     * Returns the chosen audio stream's key-28 string, or an empty string when no stream is
     * chosen.
     */
    @Override
    public String getAudioFileId(MediaTrack mdlVideoTrack, boolean useOldDashStr) {
        MethodCollector.i(39791);
        Log.d("VideoModelImpl", "getAudioFileId simBitrate " + mdlVideoTrack + " useOldDashStr " + useOldDashStr);
        VideoInfo videoInfo = getAudioInfo(mdlVideoTrack, useOldDashStr);
        if (videoInfo != null) {
            String valueStr = videoInfo.getValueStr(28);
            MethodCollector.o(39791);
            return valueStr;
        }
        MethodCollector.o(39791);
        return "";
    }

    /**
     * Builds one DashTrackInfo per entry in the ref's video list, each paired with an audio stream
     * from getAudioInfo, and keeps the result in audioInfoList.
     */
    @Override
    public List<DashTrackInfo> getBitrateAndResolutionList(MediaModel2 mdlVideo) {
        MethodCollector.i(39960);
        // Once non-empty, the stored list is returned for any later mdlVideo, even one with
        // different tracks; only an empty or absent list triggers a rebuild.
        if (this.audioInfoList == null || this.audioInfoList.isEmpty()) {
            List<DashTrackInfo> result = new ArrayList<>();
            // Holds getDurationSec's seconds; it becomes milliseconds for the settings and is the
            // divisor for the derived bitrates below.
            int videoBitrate = getDurationSec();
            String sourceId = (mdlVideo != null ? mdlVideo.getSourceId() : "") + " " + getVideoId();
            // Old dash string mode applies when there is no media model or it has no tracks.
            boolean useOldDashStr = (mdlVideo == null || mdlVideo.getTracks() == null || mdlVideo.getTracks().isEmpty()) ? true : false;
            if (!(this.videoModel == null || this.videoModel.getVideoRef() == null)) {
                List<VideoInfo> videoInfoList = this.videoModel.getVideoRef().getVideoInfoList();
                if (videoInfoList != null && videoInfoList.size() > 0) {
                    int mode = PlayerSettingCenter.getDashBitrateMode(((long) videoBitrate) * 1000, useOldDashStr);
                    HashMap<String, MediaTrack> simFileIdMap = new HashMap<>();
                    // The file-id map is built only with tracks present and a nonzero mode;
                    // testing useOldDashStr first also keeps a null mdlVideo from being read. With
                    // an empty map every lookup below returns null, and getAudioInfo then gives
                    // the lowest-bitrate audio in either mode 0 or 1.
                    if (!(useOldDashStr || mode == 0 || mdlVideo.getTracks() == null || mdlVideo.getTracks().isEmpty())) {
                        Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList create file_id to simBitrate map");
                        for (MediaTrack simBitrate : mdlVideo.getTracks()) {
                            SimFileInfo simFileInfo = simBitrate.getFileInfo();
                            if (simFileInfo != null && !TextUtils.isEmpty(simFileInfo.getFileId())) {
                                simFileIdMap.put(simFileInfo.getFileId(), simBitrate);
                                Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList map file_id " + simFileInfo.getFileId() + " to " + simBitrate);
                            }
                        }
                    }
                    Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList useOldDashStr " + useOldDashStr + " mode " + mode);
                    for (VideoInfo videoInfo : videoInfoList) {
                        // With the except-audio setting on, entries whose media type isn't video
                        // are skipped; otherwise they are listed too and marked through isVideo.
                        if (videoInfo.getMediatype() != VideoRef.TYPE_VIDEO && PlayerSettingCenter.INSTANCE.getEnableDashBitrateSelectExceptAudio()) {
                            continue;
                        } else {
                            String videoFileIdStr = videoInfo.getValueStr(28);
                            MediaTrack videoBitrateTrack = null;
                            if (!TextUtils.isEmpty(videoFileIdStr)) {
                                videoBitrateTrack = simFileIdMap.get(videoFileIdStr);
                            }
                            Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList find videoBitrate " + videoBitrateTrack);
                            VideoInfo audioInfo = getAudioInfo(videoBitrateTrack, useOldDashStr);
                            Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList find audioInfo " + audioInfo);
                            int sumBitrate = -1;
                            // Mode 2 reports video plus audio bitrate, e.g. 1,200,000 + 128,000 =
                            // 1,328,000; other modes, or no audio, keep the -1 marker and fall to
                            // the video bitrate alone.
                            if (mode == 2 && audioInfo != null) {
                                sumBitrate = videoInfo.getValueInt(3) + audioInfo.getValueInt(3);
                                Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList replace bitrate " + videoInfo.getValueInt(3) + " with sum bitrate " + sumBitrate);
                            }
                            if (sumBitrate == -1) {
                                sumBitrate = videoInfo.getValueInt(3);
                                Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList use default " + sumBitrate);
                            }
                            DashTrackInfo track = new DashTrackInfo();
                            track.bitrate = sumBitrate;
                            track.resolution = ResolutionMapper.INSTANCE.toIResolution(videoInfo.getResolution());
                            // Separate bitrates are copied directly only in mode 2; any left at 0
                            // or below are derived next.
                            if (mode == 2) {
                                track.separateVideoBitrate = videoInfo.getValueInt(3);
                                if (audioInfo != null) {
                                    track.separateAudioBitrate = audioInfo.getValueInt(3);
                                }
                            }
                            // Derived as the long under key 12 times 8 over the duration seconds,
                            // e.g. 3,000,000 × 8 / 20 = 1,200,000. With a duration of 0 the double
                            // division is infinite for a positive numerator, which the int cast
                            // turns into Integer.MAX_VALUE, and NaN for a zero numerator, which
                            // casts to 0.
                            if (track.separateVideoBitrate <= 0) {
                                track.separateVideoBitrate = (int) (((((double) videoInfo.getValueLong(12)) * 8.0d) / ((double) videoBitrate)));
                            }
                            if (track.separateAudioBitrate <= 0 && audioInfo != null) {
                                track.separateAudioBitrate = (int) (((((double) audioInfo.getValueLong(12)) * 8.0d) / ((double) videoBitrate)));
                            }
                            track.videoBitrate = videoInfo.getValueInt(3);
                            track.videoFileId = videoInfo.getValueStr(28);
                            track.quality = videoInfo.getValueStr(18);
                            track.videoDesc = videoInfo.getValueStr(7);
                            track.videoType = videoInfo.getValueInt(1);
                            if (audioInfo != null) {
                                track.audioBitrate = audioInfo.getValueInt(3);
                                track.audioFileId = audioInfo.getValueStr(28);
                                track.audioInfoId = audioInfo.getValueInt(42);
                            }
                            // True only for video-type entries; it matters when the except-audio
                            // setting lets other entries through.
                            track.isVideo = videoInfo.getMediatype() == VideoRef.TYPE_VIDEO;
                            result.add(track);
                        }
                    }
                }
            }
            // Stored even when empty; the check above treats empty like absent, so an empty result
            // is rebuilt on the next call.
            this.audioInfoList = result;
        }
        List<DashTrackInfo> list = this.audioInfoList;
        MethodCollector.o(39960);
        return list;
    }

    /**
     * Null without a model or ref; getBitrateAndResolutionList logs it as part of its source id.
     */
    @Override
    public String getVideoId() {
        MethodCollector.i(40224);
        String videoId = null;
        if (!(this.videoModel == null || this.videoModel.getVideoRef() == null)) {
            videoId = this.videoModel.getVideoRef().mVideoId;
        }
        MethodCollector.o(40224);
        return videoId;
    }

    /**
     * Exposes the wrapped engine model itself, possibly null, as a plain Object.
     */
    @Override
    public Object getVideoModel() {
        return this.videoModel;
    }
}
