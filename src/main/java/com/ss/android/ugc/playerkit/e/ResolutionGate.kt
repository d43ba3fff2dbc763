package com.ss.android.ugc.playerkit.e

import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem

/** The resolution (its p-value, e.g. 720) an encoding plays at, which the kit's gates compare. */
object ResolutionGate {
    private val P_VALUE = Regex("(\\d{3,4})")

    /**
     * The shorter side of the picture; without a size, the p-value its gear name carries (e.g.
     * "normal_720_0"); 0 when neither tells (the quality type alone does not).
     */
    @JvmStatic
    fun getResolution(qualityType: Int, gearName: String?, width: Int, height: Int): Int {
        if (width > 0 && height > 0) {
            return minOf(width, height)
        }
        return gearName?.let { P_VALUE.find(it)?.value?.toInt() } ?: 0
    }

    /** Whether the encoding is of the lowest quality allowed or better (a lower quality type is a higher quality). */
    @JvmStatic
    fun isQualityAllowed(item: BitRateItem, lowestQuality: Int): Boolean = item.qualityType <= lowestQuality
}
