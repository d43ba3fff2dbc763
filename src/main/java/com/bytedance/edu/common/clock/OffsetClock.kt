/*
 * Reports the system time shifted by referenceTime minus startTime, and getDate wraps that same
 * value in a Date. Both fields start as system-clock readings taken when the object initializes.
 */
package com.bytedance.edu.common.clock

import com.bytedance.frameworks.apm.trace.MethodCollector

import java.util.Date

/**
 * desc:当前时间 = 系统时间 + (referenceTime - startTime)
 */
object OffsetClock {
    private var referenceTime = System.currentTimeMillis()
    private var startTime = System.currentTimeMillis()

    @JvmStatic
    fun now(): Long {
        MethodCollector.i(37117)
        // For example, referenceTime 10000 and startTime 4000 would add 6000 ms to every reading.
        val l = System.currentTimeMillis() + (referenceTime - startTime)
        MethodCollector.o(37117)
        return l
    }

    @JvmStatic
    fun getDate():Date{
        MethodCollector.i(37144)
        val date = Date(now())
        MethodCollector.o(37144)
        return date
    }

}
