package com.bytedance.forest.util

/**
 * Checks on the ids that callers hand around (device and install ids).
 */
object ForestIdUtils {
    /** An id is valid when it holds more than blanks. */
    fun isValid(id: String?): Boolean = !id.isNullOrBlank()
}
