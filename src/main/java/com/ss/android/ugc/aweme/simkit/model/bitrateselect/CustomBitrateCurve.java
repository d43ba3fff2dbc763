/*
 * Holds the five numbers of a bitrate curve as public fields, which are read through the
 * BitrateCurve getters and written either directly or through the setters. Equality, hash and text
 * are all built from the same five values, so two curves with matching numbers count as one.
 */
package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;

/**
 * A bitrate curve the caller picks for one selection in place of the selector's own (e.g. a super-resolution curve),
 * a dimension config's curve, or the engine's curve read back from its answer.
 */
public class CustomBitrateCurve implements BitrateCurve {
    public double firstParam;
    public double secondParam;
    public double thirdParam;
    public double fourthParam;
    public double minBitrate;

    @Override
    public double getFirstParam() {
        return firstParam;
    }

    @Override
    public double getSecondParam() {
        return secondParam;
    }

    @Override
    public double getThirdParam() {
        return thirdParam;
    }

    @Override
    public double getFourthParam() {
        return fourthParam;
    }

    @Override
    public double getMinBitrate() {
        return minBitrate;
    }

    public void setParamA(double value) {
        firstParam = value;
    }

    public void setParamB(double value) {
        secondParam = value;
    }

    public void setParamC(double value) {
        thirdParam = value;
    }

    public void setParamD(double value) {
        fourthParam = value;
    }

    /**
     * setParamA to setParamD fill the four params in order, while this setter and setMinBitrate
     * both write minBitrate, so whichever runs last wins.
     */
    public void setParamE(double value) {
        minBitrate = value;
    }

    public void setMinBitrate(double value) {
        minBitrate = value;
    }

    /** Equal to any curve with the same five values. */
    @Override
    public boolean equals(Object other) {
        // Any BitrateCurve is accepted, not only this class, so a curve read back from elsewhere
        // matches when all five getters agree; null fails the instanceof check and gives false.
        if (!(other instanceof BitrateCurve)) {
            return false;
        }
        BitrateCurve curve = (BitrateCurve) other;
        return firstParam == curve.getFirstParam() && secondParam == curve.getSecondParam()
                && thirdParam == curve.getThirdParam() && fourthParam == curve.getFourthParam()
                && minBitrate == curve.getMinBitrate();
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[]{firstParam, secondParam, thirdParam, fourthParam, minBitrate});
    }

    @Override
    public String toString() {
        // For example, params 1, 2, 0.5 and 0 with a minimum of 300 print as
        // param_a=1.0&param_b=2.0&param_c=0.5&param_d=0.0&min_bitrate=300.0.
        return "param_a=" + firstParam + "&param_b=" + secondParam + "&param_c=" + thirdParam
                + "&param_d=" + fourthParam + "&min_bitrate=" + minBitrate;
    }
}
