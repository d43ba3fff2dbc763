/*
 * Tags an input as bitmap (1) or raw buffer (2) through getInputType, so one exec entry point can
 * accept either kind.
 */
package com.fenleza.bach.sdk.core;

public interface BachAlgorithmInput {
    public int BITMAP_INPUT = 1;
    public int RAW_BUFFER_INPUT = 2;

    public int getInputType();

}
