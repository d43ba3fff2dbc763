package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

import java.util.List;

/** The rate settings the server sends: gear and bandwidth sets and bitrate curves, as json. */
public class RateSettingsResponse {
    /** The gears (by name) a gear selection picks among. */
    private List<String> gearSet;
    /** The speed steps (bits/s) a measured speed is taken down to before a curve reads it. */
    private List<Integer> bandwidthSet;
    /** The gears (by name) an adaptive or low-lite selection picks among. */
    private List<String> adaptiveGearGroup;
    /** The curves of the default, high and low-lite qualities. */
    private CustomBitrateCurve autoBitrateSet;
    private CustomBitrateCurve highBitrateCurve;
    private CustomBitrateCurve lowQltyCurv;

    public List<String> getGearSet() {
        return gearSet;
    }

    public List<Integer> getBandwidthSet() {
        return bandwidthSet;
    }

    public List<String> getAdaptiveGearGroup() {
        return adaptiveGearGroup;
    }

    public CustomBitrateCurve getAutoBitrateSet() {
        return autoBitrateSet;
    }

    public CustomBitrateCurve getHighBitrateCurve() {
        return highBitrateCurve;
    }

    public CustomBitrateCurve getLowQltyCurv() {
        return lowQltyCurv;
    }
}
