/*
 * Aspect ratios offered for expansion: 3:4, 1:1, 4:3 and 16:9.
 */
package com.bytedance.flow.butterfly.creation.entity

enum class ExpansionRatioV2 {
    RATIO_3_4,
    RATIO_1_1,
    RATIO_4_3,
    RATIO_16_9
    ;
}
