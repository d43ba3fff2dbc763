/*
 * Walks a context's ContextWrapper chain through baseContext until it reaches a lifecycle owner,
 * an activity or a fragment activity, and returns null when the chain ends first.
 */
package com.bytedance.flow.butterfly.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ss.android.agilelogger.ALog

fun Context?.findLifecycleOwner(): LifecycleOwner? {
    var context = this
    while (context !is LifecycleOwner && context is ContextWrapper) {
        // A null base context stops the walk with null.
        context = context.baseContext ?: return null
    }
    return context as? LifecycleOwner
}

fun Context?.findActivity(): Activity? {
    if (this == null) {
        return null
    }
    var context: Context = this
    while (context !is Activity) {
        if (context !is ContextWrapper) {
            ALog.i("ViewUtils", "find non-ContextWrapper in view: $context")
            return null
        }
        context = context.baseContext
    }
    return context
}

fun Context?.findFragmentActivity(): FragmentActivity? {
    // This caps the walk. The pre-decrement allows 19 steps, after which the current context is
    // returned only if it is a FragmentActivity.
    var tryCount = 20
    var context: Context? = this
    while (--tryCount > 0) {
        if (context is FragmentActivity) {
            return context
        } else if (context is ContextWrapper) {
            context = context.baseContext
        } else {
            return null
        }
    }
    return context as? FragmentActivity
}
