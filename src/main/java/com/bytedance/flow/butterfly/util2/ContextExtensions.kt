package com.bytedance.flow.butterfly.util2

import android.app.Application
import android.content.Context

/**
 * Top-level forms of ProcessContext's process-wide context and the dp conversions,
 * as Kotlin callers import them from this package.
 */
fun context(): Context = ProcessContext.context()

fun application(): Application = ProcessContext.application()

fun getAppContext(): Context = ProcessContext.context()

/** The top activity when there is one, so that routes start from it; else the app's context. */
fun currentContext(): Context = ActivityStack.getTopActivity() ?: ProcessContext.context()

val Number.dp: Int
    get() = dpToPx

val Number.dpF: Float
    get() = dpToPxFloat

fun Number.dpF(): Float = dpToPxFloat

fun Number.toPx(): Int = dpToPx
