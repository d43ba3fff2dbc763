package com.bytedance.provider

import java.util.function.Supplier

/**
 * Finds what a scope, or the nearest scope below it, holds under a key.
 */
object ProviderFinder {
    /**
     * The value under [key] when it is a [clazz], null when no scope holds one there.
     */
    @JvmStatic
    fun <T> find(scope: ComponentProvider?, key: String, clazz: Class<T>): Supplier<T>? {
        val value = SourceScope.lookup(scope, key)?.value
        return if (clazz.isInstance(value)) Supplier { clazz.cast(value) } else null
    }
}
