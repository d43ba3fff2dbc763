/*
 * Holds global flags and timeouts. The fields are private with no setters, so isVerbose and
 * isStrict return false, isEnabled returns true, and the timeouts are 3000 and 5000 ms.
 */
package com.bytedance.sdui.config

object SduiConfig {

    private var verbose = false
    private var strict = false
    private var enabled = true
    private var shortTimeoutMillis = 3000L
    private var longTimeoutMillis = 5000L
    private val version = "0.0.1-alpha.79"

    fun isVerbose(): Boolean {
        return verbose
    }

    @JvmStatic
    fun isStrict(): Boolean {
        return strict
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled
    }

    fun getShortTimeoutMillis(): Long {
        return shortTimeoutMillis
    }

    fun getLongTimeoutMillis(): Long {
        return longTimeoutMillis
    }
}
