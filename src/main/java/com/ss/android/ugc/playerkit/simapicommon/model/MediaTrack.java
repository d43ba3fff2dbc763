package com.ss.android.ugc.playerkit.simapicommon.model;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;

import java.util.ArrayList;
import java.util.List;

/** One encoding of a video: its definition, size, bitrate and where it is served. */
public class MediaTrack implements BitRateItem {
    private String gearName;
    private int qualityType;
    private int width;
    private int height;
    private int bitRate;
    private int fps;
    private String codecType;
    private long size;
    private int preloadSize;
    private String urlKey;
    private String checksum;
    private SimFileInfo fileInfo;
    private List<String> urlList = new ArrayList<>();
    private String extraJson;
    private UrlModel urlModel;
    /** The definition's quality scores (the video's "vqs"): as it plays, with 1.5x and with 2x super resolution. */
    private float qualityScore;
    private float qualityScoreSr1d5;
    private float qualityScoreSr2;
    /** What a play source gave of the track: its format, tag, level and its url model (SimHelper). */
    private int format;
    private String tag;
    private int level;
    private MediaModel2 urlSource;

    public String getGearName() {
        return gearName;
    }

    public void setGearName(String gearName) {
        this.gearName = gearName;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public float getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(float qualityScore) {
        this.qualityScore = qualityScore;
    }

    public float getQualityScoreSr1d5() {
        return qualityScoreSr1d5;
    }

    public void setQualityScoreSr1d5(float qualityScoreSr1d5) {
        this.qualityScoreSr1d5 = qualityScoreSr1d5;
    }

    public float getQualityScoreSr2() {
        return qualityScoreSr2;
    }

    public void setQualityScoreSr2(float qualityScoreSr2) {
        this.qualityScoreSr2 = qualityScoreSr2;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUrlSource(MediaModel2 urlSource) {
        this.urlSource = urlSource;
    }

    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    /** The codec as an index: 1 for bytevc1 (h265), 2 for bytevc2 (h266), else 0 (h264). */
    @Override
    public int isBytevc1() {
        if ("bytevc1".equalsIgnoreCase(codecType) || "h265".equalsIgnoreCase(codecType)) {
            return 1;
        }
        return "bytevc2".equalsIgnoreCase(codecType) || "h266".equalsIgnoreCase(codecType) ? 2 : 0;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getPreloadSize() {
        return preloadSize;
    }

    public void setPreloadSize(int preloadSize) {
        this.preloadSize = preloadSize;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    @Override
    public List<String> urlList() {
        return urlList;
    }

    /** The file's checksum (the engine's file id). */
    @Override
    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    /** Copies of the tracks (a track's own values, the same file info and urls), to change their bitrates apart. */
    public static List<MediaTrack> copyList(List<MediaTrack> tracks) {
        List<MediaTrack> copies = new ArrayList<>();
        for (MediaTrack track : tracks) {
            MediaTrack copy = new MediaTrack();
            copy.setGearName(track.getGearName());
            copy.setQualityType(track.getQualityType());
            copy.setWidth(track.getWidth());
            copy.setHeight(track.getHeight());
            copy.setBitRate(track.getBitRate());
            copy.setFps(track.getFps());
            copy.setCodecType(track.getCodecType());
            copy.setSize(track.getSize());
            copy.setPreloadSize(track.getPreloadSize());
            copy.setUrlKey(track.getUrlKey());
            copy.setChecksum(track.getChecksum());
            copy.setFileInfo(track.getFileInfo());
            copy.setUrlList(track.getUrlList());
            copy.setExtraJson(track.getExtraJson());
            copy.setQualityScore(track.getQualityScore());
            copy.setQualityScoreSr1d5(track.getQualityScoreSr1d5());
            copy.setQualityScoreSr2(track.getQualityScoreSr2());
            copy.setFormat(track.format);
            copy.setTag(track.tag);
            copy.setLevel(track.level);
            copy.setUrlSource(track.urlSource);
            copies.add(copy);
        }
        return copies;
    }

    /** What is known of the encoded file (its quality score), or null. */
    public SimFileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(SimFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList == null ? new ArrayList<>() : urlList;
        urlModel = null;
    }

    /** The encoding's extra json (real bitrate, definition, file id, ...), or null. */
    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    /** Where this encoding is served: all its urls, its size and file hash. */
    public UrlModel getUrlModel() {
        if (urlModel == null) {
            urlModel = urlModel(urlList);
        }
        return urlModel;
    }

    /** Its backup urls (all but the first), or null when it has none. */
    public UrlModel fallbackUrlModel() {
        return urlList.size() > 1 ? urlModel(urlList.subList(1, urlList.size())) : null;
    }

    private UrlModel urlModel(List<String> urls) {
        UrlModel model = new UrlModel();
        model.getUrlList().addAll(urls);
        model.setWidth(width);
        model.setHeight(height);
        model.setFileHash(urlKey);
        return model;
    }

    @Override
    public String toString() {
        return "MediaTrack{gear=" + gearName + ", " + width + "x" + height + ", bitRate=" + bitRate + ", codec=" + codecType + "}";
    }

    /** Leaves a track's urls, file info and url model out of its json in the reports' bitrate list. */
    public static class SimBitrateAdapter implements com.google.gson.ExclusionStrategy {
        @Override
        public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
            return f.getDeclaringClass() == MediaTrack.class
                    && ("urlList".equals(f.getName()) || "fileInfo".equals(f.getName()) || "urlModel".equals(f.getName()));
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
