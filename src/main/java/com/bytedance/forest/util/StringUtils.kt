/*
 * Each check treats null and "" alike, and @JvmStatic makes them static methods for Java callers.
 */
package com.bytedance.forest.util

/**
 * Null-safe emptiness checks on strings.
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /**
     * Gives the same result as isNotEmpty.
     */
    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
