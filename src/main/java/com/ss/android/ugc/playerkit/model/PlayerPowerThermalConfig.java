/*
 * Configuration holding two on/off switches and two groups of factors, one per device state: low
 * power, then light, moderate and severe thermal. The static check guards the curve factors before
 * they are used. It accepts them only when all four state lists are present and have equal
 * lengths.
 */
package com.ss.android.ugc.playerkit.model;

import java.util.List;

/** How low power and the device's thermal state scale the bitrate curve and super-resolution. */
public class PlayerPowerThermalConfig {
    public boolean enableAdjustBrSelect;
    public boolean enableAdjustSr;
    public CurveParamFactor curveParamFactor;
    public SrFactor srFactor;

    /** A factor list is usable when each state has one factor a curve parameter. */
    public static boolean isCurveParamFactorValid(CurveParamFactor factor) {
        // A null factor or any null list fails. For example, sizes 3, 3, 3, 2 fail at the last
        // comparison, while four empty lists pass with size 0.
        return factor != null
                && factor.lowPowerParamFactor != null
                && factor.lightThermalParamFactor != null
                && factor.moderateThermalParamFactor != null
                && factor.severeThermalParamFactor != null
                && factor.lowPowerParamFactor.size() == factor.lightThermalParamFactor.size()
                && factor.lightThermalParamFactor.size() == factor.moderateThermalParamFactor.size()
                && factor.moderateThermalParamFactor.size() == factor.severeThermalParamFactor.size();
    }

    public static class CurveParamFactor {
        public List<Float> lowPowerParamFactor;
        public List<Float> lightThermalParamFactor;
        public List<Float> moderateThermalParamFactor;
        public List<Float> severeThermalParamFactor;
    }

    public static class SrFactor {
        /**
         * Each state's factor defaults to 1 when the configuration leaves it unset.
         */
        public float lowPowerSrFactor = 1f;
        public float lightThermalSrFactor = 1f;
        public float moderateThermalSrFactor = 1f;
        public float severeThermalSrFactor = 1f;
    }
}
