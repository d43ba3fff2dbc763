package com.ss.android.ugc.aweme.playerkit.bitrate;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;

import java.util.ArrayList;
import java.util.List;

/** One rule of a dimension filter: keeps the bitrates within its bounds (0: none) and of its codec index (-1: any). */
public class Filter {
    public int minBitrate;
    public int maxBitrate;
    public int codec = -1;

    public <T extends BitRateItem> List<T> filter(List<T> items) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if ((minBitrate <= 0 || item.getBitRate() >= minBitrate) && (maxBitrate <= 0 || item.getBitRate() <= maxBitrate)
                    && (codec < 0 || item.isBytevc1() == codec)) {
                kept.add(item);
            }
        }
        return kept;
    }
}
