/*
 * A key comparison that can be passed as a plain (String, String) -> Boolean function. Its single
 * shared instance is the default keyComparator in PreloadSettings.
 */
package com.bytedance.lynx.hybrid.preload

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class CacheKeyMatcher : ((String, String) -> Boolean) {
    companion object {
        val instance = CacheKeyMatcher()
    }

    fun matches(cachedKey: String, originKey: String): Boolean {
        MethodCollector.i(28081)
        // Uses exact, case-sensitive equality, so "a" matches "a" but not "A".
        val matches = cachedKey == originKey
        MethodCollector.o(28081)
        return matches
    }

    override fun invoke(p1: String, p2: String): Boolean {
        MethodCollector.i(28010)
        val invoke = matches(p1, p2)
        MethodCollector.o(28010)
        return invoke
    }
}
