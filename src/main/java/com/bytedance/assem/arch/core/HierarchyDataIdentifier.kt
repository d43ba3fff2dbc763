/*
 * An equality key built from a class and an optional key string; data class equality compares
 * both.
 */
package com.bytedance.assem.arch.core

import com.bytedance.frameworks.apm.trace.MethodCollector

data class HierarchyDataIdentifier(
    private val clazz: Class<*>,
    private val key: String?
) {
    init {
        MethodCollector.i(42594)
        MethodCollector.o(42594)
    }
}
