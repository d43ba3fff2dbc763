/*
 * Exposes one process-wide entry point that initialises the scan engine from an IlaConfig and
 * hands out its ScanEngine interface. Each call is bracketed by MethodCollector.i and
 * MethodCollector.o with a matching number.
 */
package com.bytedance.ilasdk

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ilasdk.internal.ILASDKImpl

object IlaSdk {
    private val engine = ILASDKImpl
    /**
     * The init result is computed inside let, and also closes the bracket before that value is
     * returned.
     */
    fun init(ilaConfig: IlaConfig): Int = MethodCollector.i(19278).let {
        engine.init(ilaConfig)
    }.also {
        MethodCollector.o(19278)
    }

    val instance: ScanEngine
        get() = getEngine()

    /**
     * Both instance and this method fetch engine.asInterface() again on every access rather than
     * caching it.
     */
    fun getEngine(): ScanEngine {
        MethodCollector.i(19354)
        return engine.asInterface().also {
            MethodCollector.o(19354)
        }
    }
}
