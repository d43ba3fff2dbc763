package com.ss.android.ugc.bitrate.select.sdk.core.model;

/** The curve a bitrate is chosen on: the bitrate the network speed allows, from four params and a floor. */
public interface BitrateCurve {
    double getFirstParam();

    double getSecondParam();

    double getThirdParam();

    double getFourthParam();

    double getMinBitrate();

    /**
     * The bitrate (bits/s) the curve allows at a speed (bits/s): a four-parameter logistic from the first param
     * (at no speed) to the fourth (at high speeds), half way at the third param's speed, as steep as the second;
     * never below the floor.
     */
    default double getBitrate(double speed) {
        double first = getFirstParam();
        double fourth = getFourthParam();
        return Math.max(getMinBitrate(), fourth + (first - fourth) / (1 + Math.pow(speed / getThirdParam(), getSecondParam())));
    }

    /** The curve's five values as the dynamic curve names them: A..D are the four params, E the floor. */
    default float getParamA() {
        return (float) getFirstParam();
    }

    default float getParamB() {
        return (float) getSecondParam();
    }

    default float getParamC() {
        return (float) getThirdParam();
    }

    default float getParamD() {
        return (float) getFourthParam();
    }

    default float getParamE() {
        return (float) getMinBitrate();
    }
}
