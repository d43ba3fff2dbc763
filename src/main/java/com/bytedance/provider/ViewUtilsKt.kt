/*
 * View and threading helpers: one finds the Activity behind a view's context, and the other runs
 * code on the main thread, either at once or through a shared main-looper Handler.
 */
package com.bytedance.provider

import android.app.Activity
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * 获取当前View所属的FragmentActivity
 *
 * @return FragmentActivity? 若View不属于任何Activity返回null
 */
fun View.findActivity(): FragmentActivity? {
    // Walks the ContextWrapper baseContext chain from the view's context until it reaches an
    // Activity; the chain ends at the first non-wrapper context, which gives null.
    return generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as FragmentActivity?
}

private val mainHandler = Handler(Looper.getMainLooper())

fun runOnMainThread(runnable: () -> Unit) {
    // On the main thread the runnable runs synchronously before this returns; on any other thread
    // it is queued and runs later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable()
    } else {
        mainHandler.post {
            runnable()
        }
    }
}
