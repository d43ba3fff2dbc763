package com.bytedance.nita.inflate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.bytedance.nita.cache.ViewCache

/**
 * Hands out a pre-inflated layout of the view under this tag, or inflates it now when none is
 * cached (and [fallback] allows).
 */
object NitaInflater {
    @JvmStatic
    fun inflate(tag: String, layoutId: Int, activity: Activity, fallback: Boolean): View? =
        ViewCache.acquireView(tag, layoutId, activity, false)
            ?: if (fallback) LayoutInflater.from(activity).inflate(layoutId, null, false) else null
}
