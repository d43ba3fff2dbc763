/*
 * Wraps the engine's VideoModel as an IVideoModel2 and derives playback data from its VideoRef:
 * cache registrations, per-entry DASH bitrate and resolution lists, audio pairing and
 * best-resolution picks. When the ref has a video id, the constructor registers its video and
 * audio entries with CacheKeyIndex. getBitrateAndResolutionList pairs each entry with audio
 * through getAudioInfo and caches the result in dashInfoList. findBestResolution reads that cache
 * for audio fields, so its answer depends on whether the list was built first. audioInfoList is
 * filled on the first audio lookup and reused afterwards.
 */
package com.ss.android.ugc.aweme.player.sdk.control;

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
import java.util.Map;

public class VideoModelImpl implements IVideoModel2 {
	/**
	 * May be null, in which case the getters return 0, null, empty or Undefine values.
	 */
	private VideoModel videoModel;
	/**
	 * Starts empty. The first getAudioInfo call replaces it with a copy of the ref's audio list
	 * sorted by ascending bitrate, so index 0 is always the lowest bitrate once filled.
	 */
	private List<VideoInfo> audioInfoList = new ArrayList<>();
	/**
	 * Null until getBitrateAndResolutionList runs. Only a non-empty list is served from this
	 * cache, so an empty result is rebuilt on the next call.
	 */
	private List<DashTrackInfo> dashInfoList;

	/**
	 * Video entries are registered as Resolution2.High and audio entries as Resolution2.Standard,
	 * keyed by file hash together with the video id. Nothing is registered for a null ref or an
	 * empty video id.
	 */
	public VideoModelImpl(VideoModel videoModel) {
		MethodCollector.i(40052);
		this.videoModel = videoModel;

		// register the stream info of every video and audio track in the cache index
		if (videoModel != null) {
			VideoRef videoRef = videoModel.getVideoRef();
			if (videoRef != null && !TextUtils.isEmpty(videoRef.mVideoId)) {
				List<VideoInfo> videoInfoList = videoRef.getVideoInfoList();
				if (videoInfoList != null && videoInfoList.size() > 0) {
					for (VideoInfo info : videoInfoList) {
						CacheKeyIndex.INSTANCE.addStreamInfo(
								info.mFileHash,
								videoRef.mVideoId,
								info.mBitrate,
								info.mSize,
								new Resolution2.High(info.getResolution().toString(VideoRef.TYPE_VIDEO))
						);
					}
				}

				// This is the same list that getAudioInfo later copies into audioInfoList.
				List<VideoInfo> audioList = videoRef.getValueList(234);
				if (audioList != null && audioList.size() > 0) {
					for (VideoInfo info : audioList) {
						CacheKeyIndex.INSTANCE.addStreamInfo(
								info.mFileHash,
								videoRef.mVideoId,
								info.mBitrate,
								info.mSize,
								new Resolution2.Standard(info.getResolution().toString(VideoRef.TYPE_AUDIO))
						);
					}
				}
			}
		}
		MethodCollector.o(40052);
	}

	/**
	 * A subtraction comparator that sorts ascending by the int under key 3, which the class stores
	 * as bitrate. For example, 128000 against 64000 gives a positive result, so 64000 sorts first.
	 */
	private static int compareByBitrate(VideoInfo videoInfo, VideoInfo videoInfo2) {
		return videoInfo.getValueInt(3) - videoInfo2.getValueInt(3);
	}

