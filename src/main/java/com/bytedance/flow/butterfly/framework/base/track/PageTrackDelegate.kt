package com.bytedance.flow.butterfly.framework.base.track

interface PageTrackDelegate : PageReportable, PageInfoProvider {
    /**
     * FragmentTrackerCallback removes a fragment delegate only when this is non-null.
     */
    val parentDelegate: PageTrackDelegate?
    fun removeReportDelegate(delegate: PageTrackDelegate?)
    fun setReportDelegate(delegate: PageTrackDelegate?, refresh: Boolean = false)
}
