/*
 * Pairs an emoji's text with the drawable resource that draws it.
 */
package com.bytedance.flow.butterfly.input

import androidx.annotation.DrawableRes

data class EmojiEntity(val text: String, @DrawableRes val resId: Int)