	/**
	 * Returns the audio entry whose file id (key 28) equals the track's audio file id. A null
	 * track, a single entry, a missing audio file id or no match all fall back to index 0, the
	 * lowest bitrate. Returns null only when the list is null or empty.
	 */
	private VideoInfo getAudioInfoAsMp4(MediaTrack mediaTrack) {
		MethodCollector.i(40231);
		if (audioInfoList != null && !audioInfoList.isEmpty()) {
			if (mediaTrack == null) {
				Log.d("VideoModelImpl", "getAudioInfoAsMp4 use lowest simBitrate " + mediaTrack);
			} else if (audioInfoList.size() == 1) {
				Log.d("VideoModelImpl", "getAudioInfoAsMp4 use lowest since only one audio, simBitrate " + mediaTrack);
			} else {
				Log.d("VideoModelImpl", "getAudioInfoAsMp4 simBitrate " + mediaTrack);
				SimFileInfo simFileInfo = mediaTrack.getFileInfo();
				if (simFileInfo != null && !TextUtils.isEmpty(simFileInfo.getAudioFileId())) {
					for (VideoInfo info : audioInfoList) {
						if (info != null && TextUtils.equals(info.getValueStr(28), simFileInfo.getAudioFileId())) {
							Log.d("VideoModelImpl", "getAudioInfoAsMp4 simBitrate " + mediaTrack + " find target " + info);
							MethodCollector.o(40231);
							return info;
						}
					}
				}
				Log.d("VideoModelImpl", "getAudioInfoAsMp4 use lowest simBitrate " + mediaTrack);
			}
			VideoInfo videoInfo = this.audioInfoList.get(0);
			MethodCollector.o(40231);
			return videoInfo;
		}
		MethodCollector.o(40231);
		return null;
	}

	private VideoInfo getAudioInfo(MediaTrack mediaTrack, boolean useOldDashStr) {
		MethodCollector.i(40154);
		VideoInfo videoInfo = null;
		Log.d("VideoModelImpl", "getAudioInfo simBitrate " + mediaTrack + " useOldDashStr " + useOldDashStr);
		VideoRef videoRef = this.videoModel == null ? null : this.videoModel.getVideoRef();
		// The refill runs only while the list is null or empty, so a filled list is never re-read
		// from the ref.
		if (audioInfoList == null || audioInfoList.isEmpty()) {
			if (videoRef != null) {
				audioInfoList = videoRef.getValueList(234);
			}
			if (audioInfoList != null) {
				// Sorting a new ArrayList leaves the ref's own list in its original order.
				audioInfoList = new ArrayList<>(audioInfoList);
				Collections.sort(audioInfoList, (videoInfo1, videoInfo2) -> compareByBitrate(videoInfo1, videoInfo2));
			}
		}
		if (videoRef != null && audioInfoList != null && !audioInfoList.isEmpty()) {
			// Duration is passed in milliseconds, for example 30 s becomes 30000. Mode 0 picks the
			// lowest bitrate, mode 1 matches by track, and any other mode leaves the result null.
			int audioBitrateSelectMode = PlayerSettingCenter.getAudioBitrateSelectMode(
					this.getDurationSec() * 1000L, useOldDashStr
			);
			if (audioBitrateSelectMode == 0) {
				videoInfo = this.audioInfoList.get(0);
				Log.d("VideoModelImpl", "getAudioInfo simBitrate " + mediaTrack + " use minimum bitrate " + videoInfo);
			} else if (audioBitrateSelectMode == 1) {
				videoInfo = getAudioInfoAsMp4(mediaTrack);
				Log.d("VideoModelImpl", "getAudioInfo simBitrate " + mediaTrack + " use bitrate as mp4 " + videoInfo);
			}

			MethodCollector.o(40154);
			return videoInfo;
		}
		MethodCollector.o(40154);
		return null;
	}

	/**
	 * Reads the int under key 3 of the ref. Returns 0 without a model, and callers multiply the
	 * value by 1000 to get milliseconds.
	 */
	@Override
	public int getDurationSec() {
		MethodCollector.i(40492);
		int result = videoModel == null ? 0 : videoModel.getVideoRefInt(3);
		MethodCollector.o(40492);
		return result;
	}

