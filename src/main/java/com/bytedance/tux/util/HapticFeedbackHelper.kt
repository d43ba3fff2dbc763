package com.bytedance.tux.util

import android.content.Context

/**
 * Haptic feedback of the system's kind [android.view.HapticFeedbackConstants] (0 is a long press),
 * played through the window of the context's activity; a context without an activity plays none.
 */
class HapticFeedbackHelper(private val context: Context) {

    fun perform(feedbackConstant: Int): Boolean =
        context.findFragmentActivity()?.window?.decorView?.performHapticFeedback(feedbackConstant) ?: false

    fun performHapticFeedback(feedbackConstant: Int): Boolean = perform(feedbackConstant)
}
