package com.ss.android.ugc.playerkit.simapicommon.model;

import java.util.ArrayList;
import java.util.List;

/** One encoding of a video: its definition, size, bitrate and where it is served. */
public class MediaTrack {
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
    private List<String> urlList = new ArrayList<>();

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

    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    public boolean isBytevc1() {
        return "bytevc1".equalsIgnoreCase(codecType) || "h265".equalsIgnoreCase(codecType);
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

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList == null ? new ArrayList<>() : urlList;
    }

    @Override
    public String toString() {
        return "MediaTrack{gear=" + gearName + ", " + width + "x" + height + ", bitRate=" + bitRate + ", codec=" + codecType + "}";
    }
}
