package com.ss.android.ugc.bitrate.select.lib.core.selector;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.SelectConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks the highest gear whose bitrate the curve allows at the speed (taken down to a step of the bandwidth set), else
 * the lowest, among the gears of the gear set (else of the gear group, else all); with no curve, the highest.
 */
public class GearBitrateSelector implements BitrateSelector {
    protected final List<String> gearGroup;
    protected final List<String> gearSet;
    private final List<Integer> bandwidthSet;
    private final BitrateCurve defaultCurve;
    private volatile BitrateCurve bitrateCurve;

    protected GearBitrateSelector(Builder builder) {
        this.gearGroup = builder.gearGroup;
        this.gearSet = builder.gearSet;
        this.bandwidthSet = builder.bandwidthSet;
        this.defaultCurve = builder.bitrateCurve;
    }

    /** A null curve selects on the one the selector was built with. */
    @Override
    public void setBitrateCurve(BitrateCurve bitrateCurve) {
        this.bitrateCurve = bitrateCurve;
    }

    /** The gear lists to pick among, the first that names one of the items winning. */
    protected List<String>[] candidateGears() {
        return new List[]{gearSet, gearGroup};
    }

    @Override
    public BitrateSelection select(List<? extends BitRateItem> items, Map<String, Object> options) {
        double speed = speedOf(options);
        int step = -1;
        if (bandwidthSet != null) {
            for (Integer bandwidth : bandwidthSet) {
                if (bandwidth != null && bandwidth <= speed && bandwidth > step) {
                    step = bandwidth;
                }
            }
        }
        BitrateCurve curve = bitrateCurve != null ? bitrateCurve : defaultCurve;
        double stepped = step >= 0 ? step : speed;
        return pick(items, options, speed, curve == null ? Double.POSITIVE_INFINITY : curve.getBitrate(stepped),
                candidateGears());
    }

    /** The speed the caller selects at (bits/s), 0 when it gave none. */
    static double speedOf(Map<String, Object> options) {
        Object speed = options == null ? null : options.get(SelectConfig.KEY_SPEED);
        return speed instanceof Number ? ((Number) speed).doubleValue() : 0;
    }

    /**
     * The highest item within the allowed bitrate (scaled by the options' curve factor; the items' bitrates by their
     * bitrate factor), else the lowest, among the items of the first gear list that names any; no item: no choice. An
     * infinite allowed bitrate (no curve) caps nothing and calculates none.
     */
    @SafeVarargs
    static BitrateSelection pick(List<? extends BitRateItem> items, Map<String, Object> options, double speed,
                                 double allowed, List<String>... gearLists) {
        BitrateSelection selection = new BitrateSelection();
        selection.speed = speed;
        double cap = allowed * factor(options, SelectConfig.KEY_CURVE_FACTOR);
        selection.calculatedBitRate = Double.isInfinite(cap) ? 0 : cap;
        if (items == null || items.isEmpty()) {
            return selection;
        }
        List<BitRateItem> candidates = new ArrayList<>();
        for (List<String> gears : gearLists) {
            if (gears != null && candidates.isEmpty()) {
                for (BitRateItem item : items) {
                    if (gears.contains(item.getGearName())) {
                        candidates.add(item);
                    }
                }
            }
        }
        if (candidates.isEmpty()) {
            candidates.addAll(items);
        }
        double bitrateFactor = factor(options, SelectConfig.KEY_BITRATE_FACTOR);
        BitRateItem best = null;
        BitRateItem lowest = null;
        for (BitRateItem item : candidates) {
            if (lowest == null || item.getBitRate() < lowest.getBitRate()) {
                lowest = item;
            }
            if (item.getBitRate() * bitrateFactor <= cap
                    && (best == null || item.getBitRate() > best.getBitRate())) {
                best = item;
            }
        }
        selection.selected = best != null ? best : lowest;
        selection.selectedBitRate = selection.selected.getBitRate();
        selection.reason.append(best != null ? "within_curve" : "lowest");
        return selection;
    }

    private static double factor(Map<String, Object> options, String key) {
        Object factor = options == null ? null : options.get(key);
        return factor instanceof Number ? ((Number) factor).doubleValue() : 1;
    }

    public static class Builder {
        private final List<String> gearGroup;
        private List<String> gearSet;
        private List<Integer> bandwidthSet;
        private BitrateCurve bitrateCurve;

        public Builder(List<String> gearGroup) {
            this.gearGroup = gearGroup;
        }

        public Builder gearSet(List<String> gearSet) {
            this.gearSet = gearSet;
            return this;
        }

        public Builder bandwidthSet(List<Integer> bandwidthSet) {
            this.bandwidthSet = bandwidthSet;
            return this;
        }

        public Builder bitrateCurve(BitrateCurve bitrateCurve) {
            this.bitrateCurve = bitrateCurve;
            return this;
        }

        public GearBitrateSelector build() {
            return new GearBitrateSelector(this);
        }
    }
}
