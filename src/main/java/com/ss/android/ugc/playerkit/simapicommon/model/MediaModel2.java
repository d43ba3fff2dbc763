package com.ss.android.ugc.playerkit.simapicommon.model;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.playerkit.PlayerKitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The kit's model of one video to play or preload: its source id, its urls and cache key, its
 * length, and the server's video model it came from. Without explicit urls, the urls, key and
 * length come from the video model's default encoding.
 */
public class MediaModel2 {
    private String sourceId;
    private String uri;
    private List<String> urlList;
    private String urlKey;
    private long duration;
    private boolean dash;
    private MediaInfo mediaInfo;
    private List<MediaTrack> tracks;
    private String fileCheckSum;
    private float vqScore;
    private boolean coldBoot;
    private boolean live;
    private boolean longVideo;
    private SimAudioBitrate selectedAudioBitrate;
    private List<MediaTrack> audioTracks;
    private List<SimAudioBitrate> audioBitrates;
    private long expireTime;
    /** When (elapsedRealtime) the model's urls were picked. */
    private final long selectTime = android.os.SystemClock.elapsedRealtime();
    private final Map<String, Object> customs = new HashMap<>();
    private String videoId;
    private com.ss.android.ugc.playerkit.model.VideoMetaInfo videoInfo;
    private UrlModel urlModel;
    private String aK;
    private int category;
    /** The encoding the bitrate selection chose, null before one is chosen. */
    private BitRateItem selectedBitrate;
    /** What a play source gave of the video (SimHelper). */
    private String logLabel;
    private String coverUrl;
    private long startTime;
    private String decryptionKey;
    private long timeout;
    private float playbackSpeed;

