/*
 * Defines runOnMainThread, which posts a runnable to the main looper's queue rather than running
 * it immediately.
 */
package com.fenleza.business.facescan.scan

import android.os.Handler
import android.os.Looper
import com.bytedance.frameworks.apm.trace.MethodCollector

fun runOnMainThread(runnable: Runnable) {
    MethodCollector.i(7853)
    Handler(Looper.getMainLooper()).post(runnable)
    MethodCollector.o(7853)
}
