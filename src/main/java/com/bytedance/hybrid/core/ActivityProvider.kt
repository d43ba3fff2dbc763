package com.bytedance.hybrid.core

import android.app.Activity
import com.bytedance.flow.butterfly.util2.ActivityStack

/** The host's activity that the kits show their pages over: the app's top activity, if any. */
class ActivityProvider private constructor() {
    fun getActivity(): Activity? = ActivityStack.getTopActivity()

    companion object {
        val instance = ActivityProvider()
    }
}
