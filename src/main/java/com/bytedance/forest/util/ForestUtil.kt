package com.bytedance.forest.util

object ForestUtil {
    /**
     * A uri is valid once it names something: a blank or missing one is not.
     */
    fun isValidUri(uri: String?): Boolean = !uri.isNullOrBlank()
}
