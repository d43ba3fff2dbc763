package com.bytedance.flow.butterfly.util2

import android.app.Activity

/**
 * Sets and clears system UI visibility flags (View.SYSTEM_UI_FLAG_*) on an activity's decor view.
 */
object SystemUiHelper {

    fun addFlags(activity: Activity, flags: Int) {
        val decorView = activity.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility or flags
    }

    fun clearFlags(activity: Activity, flags: Int) {
        val decorView = activity.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility and flags.inv()
    }
}
