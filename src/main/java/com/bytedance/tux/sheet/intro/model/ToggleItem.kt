package com.bytedance.tux.sheet.intro.model

/**
 * A bullet row of an intro sheet; a disabled one shows its text without the dot.
 */
data class ToggleItem(val enabled: Boolean, val text: CharSequence?)
