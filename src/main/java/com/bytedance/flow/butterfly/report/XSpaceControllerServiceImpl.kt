/*
 * Implements IXSpaceControllerService by delegating to app services. The device id comes from
 * AppInfoService via ServiceLocator, and app status comes from ActivityStack listeners. The report
 * calls forward to Activity extension functions keyed by ReportType.
 */
package com.bytedance.flow.butterfly.report

import android.app.Activity
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.framework.base.report.IXSpaceControllerService
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContext
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContextState
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.locator.ServiceLocator

class XSpaceControllerServiceImpl : IXSpaceControllerService {
    /**
     * Returns an empty string when AppInfoService is not registered or has no device id.
     */
    override fun getDeviceId(): String =
        ServiceLocator.get(AppInfoService::class)?.deviceId ?: ""

    /**
     * Each call adds a new ActivityStack listener. Going to the background calls the no-argument
     * onStatusChanged; a foreground change passes the activity and whether it is in the
     * foreground.
     */
    override fun registerAppStatusListener(listener: IXSpaceControllerService.AppStatusListener) {
        ActivityStack.addStatusListener(object : ActivityStack.ActivityStatusListener {
            override fun onBackground() {
                listener.onStatusChanged()
            }

            override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
                listener.onStatusChanged(activity, isForeground)
            }
        })
    }

    /**
     * This and the next two methods do no work of their own; they only forward to the activity's
     * extensions for the given report type.
     */
    override fun reportImmediately(activity: Activity, reportType: ReportType) {
        activity.reportActivityTypes(reportType)
    }

    override fun withSingleReportContext(
        activity: Activity,
        reportType: ReportType
    ): ReportContext? {
        return activity.findReportContext(reportType)
    }

    override fun withSingleReportContextProvider(
        activity: Activity,
        reportType: ReportType,
        block: (ReportContextState) -> Unit
    ) {
        activity.invokeForReportType(reportType, block)
    }
}
