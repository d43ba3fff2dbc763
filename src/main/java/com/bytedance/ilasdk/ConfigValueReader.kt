/*
 * Supplies typed configuration values by name, each method taking a fallback default and two flags
 * whose meaning is decided by the implementation.
 */
package com.bytedance.ilasdk

interface ConfigValueReader {
    fun getFloatValue(configName: String, isFinal: Boolean, fromBoe: Boolean, defaultValue: Float): Float
    fun getIntValue(configName: String, isFinal: Boolean, fromBoe: Boolean, defaultValue: Int): Int

    fun getStringValue(configName: String, isFinal: Boolean, fromBoe: Boolean, defaultValue: String): String

    /**
     * Only this getter gives defaults for the two flags, so callers may pass just the name and
     * fallback.
     */
    fun getBooleanValue(configName: String, isFinal: Boolean = false, fromBoe: Boolean = false, defaultValue: Boolean): Boolean

}
