/*
 * Holds a container view's display options as plain mutable fields behind getter and setter pairs.
 * Two colours and a loading delay stay null until set, and five flags start false. Nothing here
 * checks, clamps or applies a value: each setter overwrites its field, so the last set wins.
 */
package com.bytedance.lynx.hybrid.param

/** How a container's view shows its page: colours, layer, and the loading and error views. */
class ViewConfig {
    /**
     * Null means no colour was chosen, which a caller can tell apart from every Int value, 0
     * included.
     */
    private var backgroundColor: Int? = null
    private var loadingBackgroundColor: Int? = null
    /**
     * Nullable like the colours, so passing null to setLoadingDelay clears a delay that was set
     * before.
     */
    private var loadingDelay: Long? = null
    /**
     * Each flag starts false, so an untouched config answers false from isSoftwareLayerEnabled and
     * from all four is...Disabled getters.
     */
    private var softwareLayerEnabled = false
    private var loadingViewDisabled = false
    private var errorViewDisabled = false
    private var viewMonitorDisabled = false
    private var timelineReportDisabled = false

    fun getBackgroundColor(): Int? = backgroundColor
    fun setBackgroundColor(color: Int?) { backgroundColor = color }
    fun getLoadingBackgroundColor(): Int? = loadingBackgroundColor
    fun setLoadingBackgroundColor(color: Int?) { loadingBackgroundColor = color }
    fun getLoadingDelay(): Long? = loadingDelay
    fun setLoadingDelay(delay: Long?) { loadingDelay = delay }
    fun isSoftwareLayerEnabled(): Boolean = softwareLayerEnabled
    fun setSoftwareLayerEnabled(enabled: Boolean) { softwareLayerEnabled = enabled }
    fun isLoadingViewDisabled(): Boolean = loadingViewDisabled
    fun setLoadingViewDisabled(disabled: Boolean) { loadingViewDisabled = disabled }
    fun isErrorViewDisabled(): Boolean = errorViewDisabled
    fun setErrorViewDisabled(disabled: Boolean) { errorViewDisabled = disabled }
    fun isViewMonitorDisabled(): Boolean = viewMonitorDisabled
    fun setViewMonitorDisabled(disabled: Boolean) { viewMonitorDisabled = disabled }
    fun isTimelineReportDisabled(): Boolean = timelineReportDisabled
    fun setTimelineReportDisabled(disabled: Boolean) { timelineReportDisabled = disabled }
}
