/*
 * A schema comparison that can be passed as a (String, String) -> Boolean function. Its shared
 * instance is the default matcher of PreloadCache.
 */
package com.bytedance.lynx.hybrid.preload

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class SchemaMatcher : ((String, String) -> Boolean) {
    companion object {
        val instance = SchemaMatcher()
    }

    fun matches(schema1: String, schema2: String): Boolean {
        MethodCollector.i(28083)
        // Uses plain equality, so schemas that differ only in a query parameter do not match.
        val matches = schema1 == schema2
        MethodCollector.o(28083)
        return matches
    }

    override fun invoke(p1: String, p2: String): Boolean {
        MethodCollector.i(28011)
        val invoke = matches(p1, p2)
        MethodCollector.o(28011)
        return invoke
    }
}
