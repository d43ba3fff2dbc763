package com.ss.android.ugc.bitrate.select.lib.core.selector;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;

import java.util.List;
import java.util.Map;

/** Picks on its own (low) curve (none: no cap) among the gear group, as the gear selector does; it keeps its curve. */
public class LowLiteQualitySelector implements BitrateSelector {
    private final BitrateCurve bitrateCurve;
    private final List<String> gearGroup;

    public LowLiteQualitySelector(BitrateCurve bitrateCurve, List<String> gearGroup) {
        this.bitrateCurve = bitrateCurve;
        this.gearGroup = gearGroup;
    }

    @Override
    public BitrateSelection select(List<? extends BitRateItem> items, Map<String, Object> options) {
        double speed = GearBitrateSelector.speedOf(options);
        return GearBitrateSelector.pick(items, options, speed,
                bitrateCurve == null ? Double.POSITIVE_INFINITY : bitrateCurve.getBitrate(speed), gearGroup);
    }
}
