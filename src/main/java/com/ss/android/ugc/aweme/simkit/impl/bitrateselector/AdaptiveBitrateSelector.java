package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import com.ss.android.ugc.bitrate.select.lib.core.selector.GearBitrateSelector;

import java.util.List;

/** The gear selector of select mode 1: it picks among the adaptive gear group first (else the gear set). */
public class AdaptiveBitrateSelector extends GearBitrateSelector {
    private AdaptiveBitrateSelector(Builder builder) {
        super(builder);
    }

    @Override
    protected List<String>[] candidateGears() {
        return new List[]{gearGroup, gearSet};
    }

    public static class Builder extends GearBitrateSelector.Builder {
        public Builder(List<String> gearGroup) {
            super(gearGroup);
        }

        @Override
        public AdaptiveBitrateSelector build() {
            return new AdaptiveBitrateSelector(this);
        }
    }
}
