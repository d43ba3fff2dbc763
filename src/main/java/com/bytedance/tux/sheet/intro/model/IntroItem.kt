package com.bytedance.tux.sheet.intro.model

/**
 * A benefit row of an intro sheet: an icon ([order] is its drawable), a title and a subtitle.
 */
data class IntroItem(val order: Int, val title: CharSequence?, val subtitle: CharSequence?)
