/*
 * Serializable record of one barrage mask file: the constructor fixes its id, URL and head length,
 * while hash, size and bitrate are set afterwards through setters and appear only in toString.
 */
package com.ss.android.ugc.playerkit.model.info;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 弹幕蒙版数据结构
 */
public class BarrageMaskInfo implements Serializable {

    private String fileHash;
    private String version;
    private int fileSize;
    private int bitrate;

    private String fileId;
    private String barrageMaskUrl;
    private int headLen;

    /**
     * Arguments are stored without checks; isAvailable is where a usable id and URL are tested.
     */
    public BarrageMaskInfo(String fileId, String barrageMaskUrl, int headLen) {
        this.fileId = fileId;
        this.barrageMaskUrl = barrageMaskUrl;
        this.headLen = headLen;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getBarrageMaskUrl() {
        return barrageMaskUrl;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getHeadLen() {
        return headLen;
    }


    /**
     * True only when both the URL and the id are non-null and non-empty; headLen and the later
     * metadata are not checked, so a zero headLen still counts as available.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(barrageMaskUrl)
                && !TextUtils.isEmpty(fileId);
    }

    @Override
    public String toString() {
        return "BarrageMaskInfo{" +
                "fileId='" + fileId + '\'' +
                ", fileHash='" + fileHash + '\'' +
                ", barrageMaskUrl='" + barrageMaskUrl + '\'' +
                ", version='" + version + '\'' +
                ", fileSize=" + fileSize +
                ", headLen=" + headLen +
                ", bitrate=" + bitrate +
                '}';
    }
}
