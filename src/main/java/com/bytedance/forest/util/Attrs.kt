package com.bytedance.forest.util

/**
 * Text checks used across forest: null and "" both count as empty.
 */
object Attrs {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)
}
