/*
 * Gson maps JSON into these private fields by their @SerializedName keys, e.g. threshold_1_pct
 * fills threshold1Pct, and absent keys keep the zero or false defaults.
 */
package com.ss.android.ugc.playerkit.exp.model

import com.google.gson.annotations.SerializedName

internal class LoudnessConfig {
    @SerializedName("enable")
    private var enable = false

    @SerializedName("version")
    private var version = 0

    @SerializedName("threshold_1")
    private var threshold1 = 0f

    @SerializedName("threshold_1_pct")
    private var threshold1Pct = 0f

    @SerializedName("threshold_2")
    private var threshold2 = 0f

    @SerializedName("effect_duration")
    private var effectDuration = 0

    @SerializedName("loudness_offset")
    private var loudnessOffset = 0
}
