/*
 * Lists the seven actions a sticker bubble item can stand for.
 */
package com.bytedance.flow.butterfly.creation.nle.sticker.bubble

enum class BubbleItemType {
    EDIT,
    READ_TEXT,
    SET_TIME_RANGE,
    DELETE,
    PIN,
    PLAY_VIDEO,
    EDIT_SUBTITLE
}
