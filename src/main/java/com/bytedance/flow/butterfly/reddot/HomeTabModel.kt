package com.bytedance.flow.butterfly.reddot

import com.bytedance.flow.butterfly.util2.ProcessContext

/**
 * The home tabs' badge state read from [HomeTabBadgeStore].
 */
object HomeTabModel {

    private const val TAB_FEATURED = "featured"

    /**
     * Whether the featured tab's own badge is reset: cleared at or after its last mark, or never
     * marked ("yyyy-MM-dd_HH:mm:ss" sorts by time). Only then do its blocks show their new badges.
     */
    fun isFeaturedBadgeReset(): Boolean {
        val context = ProcessContext.getApplication() ?: return false
        val (mark, clear) = HomeTabBadgeStore.getBadgeRecords(context, TAB_FEATURED)
        return mark <= clear
    }
}
