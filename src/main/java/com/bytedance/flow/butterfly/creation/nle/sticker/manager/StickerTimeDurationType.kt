/*
 * Pairs each sticker duration option with an integer code from zero through three.
 */
package com.bytedance.flow.butterfly.creation.nle.sticker.manager

enum class StickerTimeDurationType(val type: Int) {
    FULL(0),
    PACK(1),
    THREE_SECONDS(2),//3s
    NONE(3)//无
}
