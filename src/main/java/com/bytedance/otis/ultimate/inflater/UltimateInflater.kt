/*
 * Holds the one-time global setup of the inflater. initialize stores a config through setConfig at
 * most once per process and ignores later calls. A list of three value kinds is built lazily on
 * first use. Each method brackets its body with MethodCollector.i/o calls under a shared number.
 */
package com.bytedance.otis.ultimate.inflater

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.otis.ultimate.inflater.internal.setConfig
import com.bytedance.otis.ultimate.inflater.internal.value.BaseValue
import com.bytedance.otis.ultimate.inflater.internal.value.ValueKindOne
import com.bytedance.otis.ultimate.inflater.internal.value.ValueKindThree
import com.bytedance.otis.ultimate.inflater.internal.value.ValueKindTwo
import java.util.concurrent.atomic.AtomicBoolean

object UltimateInflater {

    private val initialized = AtomicBoolean(false)

    /**
     * 初始化方法。
     */
    @JvmStatic
    fun initialize(config: UltimateInflaterConfig) {
        MethodCollector.i(17137)
        // This is double-checked locking. The unlocked read skips the lock after setup, and the
        // second check inside synchronized stops two racing threads from both calling setConfig.
        if (!initialized.get()) {
            synchronized(this) {
                if (!initialized.get()) {
                    setConfig(config)
                    initialized.set(true)
                }
            }
        }
        MethodCollector.o(17137)
    }

    private val defaultInflaters: List<BaseValue> by lazy { DefaultInflatersFactory.createInflaters() }

    private object DefaultInflatersFactory {

        fun createInflaters(): List<BaseValue> {
            MethodCollector.i(17178)
            val value1 = ValueKindThree()
            val value2 = ValueKindOne()
            val value3 = ValueKindTwo()
            val returnValue = listOf(value1, value2, value3)
            MethodCollector.o(17178)
            return returnValue
        }
    }
}
