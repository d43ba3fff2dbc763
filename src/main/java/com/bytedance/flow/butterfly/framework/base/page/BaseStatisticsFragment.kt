/*
 * Gives a fragment the page data that PageTrackDelegate reporting reads. onCreate copies the page
 * name, ids, type and from_method from the arguments into fields and seeds the cached stay-time
 * ReportParams with from_method, and the getters then return those values. When the fragment
 * pauses while being removed, a host context that tracks pages gets it as report delegate, and
 * onDestroy passes it to IntentTrackHelper.release. Views found by id are cached until the view is
 * destroyed.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.flow.butterfly.framework.base.intent.track.IntentTrackHelper
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.ActivityTagUtils
import com.bytedance.flow.butterfly.framework.base.track.AutoReportMode
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.framework.base.track.ReportParams

/**
 * 加入了数据预埋的 Fragment 基类
 */

open class BaseStatisticsFragment : Fragment(), PageTrackDelegate {
    private var resumeCount = 0

    private var pageParams: ReportParams? = null
    /**
     * Filled by findCachedView, keyed by view id, and emptied by clearViewCache in onDestroyView.
     */
    protected val viewCache = hashMapOf<Int, View>()
    private var pageKey = ActivityTagUtils.generateUuid()

    private var pageName: String = ""
    private var pageId: String = ""
    private var fromPage: String = ""
    private var fromPageId: String = ""
    private var pageType: String = ""
    private var fromMethod: String = ""
    /**
     * 是否应该进行上报 pageName
     * @see getPageName 中更新
     */
    private var shouldReport: Boolean = true

    override fun getPageKey(): String {
        return pageKey
    }

    override fun getParentDelegate(): PageTrackDelegate? {
        return null
    }

    override fun reportPageShow() {
        super<PageTrackDelegate>.reportPageShow()
    }

    override fun reportEnterPage(firstEnter: Boolean,  vararg params: Pair<String, Any?>) {
    }

    override fun reportPageHide() {
        super<PageTrackDelegate>.reportPageHide()
    }

    override fun reportEvent(vararg params: Pair<String, Any?>) {
    }

    override fun getPageTitle(): String {
        return fromMethod
    }

    override fun getFromPageName(): String {
        return fromPage
    }

    override fun getFromPageId(): String {
        return fromPageId
    }

    override fun getPageId(): String {
        return pageId
    }

    /**
     * getReportParams runs only on the first call and the object is reused after that, so the
     * from_method entry written in onCreate stays. With auto report on, every call copies each
     * arguments_from_page_extras entry into stayParams: extras {a=1} on {b=2} give {b=2, a=1}, and
     * a repeat call changes nothing.
     */
    override fun getStayTimeParams(): ReportParams {
        var reportParam = pageParams
        if (reportParam == null) {
            reportParam = getReportParams()
            pageParams = reportParam
        }
        if (isAutoReportEnabled()) {
            val serializable = arguments?.getSerializable("arguments_from_page_extras")
            if (serializable is HashMap<*, *>) {
                serializable.entries.forEach {
                    (reportParam.stayParams as HashMap<Any?, Any?>)[it.key] = it.value
                }
            }
        }
        return reportParam
    }

    override fun getPageType(): String {
        return pageType
    }

    override fun getSubPageName(): String {
        return ""
    }

    open fun findCachedView(viewID: Int): View? {
        var retView = viewCache.get(viewID)
        // On a miss the root view is searched and only a non-null result is cached, so a missing
        // id, or a call before the view exists, returns null and is tried again on the next call.
        if (retView == null) {
            retView = view?.findViewById(viewID)
            retView?.let {
                viewCache[viewID] = it
            }
        }
        return retView
    }

    /**
     *  返回页面名，并将 [shouldReport] 置为 false
     */
    override fun getPageName(): String {
        shouldReport = false
        return pageName
    }

    /**
     * If this is called before onCreate, a non-null arguments bundle replaces the value there,
     * with "" when from_page is absent.
     */
    open fun setEnterFrom(enterFrom: String) {
        fromPage = enterFrom
    }

    protected fun setShouldReport(shouldReport: Boolean) {
        this.shouldReport = shouldReport
    }

    override fun setReportDelegate(reportDelegate: PageTrackDelegate?) {
    }

    override fun setReportDelegate(reportDelegate: PageTrackDelegate?, enable: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retriveArguments(arguments)
        applyStartArguments()
    }

    override fun onDestroy() {
        super.onDestroy()
        IntentTrackHelper.release(this)
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    private fun retriveArguments(bundle: Bundle?) {
        bundle?.run {
            pageName = getString("page_name") ?: ""
            pageId = getString("page_id") ?: ""
            fromPage = getString("from_page") ?: ""
            fromPageId = getString("from_page_id") ?: ""
            pageType = getString("page_type") ?: ""
            fromMethod = getString("from_method") ?: ""
        }
    }

    private fun applyStartArguments() {
        // Runs after retriveArguments in onCreate; before that fromMethod is "" and nothing would
        // be written.
        if (fromMethod.isNotEmpty()) {
            getStayTimeParams().params["from_method"] = fromMethod
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view
        // can be created.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // isRemoving is false on a plain pause, for example when the app goes to the background,
        // so the hand-off to the host happens only when the fragment is on its way out.
        if (this.isRemoving) {
            (context as? PageTrackDelegate)?.setReportDelegate(this)
        }
    }

    override fun onResume() {
        resumeCount += 1
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    fun isReportable(): Boolean {
        getPageName()
        return shouldReport
    }

    protected fun getActivityParams(): HashMap<String, Any?>? {
        var params: HashMap<String, Any?>? = null
        // Returns null when the fragment is not attached or its activity does not implement
        // PageTrackDelegate; otherwise it returns the stayParams of that activity.
        if (activity is PageTrackDelegate) {
            val pageDelegate:PageTrackDelegate? = activity as? PageTrackDelegate
            params = pageDelegate?.getStayTimeParams()?.stayParams
        }
        return params
    }

    override fun isAutoReportEnabled(): Boolean {
        return super<PageTrackDelegate>.isAutoReportEnabled()
    }

    override fun getAutoReportMode(): Int {
        return AutoReportMode.All.value
    }
}
