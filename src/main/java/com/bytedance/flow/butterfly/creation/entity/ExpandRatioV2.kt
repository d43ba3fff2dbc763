/*
 * Expansion amounts for the top, bottom, left and right edges, each defaulting to zero.
 */
package com.bytedance.flow.butterfly.creation.entity

data class ExpandRatioV2(
    val topRadio: Float = 0f,
    val bottomRadio: Float = 0f,
    val leftRadio: Float = 0f,
    val rightRadio: Float = 0f,
)
