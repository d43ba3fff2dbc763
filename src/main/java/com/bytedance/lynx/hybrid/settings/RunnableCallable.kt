/*
 * Adapts a Runnable to a Callable<Unit>, so that call runs the wrapped runnable once between trace
 * markers and returns Unit.
 */
package com.bytedance.lynx.hybrid.settings

import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.Callable

internal class RunnableCallable(private val runnable: Runnable) : Callable<Unit> {
    override fun call() {
        MethodCollector.i(27878)
        runRunnable()
        MethodCollector.o(27878)
    }

    fun runRunnable() = MethodCollector.i(27879).let { runnable.run().let { MethodCollector.o(27879) } }
}
