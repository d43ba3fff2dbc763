package com.ss.android.ugc.bitrate.select.sdk.core.model;

/** The curve a bitrate is chosen on: the bitrate the network speed allows, from four params and a floor. */
public interface BitrateCurve {
    double getFirstParam();

    double getSecondParam();

    double getThirdParam();

    double getFourthParam();

    double getMinBitrate();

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
