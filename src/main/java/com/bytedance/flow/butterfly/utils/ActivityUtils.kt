package com.bytedance.flow.butterfly.utils

import android.app.Activity
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate

/**
 * Empty for activities that are not PageTrackDelegate; a blank own name falls back to the
 * parent's, or empty without a parent.
 */
fun getPageName(activity: Activity): String {
    return if (activity is PageTrackDelegate) {
        var pageName = activity.getPageName()
        if (pageName.isBlank()) {
            // Fall back to the parent delegate's page name
            pageName = activity.getParentDelegate()?.getPageName() ?: ""
        }
        pageName
    } else ""
}

/** The Java-style front of [getPageName]: empty for no activity. */
object ActivityUtils {
    @JvmStatic
    fun getPageName(activity: Activity?): String = if (activity == null) "" else com.bytedance.flow.butterfly.utils.getPageName(activity)
}
