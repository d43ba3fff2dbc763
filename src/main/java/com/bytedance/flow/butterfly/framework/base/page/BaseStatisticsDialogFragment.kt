/*
 * Gives a dialog fragment the page data that PageTrackDelegate reporting reads. onCreate copies
 * the page name, ids, type and from_method from the fragment arguments into fields, then seeds the
 * cached stay-time ReportParams with from_method. The getters then return those fields. Both
 * dismiss paths drop exceptions unless AppInfoService reports isLocal, and after a dismiss a host
 * context that tracks pages gets this dialog as its report delegate. Views found by id are cached
 * until the view is destroyed.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.ActivityTagUtils
import com.bytedance.flow.butterfly.framework.base.track.AutoReportMode
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.framework.base.track.ReportParams
import com.bytedance.news.common.service.manager.ext.ServiceLocator

/**
 * 加入了数据预埋的 Dialog 基类
 */

open class BaseStatisticsDialogFragment : BaseDialogFragment(), PageTrackDelegate {

    private var pageParams: ReportParams? = null
    private var resumeCount = 0
    private var pageName: String = ""
    private var pageId: String = ""
    private var fromPage: String = ""
    private var fromPageId: String = ""
    private var pageType: String = ""
    private var fromMethod: String = ""
    /**
     * Made once when the dialog object is constructed, so getPageKey returns one key for the whole
     * life of the instance.
     */
    private var pageKey = ActivityTagUtils.generateUuid()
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

    override fun reportEnterPage(enter: Boolean, vararg params: Pair<String, Any?>) {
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
     * getReportParams runs only on the first call, and later calls reuse that object, so what
     * applyStartArguments wrote is kept. With auto report on, each call copies the
     * arguments_from_page_extras map into stayParams and overwrites equal keys: extras {a=1} on
     * {b=2} give {b=2, a=1}, and repeat calls change nothing.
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

    /**
     * A null bundle leaves the fields as they are. Otherwise every field is set, with "" for a
     * missing key, which replaces any earlier setEnterFrom value.
     */
    private fun retrieveArguments(bundle: Bundle?) {
        bundle?.run {
            pageName = getString("page_name") ?: ""
            pageId = getString("page_id") ?: ""
            fromPage = getString("from_page") ?: ""
            fromPageId = getString("from_page_id") ?: ""
            pageType = getString("page_type") ?: ""
            fromMethod = getString("from_method") ?: ""
        }
    }

    /**
     *  返回页面名，并将 [shouldReport] 置为 false
     */
    override fun getPageName(): String {
        shouldReport = false
        return pageName
    }

    private fun applyStartArguments() {
        // Needs retrieveArguments to run first in onCreate; until then fromMethod is "" and
        // nothing is written.
        if (!fromMethod.isNullOrEmpty()) {
            getStayTimeParams().params["from_method"] = fromMethod
        }
    }

    open fun setEnterFrom(enterFrom: String) {
        fromPage = enterFrom
    }

    override fun setReportDelegate(reportDelegate: PageTrackDelegate?) {
    }

    override fun setReportDelegate(reportDelegate: PageTrackDelegate?, enable: Boolean) {
    }

    override fun dismissAllowingStateLoss() {
        // The exception is printed and dropped. It is rethrown only when the service found by
        // ServiceLocator has isLocal true, and a null service counts as false.
        try {
            super.dismissAllowingStateLoss()
        } catch (exception: Exception) {
            exception.printStackTrace()
            if (ServiceLocator.get(AppInfoService::class)?.isLocal == true) {
                throw exception
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Once the dialog is dismissed, a host context that implements PageTrackDelegate is given
        // this dialog as its report delegate. Errors are rethrown only when isLocal is true;
        // otherwise they are dropped without printing.
        try {
            super.onDismiss(dialog)
            (context as? PageTrackDelegate)?.setReportDelegate(this)
        } catch (e: Exception) {
            if (ServiceLocator.get(AppInfoService::class)?.isLocal == true) {
                throw e
            }
        }
    }

    override fun onResume() {
        resumeCount += 1
        super.onResume()
    }

    fun isReportable(): Boolean {
        getPageName()
        return shouldReport
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retrieveArguments(arguments)
        applyStartArguments()
    }

    override fun findView(viewID: Int): View? {
        var retView = viewCache.get(viewID)
        // On a miss the current root view is searched and only a non-null result is cached, so a
        // missing id, or a call before the view exists, returns null and is tried again on the
        // next call.
        if (retView == null) {
            retView = view?.findViewById(viewID)
            retView?.let {
                viewCache[viewID] = it
            }
        }
        return retView
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy just torn down, so clearing them keeps findView
        // from returning views from the old hierarchy.
        clearViewCache()
    }

    override fun isAutoReportEnabled(): Boolean {
        return super<PageTrackDelegate>.isAutoReportEnabled()
    }

    override fun getAutoReportMode(): Int {
        return AutoReportMode.All.value
    }
}
