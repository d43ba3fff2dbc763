package com.bytedance.tux.sheet.intro.model

/**
 * A check-list row of an intro sheet: a check when selected, a bar when not.
 */
data class CheckItem(val selected: Boolean, val caption: CharSequence?)
