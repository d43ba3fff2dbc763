package com.ss.android.ugc.bitrate.select.sdk.core.model;

import java.util.List;

/** One bitrate a video is served at: the selector picks among these. */
public interface BitRateItem {
    int getBitRate();

    String getGearName();

    String getUrlKey();

    List<String> urlList();

    long getSize();

    /** 1 for a bytevc1 (h265) encoding, else 0. */
    int isBytevc1();

    String getChecksum();

    int getQualityType();

    default int getFps() {
        return 0;
    }

    default int getHdrType() {
        return 0;
    }

    default int getHdrBit() {
        return 0;
    }

    /** The encoding's meta info as json, or null. */
    default String getMetaInfo() {
        return null;
    }

    /** Extra info the selector attaches to its choice, or null. */
    default String getExtraInfo() {
        return null;
    }
}
