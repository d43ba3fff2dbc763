package com.ss.android.ugc.aweme.simkit.model.bitrateselect;

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;

/** A bitrate curve the caller picks for one selection in place of the selector's own (e.g. a super-resolution curve). */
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
}
