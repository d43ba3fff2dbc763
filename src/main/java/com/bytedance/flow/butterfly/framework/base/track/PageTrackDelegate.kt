package com.bytedance.flow.butterfly.framework.base.track

interface PageTrackDelegate : PageReportable, PageInfoProvider {
    /**
     * FragmentTrackerCallback removes a fragment delegate only when this is non-null.
     */
    fun getParentDelegate(): PageTrackDelegate?

    /**
     * The one-argument setReportDelegate: the delegate is dropped when it is the current one.
     */
    fun removeReportDelegate(delegate: PageTrackDelegate?) = setReportDelegate(delegate)
    fun setReportDelegate(delegate: PageTrackDelegate?)
    fun setReportDelegate(delegate: PageTrackDelegate?, refresh: Boolean)
}
