/*
 * Maps each ExpansionRatioV2 value to its first number divided by its second, such as 0.75 for
 * 3:4, and any other value to 0.75.
 */
package com.fenleza.business.creation.result

import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2

fun ExpansionRatioV2.toRatio(): Float {
    return when (this) {
        ExpansionRatioV2.RATIO_1_1 -> 1f
        ExpansionRatioV2.RATIO_3_4 -> 0.75f
        ExpansionRatioV2.RATIO_4_3 -> 1.33f
        ExpansionRatioV2.RATIO_16_9 -> 1.77f
        else -> 0.75f
    }
}
