/*
 * Keeps the process-wide config in a private top-level variable that only setConfig writes; each
 * call overwrites it.
 */
@file:JvmName("InternalConfigHolder")

package com.bytedance.otis.ultimate.inflater.internal

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.otis.ultimate.inflater.UltimateInflaterConfig

private var config: UltimateInflaterConfig? = null

fun setConfig(c: UltimateInflaterConfig) {
    MethodCollector.i(17145)
    config = c
    MethodCollector.o(17145)
}
