package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;

import java.util.List;
import java.util.Map;

/**
 * Compares a second, compared selection with the result of the first: "same" when both chose the
 * same item at the same calculated bitrate, else what differs as url params.
 */
class SelectResultComparator {

    String compare(List<MediaTrack> items, Map<String, Object> options, BitrateSelection compared, VideoPlayer result) {
        if (compared == null || result == null) {
            return compared == result ? "same" : "null_result=" + (compared == null ? "compared" : "result");
        }
        StringBuilder diff = new StringBuilder();
        if (!TextUtils.equals(compared.getUrlKey(), result.getUrlKey())) {
            diff.append("selected=").append(indexOf(items, result)).append("_").append(indexOf(items, compared));
        }
        if (compared.calculatedBitRate != result.calculatedBitRate) {
            if (diff.length() > 0) {
                diff.append("&");
            }
            diff.append("calc_bitrate=").append(result.calculatedBitRate).append("_").append(compared.calculatedBitRate);
        }
        return diff.length() == 0 ? "same" : diff.toString();
    }

    /** The index of the item the selection chose among the items, by url key; -1 if none. */
    private static int indexOf(List<MediaTrack> items, BitrateSelection selection) {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i) != null && TextUtils.equals(items.get(i).getUrlKey(), selection.getUrlKey())) {
                return i;
            }
        }
        return -1;
    }
}
