package com.ss.android.ugc.aweme.player.sdk.model;

/** The kit's resolution levels, one for each of the engine's. */
public enum IResolution {
    Undefine,
    Standard,
    High,
    SuperHigh,
    ExtremelyHigh,
    FourK,
    HDR,
    Auto,
    L_Standard,
    H_High,
    TwoK,
    ExtremelyHigh_50F,
    TwoK_50F,
    FourK_50F,
    ExtremelyHigh_60F,
    TwoK_60F,
    FourK_60F,
    ExtremelyHigh_120F,
    TwoK_120F,
    FourK_120F
}