    public String getSourceId() {
        if ((sourceId == null || sourceId.isEmpty()) && mediaInfo != null) {
            return mediaInfo.videoId;
        }
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public List<MediaTrack> getTracks() {
        if (tracks == null && mediaInfo != null) {
            return mediaInfo.videoTracks;
        }
        return tracks;
    }

    public void setTracks(List<MediaTrack> tracks) {
        this.tracks = tracks;
    }

    public List<String> getUrlList() {
        if (urlList != null && !urlList.isEmpty()) {
            return urlList;
        }
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        return track == null ? new ArrayList<>() : track.getUrlList();
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    /** The url to play: the set one, else the first of the url list. */
    public String getUri() {
        if (uri != null && !uri.isEmpty()) {
            return uri;
        }
        List<String> urls = getUrlList();
        return urls.isEmpty() ? null : urls.get(0);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** Whether the url to play is a file on this device. */
    public boolean isLocal() {
        return PlayerKitUtils.isLocalUrl(getUri());
    }

    /** The cache key: the set one, else the default encoding's file hash, else the source id. */
    public String getUrlKey() {
        if (urlKey != null && !urlKey.isEmpty()) {
            return urlKey;
        }
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        if (track != null && track.getUrlKey() != null && !track.getUrlKey().isEmpty()) {
            return track.getUrlKey();
        }
        return getSourceId();
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    /** Length in milliseconds. */
    public long getDuration() {
        if (duration <= 0 && mediaInfo != null) {
            return mediaInfo.videoDuration;
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The default encoding's size in bytes, 0 when unknown. */
    public long getSize() {
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        return track == null ? 0 : track.getSize();
    }

    /** The encodings to choose from: the model's tracks. */
    public List<MediaTrack> getBitRates() {
        return getTracks();
    }

    public void setBitRates(List<MediaTrack> bitRates) {
        setTracks(bitRates);
    }

    /** The default encoding's definition, e.g. 720p. */
    public String getRatio() {
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        return track == null ? null : track.getGearName();
    }

    /** Whether the video plays at the app's cold boot (then the cold-boot selector picks its encoding). */
    public boolean isColdBoot() {
        return coldBoot;
    }

    public void setColdBoot(boolean coldBoot) {
        this.coldBoot = coldBoot;
    }

    /** Whether the video is a long one (its resolutions may be capped at the screen's). */
    public boolean isLongVideo() {
        return longVideo;
    }

    public void setLongVideo(boolean longVideo) {
        this.longVideo = longVideo;
    }

    /** The audio chosen to play with the chosen dash video track, or null. */
    public SimAudioBitrate getSelectedAudioBitrate() {
        return selectedAudioBitrate;
    }

    public void setSelectedAudioBitrate(SimAudioBitrate selectedAudioBitrate) {
        this.selectedAudioBitrate = selectedAudioBitrate;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** The audio's own tracks where the audio plays apart from the picture, else null. */
    public List<MediaTrack> getAudioTracks() {
        return audioTracks;
    }

    public void setAudioTracks(List<MediaTrack> audioTracks) {
        this.audioTracks = audioTracks;
    }

    /** Whether the audio plays apart from the picture (it has tracks of its own). */
    public boolean isAudioSeparated() {
        return audioTracks != null && !audioTracks.isEmpty();
    }

    public List<SimAudioBitrate> getAudioBitrates() {
        return audioBitrates;
    }

    public void setAudioBitrates(List<SimAudioBitrate> audioBitrates) {
        this.audioBitrates = audioBitrates;
    }

    /** When (elapsedRealtime) the urls were picked, for their max age. */
    public long getSelectTime() {
        return selectTime;
    }

    /** When the urls expire, in wall-clock seconds; 0 when the server set no expiry. */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /** The key that decrypts the video's files; null when they are not encrypted. */
    public String getaK() {
        return aK;
    }

    public void setaK(String aK) {
        this.aK = aK;
    }

    /** The video's content category for the engine's selection; 0 when none is known. */
    public int getCategory() {
        return category;
    }

    /** The encodings to choose from, as bitrates: the model's tracks. */
    public List<MediaTrack> getBitRateList() {
        return getTracks();
    }

    /** Plays the chosen encoding from now on: its urls, cache key and checksum. */
    public void updateBitRate(BitRateItem bitRate) {
        urlList = bitRate.urlList();
        urlKey = bitRate.getUrlKey();
        fileCheckSum = bitRate.getChecksum();
        uri = null;
    }

    /** Plays the encoding the bitrate selection chose (nothing changes when it chose none). */
    public void setSelectedBitrate(BitRateItem bitRate) {
        if (bitRate != null) {
            updateBitRate(bitRate);
            selectedBitrate = bitRate;
        }
    }

    /** Whether one of the encodings is HDR (HDR type 1 or 2). */
    public boolean hasHdrBitrate() {
        List<MediaTrack> list = getTracks();
        if (list != null) {
            for (MediaTrack track : list) {
                if (track != null && (track.getHdrType() == 1 || track.getHdrType() == 2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The chosen encoding of a progressive (mp4) video, else null. */
    public BitRateItem getVideoBitrate() {
        return dash ? null : selectedBitrate;
    }

    /** The chosen video track of a dash video, else null. */
    public BitRateItem getDashVideoBitrate() {
        return dash ? selectedBitrate : null;
    }

    /** The encoding chosen for the model (the session's choice), or null. */
    public BitRateItem getBitRateItem() {
        return selectedBitrate;
    }

    public void setBitRateItem(BitRateItem bitRate) {
        selectedBitrate = bitRate;
    }

    public void setSelectedTrack(MediaTrack track) {
        setSelectedBitrate(track);
    }

    /** The checksum of the file to play: the chosen encoding's, else the default encoding's. */
    public String getFileCheckSum() {
        if (fileCheckSum != null) {
            return fileCheckSum;
        }
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        return track == null ? null : track.getChecksum();
    }

    /** The default encoding's width, 0 when unknown. */
    public int getWidth() {
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        return track == null ? 0 : track.getWidth();
    }

    /** The default encoding's height, 0 when unknown. */
    public int getHeight() {
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        return track == null ? 0 : track.getHeight();
    }

    /** The default encoding's width over its height (above 1: landscape), 0 when unknown. */
    public float getAspectRatio() {
        return getHeight() == 0 ? 0 : (float) getWidth() / getHeight();
    }

    /** The default encoding's codec: 0 h264, 1 bytevc1, 2 bytevc2. */
    public int getCodecType() {
        MediaTrack track = mediaInfo == null ? null : mediaInfo.getDefaultTrack();
        return track == null ? 0 : track.isBytevc1();
    }

    /** The video's quality score, as the host gives it. */
    public float getVqScore() {
        return vqScore;
    }

    public void setVqScore(float vqScore) {
        this.vqScore = vqScore;
    }

    /** The key the video's preload session goes under: its source id. */
    public String getPreloadKey() {
        return getSourceId();
    }

    /** The video id that a dash video's streams are indexed under. */
    public String getDashVid() {
        return getSourceId();
    }

    /** The cache key that was set by hand, or null when it comes from the video model. */
    public String getManualCacheKey() {
        return urlKey == null || urlKey.isEmpty() ? null : urlKey;
    }

    public boolean isDash() {
        return dash;
    }

    /** A dash video's key: the video id its streams are indexed under; null for a progressive video. */
    public String getDashKey() {
        return dash ? getDashVid() : null;
    }

    /** Whether the model is a dash video with tracks of its own. */
    public boolean hasDashTracks() {
        List<MediaTrack> list = getTracks();
        return dash && list != null && !list.isEmpty();
    }

    /** The dash video's chosen video track, or null (a progressive video, or none chosen yet). */
    public MediaTrack getVideoTrack() {
        BitRateItem bitRate = getDashVideoBitrate();
        return bitRate instanceof MediaTrack ? (MediaTrack) bitRate : null;
    }

    /** The engine's dash model json of the video, or null. */
    public String getVideoModelJson() {
        return mediaInfo == null ? null : mediaInfo.dashJson;
    }

    /** The tracks the dash model is made of directly, or null when it comes from its json. */
    public List<MediaTrack> getDashInfoList() {
        return mediaInfo != null && mediaInfo.canConstructDirectly ? mediaInfo.videoTracks : null;
    }

    public void setDash(boolean dash) {
        this.dash = dash;
    }

    public void putCustom(String key, Object value) {
        customs.put(key, value);
    }

    public void putAllCustom(Map<String, ?> values) {
        if (values != null) {
            customs.putAll(values);
        }
    }

    public Object getCustom(String key) {
        return customs.get(key);
    }

    /** The artwork's id: its source id. */
    public String getAid() {
        return getSourceId();
    }

    /** The dash video's meta json, or null. */
    public String getMeta() {
        return mediaInfo == null ? null : mediaInfo.videoMeta;
    }

    /** The bitrate of its first audio track, 0 without one. */
    public int getBitRateAudio() {
        return audioTracks == null || audioTracks.isEmpty() ? 0 : audioTracks.get(0).getBitRate();
    }

    /** The engine's id of the video (its dash model's), once it was prepared. */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public com.ss.android.ugc.playerkit.model.VideoMetaInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(com.ss.android.ugc.playerkit.model.VideoMetaInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /** Where the model is served: its urls, size and checksum (kept, with the log label set on it). */
    public UrlModel getUrlModel() {
        if (urlModel == null) {
            urlModel = new UrlModel();
            urlModel.getUrlList().addAll(getUrlList());
            urlModel.setWidth(getWidth());
            urlModel.setHeight(getHeight());
            urlModel.setFileHash(getUrlKey());
        }
        return urlModel;
    }

    public void setLogLabel(String logLabel) {
        this.logLabel = logLabel;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDecryptionKey(String decryptionKey) {
        this.decryptionKey = decryptionKey;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    public String toString() {
        return "MediaModel2{sourceId=" + getSourceId() + ", uri=" + getUri() + ", urlKey=" + getUrlKey() + "}";
    }
}