	/**
	 * Returns (Undefine, "") unless the track's file id equals some video entry's file id. On a
	 * match it returns that entry's mapped resolution and its key-18 string, which
	 * findBestResolution stores as quality.
	 */
	@Override
	public Pair<IResolution, String> findResolution(MediaTrack mediaTrack) {
		MethodCollector.i(40409);
		Pair<IResolution, String> res = new Pair<>(IResolution.Undefine, "");
		Log.d("VideoModelImpl", "findResolution simBitRate " + mediaTrack);
		if (mediaTrack == null) {
			MethodCollector.o(40409);
			return res;
		}
		SimFileInfo simFileInfo = mediaTrack.getFileInfo();
		String simFileId = simFileInfo == null ? null : simFileInfo.getFileId();
		VideoRef videoRef = this.videoModel == null ? null : this.videoModel.getVideoRef();
		if (videoRef != null) {
			List<VideoInfo> videoInfoList = videoRef.getVideoInfoList();
			if (videoInfoList != null && videoInfoList.size() > 0) {
				// 优先根据file_id匹配找到VideoInfo
				for (VideoInfo videoInfo : videoInfoList) {
					String fileId = videoInfo.getValueStr(28);
					// An empty track file id skips every entry, so the default pair is returned.
					if (TextUtils.isEmpty(simFileId)) {
						continue;
					}
					if (!TextUtils.equals(fileId, simFileId)) {
						continue;
					}

					Log.d("VideoModelImpl", "findResolution simBitRate " + mediaTrack + " find target with file_id " + videoInfo);
					res = new Pair<>(ResolutionMapper.INSTANCE.toIResolution(videoInfo.getResolution()), videoInfo.getValueStr(18));
					MethodCollector.o(40409);
					return res;
				}
			}
		}
		Log.d("VideoModelImpl", "findResolution res " + res);
		MethodCollector.o(40409);
		return res;
	}

	/**
	 * Works in two stages. If getFixDashMultiQuality is on, it fills video fields from the
	 * engine's max-cached video entry and audio fields from dashInfoList or the max-cached audio
	 * entry. If no resolution results, it falls back to the engine's best resolution for the
	 * request. For example, with the setting off only the fallback runs.
	 */
	@Override
	public BestResolutionInfo findBestResolution(IResolution iResolution) {
		MethodCollector.i(40493);
		BestResolutionInfo info = new BestResolutionInfo();

		/*
			use TTVideoEngine.findMaxCacheInfo to find the resolution
		 */
		if (PlayerSettingCenter.getFixDashMultiQuality()) {
			Log.d("VideoModelImpl", "findBestResolution with quality info begin");
			VideoInfo maxCacheVideoInfo = TTVideoEngine.findMaxCacheInfo(videoModel, VideoRef.TYPE_VIDEO);
			if (maxCacheVideoInfo != null && maxCacheVideoInfo.getResolution() != null) {
				Log.d(
						"VideoModelImpl", "findBestResolution with quality info " +
								maxCacheVideoInfo +
								" resolution " +
								maxCacheVideoInfo.getResolution() +
								" quality info " +
								maxCacheVideoInfo.getValueStr(18)
				);
				info.resolution = ResolutionMapper.INSTANCE.toIResolution(maxCacheVideoInfo.getResolution());
				info.quality = maxCacheVideoInfo.getValueStr(18);

				info.videoFileId = maxCacheVideoInfo.getValueStr(28);
				info.videoBitrate = maxCacheVideoInfo.getValueInt(3);
				info.setVideoCodec(CodecUtils.codecNameToIndex(maxCacheVideoInfo.getValueStr(8)));
			}
			// do/while(false) lets each failed precondition leave the block through break.
			do {
				if (!PlayerSettingCenter.getDashAudioInfoIdFix()) {
					break;
				}
				if (dashInfoList == null || dashInfoList.isEmpty()) {
					break;
				}
				// Pairs audio by the video file id chosen above, taking the first cached track
				// that matches.
				for (DashTrackInfo dashTrackInfo : dashInfoList) {
					if (TextUtils.equals(dashTrackInfo.videoFileId, info.videoFileId)) {
						info.audioBitrate = dashTrackInfo.audioBitrate;
						info.audioFileId = dashTrackInfo.audioFileId;
						info.audioInfoId = dashTrackInfo.audioInfoId;
						break;
					}
				}
			} while (false);
			// Runs whenever no dash track supplied a positive audio bitrate, including when the
			// dash lookup was skipped.
			if (info.audioBitrate <= 0) {
				maxCacheVideoInfo = TTVideoEngine.findMaxCacheInfo(videoModel, VideoRef.TYPE_AUDIO);
				if (maxCacheVideoInfo != null) {
					info.audioBitrate = maxCacheVideoInfo.getValueInt(3);

					info.audioFileId = maxCacheVideoInfo.getValueStr(28);
					info.audioInfoId = maxCacheVideoInfo.getValueInt(42);
				}
			}
		}

		/*
			fall back to TTVideoEngine.findBestResolution and take the matching video and audio info
		 */
		Log.d("VideoModelImpl", "findBestResolution use default");
		// Undefine counts as unresolved here, just like null. In this stage, audio fields from the
		// first stage are overwritten only when an audio entry is found.
		if (videoModel != null && (info.resolution == null || info.resolution == IResolution.Undefine)) {
			Resolution bestResolution = TTVideoEngine.findBestResolution(videoModel, ResolutionMapper.INSTANCE.toResolution(iResolution), 1);
			IResolution i = ResolutionMapper.INSTANCE.toIResolution(bestResolution);
			info.resolution = i;
			VideoInfo audioInfo = videoModel.getVideoInfo(bestResolution, VideoRef.TYPE_AUDIO, true);
			VideoInfo videoInfo = videoModel.getVideoInfo(bestResolution, VideoRef.TYPE_VIDEO, true);
			if (videoInfo != null) {
				info.videoFileId = videoInfo.getValueStr(28);
				info.videoBitrate = videoInfo.getValueInt(3);
				info.setVideoCodec(CodecUtils.codecNameToIndex(videoInfo.getValueStr(8)));
			}
			if (audioInfo != null) {
				info.audioFileId = audioInfo.getValueStr(28);
				info.audioBitrate = audioInfo.getValueInt(3);

				info.audioInfoId = audioInfo.getValueInt(42);
			}
		}
		MethodCollector.o(40493);
		return info;
	}

