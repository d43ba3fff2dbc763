package com.bytedance.nita.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Whether layouts may still be inflated for a context: not for a finishing or destroyed activity. */
object ContextValidator {
    @JvmStatic
    fun isValid(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return !current.isFinishing && !current.isDestroyed
            current = current.baseContext
        }
        return current != null
    }
}
