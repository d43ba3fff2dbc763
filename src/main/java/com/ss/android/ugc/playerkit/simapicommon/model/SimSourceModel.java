package com.ss.android.ugc.playerkit.simapicommon.model;

/**
 * One candidate source as the cache config compares them: a primary and a secondary value to
 * match against, and the value that a match gives.
 */
public class SimSourceModel {
    private int primaryValue;
    private int secondaryValue;
    private int resultValue;

    public SimSourceModel(int primaryValue, int secondaryValue, int resultValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.resultValue = resultValue;
    }

    public int getPrimaryValue() {
        return primaryValue;
    }

    public int getSecondaryValue() {
        return secondaryValue;
    }

    public int getResultValue() {
        return resultValue;
    }
}
