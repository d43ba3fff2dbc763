package com.bytedance.flow.butterfly.framework.base.hybrid.track

import android.app.Activity

/**
 * The tracking page of a hybrid (web or Lynx) container, which is no PageTrackDelegate: a container
 * opened with a `page_name` extra reports under that name.
 */
object HybridTrackUtils {

    fun getHybridPageFromActivity(activity: Activity): HybridPage? =
        activity.intent?.getStringExtra("page_name")?.let { HybridPage(it) }

    class HybridPage(private val pageName: String) {
        fun getPageName(): String = pageName
    }
}
