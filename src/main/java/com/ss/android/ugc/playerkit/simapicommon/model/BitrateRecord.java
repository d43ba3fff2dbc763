package com.ss.android.ugc.playerkit.simapicommon.model;

import java.util.Map;

/**
 * How a bitrate was chosen for a video of a play list: how far it stands from the one playing, the
 * bandwidth factor used and the bandwidth it was applied to, with what the videos around it had
 * cached of each of their bitrates (by their offset from the one playing).
 */
public class BitrateRecord {
    private final int offset;
    private final float bandwidthFactor;
    private final int bandwidth;
    private Map<String, MediaBitrateInfo> records;

    public BitrateRecord(int offset, float bandwidthFactor, int bandwidth) {
        this.offset = offset;
        this.bandwidthFactor = bandwidthFactor;
        this.bandwidth = bandwidth;
    }

    public void setRecords(Map<String, MediaBitrateInfo> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "BitrateRecord{offset=" + offset + ", bandwidthFactor=" + bandwidthFactor + ", bandwidth=" + bandwidth
                + ", records=" + records + "}";
    }
}
