/*
 * Holds a key-value map read through getValue, plus configuration properties that only this object
 * can set.
 */
package com.bytedance.lynx.hybrid.utils

object GlobalConfig {

    private val params = mutableMapOf<String, Any>()

    var resourceRootPath: String = "10/starling/resource"
        private set

    var isInitialized: Boolean = false
        private set

    var config: InterceptIllegalBundleConfig? = null
        private set

    fun getValue(key: String): Any? {
        return params[key]
    }
}
