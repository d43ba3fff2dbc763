package com.fenleza.business.creation.edition.v3.outpainting.ratio

import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2

/**
 * Maps the four listed ratios to labels, for example RATIO_16_9 to "16:9"; any other value yields
 * "".
 */
fun ExpansionRatioV2.formatRatio(): String {
    return when (this) {
        ExpansionRatioV2.RATIO_1_1 -> "1:1"
        ExpansionRatioV2.RATIO_4_3 -> "4:3"
        ExpansionRatioV2.RATIO_16_9 -> "16:9"
        ExpansionRatioV2.RATIO_3_4 -> "3:4"
        else -> ""
    }
}
