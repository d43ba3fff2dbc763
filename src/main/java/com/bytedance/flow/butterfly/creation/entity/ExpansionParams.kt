/*
 * Pairs per-edge expansion values with a chosen expansion aspect ratio.
 */
package com.bytedance.flow.butterfly.creation.entity

data class ExpansionParams(
    val ratioPercent: ExpandRatioV2,
    val ratioType: ExpansionRatioV2,
)
