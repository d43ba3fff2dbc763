/*
 * Holds the settings for an input panel. Enter/exit animation, auto keyboard and hint must be
 * given. Everything else has defaults: keyboard type, Light theme, emoji enabled, 0.15 dim, and
 * image, artwork and record options off. Comment and reply are optional.
 */
package com.bytedance.flow.butterfly.input

import butterfly.api.common.comment.kotlin.Comment
import butterfly.api.common.comment.kotlin.Reply

data class InputEntity(
    val disableEnterExitAnim: Boolean,
    val autoPopKeyBoard: Boolean,
    val hint: String,
    val isClearInput: Boolean = false,
    val defaultInputText: String? = null,
    val keyBoardType: KeyBoardType = KeyBoardType.KeyBoard,
    val inputTheme: InputTheme = InputTheme.Light,
    val disableEmoji: Boolean = false,
    val dimAmount: Float = 0.15f,
    val enableImageComment: Boolean = false,
    val enablePublishArtwork: Boolean = false,
    val openRecordSelectorImmediately: Boolean = false,
    val comment: Comment? = null,
    val reply: Reply? = null
)