	/**
	 * Returns "" when getAudioInfo finds no entry, for example when there is no model or the
	 * selection mode is neither 0 nor 1.
	 */
	@Override
	public String getAudioFileId(MediaTrack mediaTrack, boolean useOldDashStr) {
		MethodCollector.i(40057);
		Log.d("VideoModelImpl", "getAudioFileId simBitrate " + mediaTrack + " useOldDashStr " + useOldDashStr);
		VideoInfo audioInfo = this.getAudioInfo(mediaTrack, useOldDashStr);
		if (audioInfo != null) {
			String str = audioInfo.getValueStr(28);
			MethodCollector.o(40057);
			return str;
		} else {
			MethodCollector.o(40057);
			return "";
		}
	}

	/**
	 * Once a non-empty list is cached, it is returned whatever mediaModel is passed later. Each
	 * video-list entry yields one DashTrackInfo, except non-video entries when
	 * getEnableDashBitrateSelectExceptAudio is on.
	 */
	@Override
	public List<DashTrackInfo> getBitrateAndResolutionList(MediaModel2 mediaModel) {
		MethodCollector.i(40315);
		if (dashInfoList != null && !dashInfoList.isEmpty()) {
			MethodCollector.o(40315);
			return dashInfoList;
		}
		List<DashTrackInfo> infoList = new ArrayList<>();
		int durationSec = this.getDurationSec();
		String sourceId = (mediaModel == null ? "" : mediaModel.getSourceId()) + " " + getVideoId();
		// A model without tracks selects the old-DASH setting branch, and then no file-id map is
		// built.
		boolean useOldDashStr = mediaModel == null || mediaModel.getTracks() == null || mediaModel.getTracks().isEmpty();
		VideoRef videoRef = this.videoModel == null ? null : this.videoModel.getVideoRef();
		do {
			if (videoRef == null) {
				break;
			}
			List<VideoInfo> videoInfoList = videoRef.getVideoInfoList();
			if (videoInfoList == null || videoInfoList.size() <= 0) {
				break;
			}
			int mode = PlayerSettingCenter.getDashBitrateMode(durationSec * 1000L, useOldDashStr);
			Map<String, MediaTrack> fileIdToTrackMap = new HashMap<>();
			if (!useOldDashStr) {
				// The map is built only when mode is not 0, so in mode 0 every entry passes a null
				// track to getAudioInfo and receives the lowest audio bitrate or null.
				if (mode != 0) {
					if (!(mediaModel == null || mediaModel.getTracks() == null || mediaModel.getTracks().isEmpty())) {
						/*
							把SimBitrate中的参数转换为file_id,方便后续check
						 */
						Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList create file_id to simBitrate map");
						for (MediaTrack track : mediaModel.getTracks()) {
							SimFileInfo simFileInfo = track.getFileInfo();
							if (simFileInfo == null || TextUtils.isEmpty(simFileInfo.getFileId())) {
								continue;
							}
							fileIdToTrackMap.put(simFileInfo.getFileId(), track);
							Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList map file_id " + simFileInfo.getFileId() + " to " + track);
						}
					}
				}
			}
			Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList useOldDashStr " + useOldDashStr + " mode " + mode);

			for (VideoInfo videoInfo : videoInfoList) {
				if (videoInfo.getMediatype() != VideoRef.TYPE_VIDEO && PlayerSettingCenter.INSTANCE.getEnableDashBitrateSelectExceptAudio()) {
					continue;
				}
				MediaTrack source = null;
				String fileId = videoInfo.getValueStr(28);

				// 根据file_id匹配到simbitrate信息
				if (!TextUtils.isEmpty(fileId)) {
					source = fileIdToTrackMap.get(fileId);
				}

				Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList find videoBitrate " + source);

				VideoInfo audioInfo = getAudioInfo(source, useOldDashStr);
				Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList find audioInfo " + audioInfo);

				int sumBitrate = -1;
				// In mode 2 with audio present, the bitrate is the sum, for example 1000000 +
				// 128000 = 1128000. Otherwise it is the video value alone.
				if (mode == 2 && audioInfo != null) {
					sumBitrate = videoInfo.getValueInt(3) + audioInfo.getValueInt(3);
					Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList replace bitrate " + videoInfo.getValueInt(3) + " with sum bitrate " + sumBitrate);
				}
				if (sumBitrate == -1) {
					sumBitrate = videoInfo.getValueInt(3);
					Log.d("VideoModelImpl", "sourceId " + sourceId + " getBitrateAndResolutionList use default " + sumBitrate);
				}

				DashTrackInfo dashTrackInfo = new DashTrackInfo();
				dashTrackInfo.bitrate = sumBitrate;
				dashTrackInfo.resolution = ResolutionMapper.INSTANCE.toIResolution(videoInfo.getResolution());

				if (mode == 2) {
					// 分开设置码率的模式下，才做区分
					dashTrackInfo.separateVideoBitrate = videoInfo.getValueInt(3);
					if (audioInfo != null) {
						dashTrackInfo.separateAudioBitrate = audioInfo.getValueInt(3);
					}
				}
				// Outside mode 2, the field is derived from the long under key 12 times 8, divided
				// by the duration in seconds: 3750000 * 8 / 30 = 1000000.
				if (dashTrackInfo.separateVideoBitrate <= 0) {
					dashTrackInfo.separateVideoBitrate = (int) (videoInfo.getValueLong(12) * 8.0 / durationSec);
				}
				if (dashTrackInfo.separateAudioBitrate <= 0 && audioInfo != null) {
					dashTrackInfo.separateAudioBitrate = (int) (audioInfo.getValueLong(12) * 8.0 / durationSec);
				}
				dashTrackInfo.videoBitrate = videoInfo.getValueInt(3);

				dashTrackInfo.videoFileId = videoInfo.getValueStr(28);

				dashTrackInfo.quality = videoInfo.getValueStr(18);
				dashTrackInfo.videoDesc = videoInfo.getValueStr(7);

				dashTrackInfo.videoType = videoInfo.getValueInt(1);
				if (audioInfo != null) {
					dashTrackInfo.audioBitrate = audioInfo.getValueInt(3);

					dashTrackInfo.audioFileId = audioInfo.getValueStr(28);
					dashTrackInfo.audioInfoId = audioInfo.getValueInt(42);
				}

				dashTrackInfo.isVideo = videoInfo.getMediatype() == VideoRef.TYPE_VIDEO;
				infoList.add(dashTrackInfo);
			}
		} while (false);
		// The list is stored even when empty, but the cache check above then ignores it.
		dashInfoList = infoList;
		MethodCollector.o(40315);
		return dashInfoList;
	}

	/**
	 * Returns null without a model or ref. getBitrateAndResolutionList uses it only in log text.
	 */
	@Override
	public String getVideoId() {
		MethodCollector.i(40501);
		String videoId = (videoModel == null || videoModel.getVideoRef() == null) ? null : videoModel.getVideoRef().mVideoId;
		MethodCollector.o(40501);
		return videoId;
	}

	/**
	 * Returns the raw engine model, which VideoModelHelper casts back to VideoModel.
	 */
	@Override
	public Object getVideoModel() {
		return videoModel;
	}
}
