/*
 * Resolves reporting data for an activity: its track delegate, with a parent delegate taking
 * priority, page names from that delegate or a hybrid web page, and report contexts by type; it
 * also asks the report service's controller to report immediately.
 */
package com.bytedance.flow.butterfly.report

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.framework.base.hybrid.track.HybridTrackUtils
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContext
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContextState
import com.bytedance.flow.butterfly.framework.base.report.service.IReportService
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.news.common.service.manager.ServiceManager

/**
 * Returns the first ReportContextState of the given type in the activity's stay-time report types,
 * or null if there is no activity, no delegate or no match.
 */
internal fun Context.findReportContext(reportType: ReportType): ReportContext? {
    val trackActivity = findActivity() ?: return null
    if (trackActivity !is PageTrackDelegate) {
        return null
    }
    return trackActivity.getStayTimeParams().reportTypes.firstOrNull {
        it is ReportContextState && it.getReportType() == reportType
    }
}


internal fun getTrackActivity(activity: Activity?) : PageTrackDelegate? {
    // A nested delegate reports through its parent, so the parent wins; the activity's own
    // delegate is used only when getParentDelegate returns null.
    return (activity as? PageTrackDelegate)?.let {
        it.getParentDelegate() ?: it
    }
}

internal fun Activity.getPageName(): String {
    // Stays empty unless a non-blank name is found, so blank names from either source become an
    // empty string.
    var pageName = ""
    if(this is PageTrackDelegate) {
        getTrackActivity(this)?.let {
            val name = it.getPageName()
            if(name.isNotBlank()) {
                pageName = name
            }
        }
    } else {
        // Activities without a delegate are looked up as hybrid pages; without one the name is
        // empty.
        val webContext = HybridTrackUtils.getHybridPageFromActivity(this)?:return ""
        val name = webContext.getPageName()
        if(name.isNotBlank()) {
            pageName = name
        }
    }
    return pageName
}

internal fun hasCustomPageName(activity: Activity?): Boolean {
    if (activity == null) {
        return false
    }
    val name = activity.getPageName()
    if (name.isEmpty()) {
        return false
    }
    // A page name equal to the activity's canonical or binary class name counts as a default name,
    // not a custom one.
    if(TextUtils.equals(name, activity.javaClass.canonicalName) ||
            TextUtils.equals(name, activity.javaClass.name)) {
        return false
    }
    return true
}

internal fun Activity.getReportTag(): String? {
    return getTrackActivity(this)?.getSubPageName()
}

internal fun Activity.getReportPath(): String? {
    return getTrackActivity(this)?.getFromPageName()
}

internal fun Context.reportActivity() {
    findActivity()?.let { activity ->
        ServiceManager.getService(IReportService::class.java).getReportController().reportNow(activity)
    }
}

internal fun Context.reportActivityTypes(vararg types: ReportType) {
    findActivity()?.let { activity ->
        ServiceManager.getService(IReportService::class.java).getReportController().reportNow(activity, *types)
    }
}

internal fun getTrackName(activity: Activity?): String? {
    return getTrackActivity(activity)?.getPageKey()
}
