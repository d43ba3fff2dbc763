// Stand-in for the video engine's video model (com.ss.ttvideoengine.model.VideoModel; served by no
// registry): a dash video (its VideoRef), made from the dash json or from model parameters, with
// the json it came from.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class VideoModel {
    private VideoRef videoRef;
    private JSONObject mediaInfo;

    public VideoRef getVideoRef() {
        return videoRef;
    }

    public void setVideoRef(VideoRef videoRef) {
        this.videoRef = videoRef;
    }

    /** The json the model was made from. */
    public JSONObject getMediaInfo() {
        return mediaInfo;
    }

    public void initWithJson(JSONObject json) {
        mediaInfo = json;
        VideoRef ref = new VideoRef();
        ref.extractFields(json);
        videoRef = ref;
    }

    public void initWithVideoModelParamForVer1(VideoModelParam param) {
        VideoRef ref = new VideoRef();
        ref.mVideoId = param.videoId;
        ref.mVideoDuration = (int) param.videoDuration;
        List<VideoInfo> videos = new ArrayList<>();
        List<VideoInfo> audios = new ArrayList<>();
        if (param.dynamicVideo != null) {
            add(param.dynamicVideo.videoItemList, VideoRef.TYPE_VIDEO, videos);
            add(param.dynamicVideo.audioItemList, VideoRef.TYPE_AUDIO, audios);
        }
        ref.setInfoLists(videos, audios);
        videoRef = ref;
    }

    private static void add(List<VideoModelParam.DynamicItem> items, int type, List<VideoInfo> out) {
        if (items == null) {
            return;
        }
        for (VideoModelParam.DynamicItem item : items) {
            VideoInfo info = new VideoInfo(type);
            info.setValue(3, item.bitrate);
            info.setValue(44, item.realBitrate);
            info.setValue(12, item.size);
            if (item.definition != null) {
                info.setValue(7, item.definition);
            }
            if (item.codecType != null) {
                info.setValue(8, item.codecType);
            }
            if (item.quality != null) {
                info.setValue(18, item.quality);
            }
            if (item.fileId != null) {
                info.setValue(28, item.fileId);
            }
            info.mFileHash = item.fileHash;
            info.mMainUrl = item.mainUrl;
            info.mWidth = item.vWidth;
            info.mHeight = item.vHeight;
            List<String> backups = new ArrayList<>();
            for (String url : new String[]{item.backupUrl1, item.backupUrl2, item.backupUrl3}) {
                if (url != null) {
                    backups.add(url);
                }
            }
            info.mBackupUrls = backups.toArray(new String[0]);
            out.add(info);
        }
    }

    /** The length in seconds (key 3). */
    public int getVideoRefInt(int key) {
        return videoRef == null ? 0 : videoRef.getValueInt(key);
    }

    public String getVideoRefStr(int key) {
        return videoRef == null ? null : videoRef.getValueStr(key);
    }

    /** The codecs of its video streams, each once. */
    public String[] getCodecs() {
        if (videoRef == null) {
            return null;
        }
        Set<String> codecs = new LinkedHashSet<>();
        for (VideoInfo info : videoRef.getVideoInfoList()) {
            String codec = info.getValueStr(8);
            if (codec != null) {
                codecs.add(codec);
            }
        }
        return codecs.toArray(new String[0]);
    }

    /**
     * The stream of the type at the resolution; with fallback, else the first stream of the type
     * (the audio streams have no resolution).
     */
    public VideoInfo getVideoInfo(Resolution resolution, int type, boolean fallback) {
        if (videoRef == null) {
            return null;
        }
        List<VideoInfo> infos = type == VideoRef.TYPE_AUDIO ? videoRef.getValueList(234) : videoRef.getVideoInfoList();
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        for (VideoInfo info : infos) {
            if (info.getResolution() == resolution) {
                return info;
            }
        }
        return fallback ? infos.get(0) : null;
    }
}
