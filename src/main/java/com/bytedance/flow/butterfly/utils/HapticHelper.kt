/*
 * Plays a keyboard-tap haptic on the top activity's decor view, and skips it when there is no top
 * activity or it is finishing or destroyed. Any throwable is reported instead of thrown.
 */
package com.bytedance.flow.butterfly.utils

import android.view.HapticFeedbackConstants
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.services.apm.api.ApmErrorReporter

object HapticHelper {
    fun performHapticFeedback() {
        try {
            val activity = ActivityStack.getTopActivity() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            activity.window?.decorView?.isHapticFeedbackEnabled = true
            activity.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        } catch (e: Throwable) {
            ApmErrorReporter.reportException(e)
        }
    }
}
