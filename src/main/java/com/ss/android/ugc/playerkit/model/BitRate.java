/*
 * Holds one video bitrate, as the url selector chose it, as an immutable value. The constructor
 * sets all thirteen fields once. Only the file info and a short text form are read back out.
 */
package com.ss.android.ugc.playerkit.model;

import com.ss.android.ugc.playerkit.simapicommon.model.SimFileInfo;

import java.util.List;

/** One bitrate of a video as the url selector chose it. */
public class BitRate {
    private final int bitRate;
    private final String gearName;
    private final int qualityType;
    private final int codecType;
    private final String urlKey;
    private final List<String> urlList;
    private final String checksum;
    private final long size;
    private final SimFileInfo fileInfo;
    private final int hdrType;
    private final int hdrBit;
    private final String metaInfo;
    private final String extraInfo;

    public BitRate(int bitRate, String gearName, int qualityType, int codecType, String urlKey,
                   List<String> urlList, String checksum, long size, SimFileInfo fileInfo, int hdrType,
                   int hdrBit, String metaInfo, String extraInfo) {
        this.bitRate = bitRate;
        this.gearName = gearName;
        this.qualityType = qualityType;
        this.codecType = codecType;
        this.urlKey = urlKey;
        // The caller's list reference is kept as is, so later changes the caller makes to it show
        // through here.
        this.urlList = urlList;
        this.checksum = checksum;
        this.size = size;
        this.fileInfo = fileInfo;
        this.hdrType = hdrType;
        this.hdrBit = hdrBit;
        this.metaInfo = metaInfo;
        this.extraInfo = extraInfo;
    }

    /** What is known of the chosen file, or null. */
    public SimFileInfo getFileInfo() {
        return fileInfo;
    }

    @Override
    public String toString() {
        // Only the gear name, bitrate, codec and url key appear. For example, gear "720p" at
        // 1200000 with codec 1 and key "k" gives BitRate{720p, bitRate=1200000, codec=1,
        // urlKey=k}. The url list, checksum and size are left out.
        return "BitRate{" + gearName + ", bitRate=" + bitRate + ", codec=" + codecType + ", urlKey=" + urlKey + "}";
    }
}
