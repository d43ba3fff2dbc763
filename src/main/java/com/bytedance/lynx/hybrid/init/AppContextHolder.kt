package com.bytedance.lynx.hybrid.init

import android.content.Context
import com.bytedance.lynx.hybrid.HybridEnvironment

/** The application's context, as the hybrid kit was given it. */
object AppContextHolder {
    val context: Context
        get() = HybridEnvironment.instance.context
}
