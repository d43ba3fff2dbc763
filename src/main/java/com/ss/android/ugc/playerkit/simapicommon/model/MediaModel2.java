package com.ss.android.ugc.playerkit.simapicommon.model;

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
    private final Map<String, Object> customs = new HashMap<>();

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

    @Override
    public String toString() {
        return "MediaModel2{sourceId=" + getSourceId() + ", uri=" + getUri() + ", urlKey=" + getUrlKey() + "}";
    }
}
