package com.bytedance.provider

/**
 * A scope of providers bound to a host (an activity, fragment or view), found by its key.
 */
interface ComponentProvider {
    fun getHost(): Any

    fun getScope(): BaseScope

    fun getKey(): String
}
