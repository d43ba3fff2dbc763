/*
 * Tracks a bottom-sheet dialog fragment as its own page with no parent delegate, taking page name,
 * ids, type and source method from the fragment arguments in onCreate. Report params come from
 * PageTrackDelegate's default methods. getStayTimeParams builds them once and caches them, and on
 * each call with auto reporting on it merges page extras from the arguments. On dismiss the
 * fragment passes itself to the host context's setReportDelegate when that context is a
 * PageTrackDelegate, and dismissal exceptions are rethrown only when AppInfoService reports
 * isLocal.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.content.DialogInterface
import android.os.Bundle
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.ActivityTagUtils
import com.bytedance.flow.butterfly.framework.base.track.AutoReportMode
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.framework.base.track.ReportParams
import com.bytedance.news.common.service.manager.locator.ServiceLocator

open class BaseStatisticsBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    PageTrackDelegate {
    /**
     * Cache for getStayTimeParams, filled on its first call; onCreate makes that call when
     * fromMethod is set.
     */
    private var trackParams: ReportParams? = null
    private var resumeCount = 0
    private var pageName: String = ""
    private var pageId: String = ""
    private var fromPage: String = ""
    private var fromPageId: String = ""
    private var pageType: String = ""
    private var fromMethod: String = ""
    /**
     * Generated once per instance, so the key stays fixed for the fragment's lifetime.
     */
    private val pageKey = ActivityTagUtils.generateUuid()
    private var firstShow = true

    override fun reportPageShow() {
        super<PageTrackDelegate>.reportPageShow()
    }

    override fun reportPageHide() {
        super<PageTrackDelegate>.reportPageHide()
    }

    override fun getPageKey(): String {
        return pageKey
    }

    override fun getParentDelegate(): PageTrackDelegate? {
        return null
    }

    override fun getReportParams(): ReportParams {
        return super<PageTrackDelegate>.getReportParams()
    }

    override fun setReportDelegate(delegate: PageTrackDelegate?) {
    }

    override fun setReportDelegate(delegate: PageTrackDelegate?, overrideSuper: Boolean) {
    }

    open override fun reportEnterPage(
        enterPage: Boolean,
        vararg params: Pair<String, Any?>
    ) {
    }

    open override fun reportEvent(vararg params: Pair<String, Any?>) {
    }

    /**
     * The title is the from_method value, so setFromMethod also changes it.
     */
    override fun getPageTitle(): String {
        return fromMethod
    }

    override fun getFromPageId(): String {
        return fromPageId
    }

    override fun getPageId(): String {
        return pageId
    }

    override fun getStayTimeParams(): ReportParams {
        // After the first call every call returns the same object, so entries added to it, like
        // from_method in onCreate, stay in later results.
        if (trackParams == null) {
            trackParams = getReportParams()
        }
        val params: ReportParams = trackParams!!
        // 开启自动上报时，把arguments中的页面附加参数合并进停留时长参数
        if (isAutoReportEnabled()) {
            // Read on each call and written over existing keys; a missing argument or a value of
            // another type gives null and nothing is merged. For example, extras {tab=1} set
            // stayParams["tab"] to 1 every time.
            val pageExtras = arguments?.getSerializable("arguments_from_page_extras")
                    as? HashMap<String, Any>
            pageExtras?.let {
                for ((key, value) in pageExtras) {
                    params.stayParams[key] = value
                }
            }
        }
        return params
    }

    override fun getPageType(): String {
        return pageType
    }

    override fun getSubPageName(): String {
        return ""
    }

    override fun getPageName(): String {
        firstShow = false
        return pageName
    }

    open fun setEnterFrom(enterFrom: String) {
        this.fromPage = enterFrom
    }

    override fun getFromPageName(): String {
        return fromPage
    }

    fun isFirstShow(): Boolean {
        getPageName()
        return firstShow
    }

    override fun isAutoReportEnabled(): Boolean {
        return super<PageTrackDelegate>.isAutoReportEnabled()
    }

    override fun getAutoReportMode(): Int {
        // Fixed to All whatever the arguments hold.
        return AutoReportMode.All.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, each missing key becomes an empty string, so a value given earlier
        // to setEnterFrom or setFromMethod is overwritten; with no arguments the fields keep their
        // current values.
        if (arguments != null) {
            val arguments = arguments
            this.pageName = arguments?.getString("page_name") ?: ""
            this.pageId = arguments?.getString("page_id") ?: ""
            this.fromPage = arguments?.getString("from_page") ?: ""
            this.fromPageId = arguments?.getString("from_page_id") ?: ""
            this.pageType = arguments?.getString("page_type") ?: ""
            this.fromMethod = arguments?.getString("from_method") ?: ""
        }
        // Writing here builds the cached stay-time params early, so from_method goes with every
        // later getStayTimeParams result.
        if (fromMethod.isNotEmpty()) {
            getStayTimeParams().basicParams["from_method"] = fromMethod
        }
    }

    fun setFromMethod(fromMethod: String) {
        this.fromMethod = fromMethod
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If super.onDismiss throws, handing the delegate to the host context is skipped.
        try {
            super.onDismiss(dialog)
            (context as? PageTrackDelegate)?.setReportDelegate(this)
        } catch (e: Exception) {
            // The exception is rethrown only if AppInfoService is found and isLocal is true; with
            // no service, or when it is not local, it is dropped.
            val service =
                ServiceLocator.getService(AppInfoService::class)
            if (service != null) {
                if (service.isLocal) {
                    throw e;
                } else {
                    // 线上环境不要抛出异常
                }
            }
        }
    }

    override fun onResume() {
        resumeCount++
        super.onResume()
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            // Printed in every case before the same rethrow rule as onDismiss.
            e.printStackTrace()
            val service =
                ServiceLocator.getService(AppInfoService::class)
            if (service != null) {
                if (service.isLocal) {
                    throw e;
                } else {
                    // 线上环境不要抛出异常
                }
            }
        }
    }
}
