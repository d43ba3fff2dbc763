/*
 * Runs a block on the main thread: at once when already on it, else posted to the main looper.
 */
package com.bytedance.assem.arch.extensions

import android.os.Handler
import android.os.Looper

val handler = Handler(Looper.getMainLooper())
inline fun runOnMain(crossinline runnable: () -> Unit) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        runnable.invoke()
    } else {
        handler.post { runnable.invoke() }
    }
}
