package com.ss.android.ugc.bitrate.select.sdk.core.model;

/** The curve a bitrate is chosen on: the bitrate the network speed allows, from four params and a floor. */
public interface BitrateCurve {
    double getFirstParam();

    double getSecondParam();

    double getThirdParam();

    double getFourthParam();

    double getMinBitrate();
}
