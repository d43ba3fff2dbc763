package com.ss.android.ugc.bitrate.select.sdk.core.selector;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.core.select.api.model.BitrateSelectionItem;
import com.ss.android.ugc.bitrate.core.select.api.model.BitrateSource;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;

import java.util.List;
import java.util.Map;

/** Picks one of a video's bitrates. */
public interface BitrateSelector {
    BitrateSelection select(List<? extends BitRateItem> items, Map<String, Object> options);

    /** The curve to select on next; a selector with a curve of its own keeps it. */
    default void setBitrateCurve(BitrateCurve bitrateCurve) {
    }

    /** Hears of a switch of bitrate; a selector that keeps no history ignores it. */
    default void onSelectionChanged(List<? extends BitrateSelectionItem> items) {
    }

    default void onSourceUpdate(List<? extends BitrateSource> itemList) {
    }
}
