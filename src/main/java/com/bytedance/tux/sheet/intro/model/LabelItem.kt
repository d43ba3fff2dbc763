package com.bytedance.tux.sheet.intro.model

/**
 * A step of an intro sheet; [badge] 1 marks the active step, 2 a done one.
 */
data class LabelItem(val badge: Int, val title: CharSequence?, val subtitle: CharSequence?)
