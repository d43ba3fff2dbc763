package com.ss.android.ugc.bitrate.select.sdk.core.selector;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;

import java.util.List;
import java.util.Map;

/** Picks one of a video's bitrates. */
public interface BitrateSelector {
    BitrateSelection select(List<? extends BitRateItem> items, Map<String, Object> options);
}
