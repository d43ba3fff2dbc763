package com.ss.android.ugc.playerkit.simapicommon.model;

import java.util.List;

/**
 * One video of a bitrate record: for each of its bitrates (hitRates, with their quality types) the
 * bytes cached of it, its length and stream type, and how far the one playing has played.
 */
public class MediaBitrateInfo {
    private final String sourceId;
    private final List<Long> cachedSizes;
    private final List<Integer> hitRates;
    private final List<Integer> qualityTypes;
    /** dash, else mp4. */
    public String streamType = "mp4";
    public double duration;
    /** How far (ms) the video playing has played; 0 for the others. */
    public int preloadCount;

    public MediaBitrateInfo(String sourceId, List<Long> cachedSizes, List<Integer> hitRates, List<Integer> qualityTypes) {
        this.sourceId = sourceId;
        this.cachedSizes = cachedSizes;
        this.hitRates = hitRates;
        this.qualityTypes = qualityTypes;
    }

    @Override
    public String toString() {
        return "{" + sourceId + ", " + streamType + ", duration=" + duration + ", played=" + preloadCount
                + ", bitrates=" + hitRates + ", qualityTypes=" + qualityTypes + ", cached=" + cachedSizes + "}";
    }
}
