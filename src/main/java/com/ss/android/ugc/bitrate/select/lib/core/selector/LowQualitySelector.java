/*
 * Selects at an allowed bitrate of zero, through the gear selector's pick.
 */
package com.ss.android.ugc.bitrate.select.lib.core.selector;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;

import java.util.List;
import java.util.Map;

/** Picks the lowest bitrate whatever the speed. */
public class LowQualitySelector implements BitrateSelector {
    @Override
    public BitrateSelection select(List<? extends BitRateItem> items, Map<String, Object> options) {
        // With no gear list every item is a candidate; a cap of 0 admits only scaled bitrates of 0
        // or less, so otherwise the lowest item is chosen.
        return GearBitrateSelector.pick(items, options, GearBitrateSelector.speedOf(options), 0);
    }
}
