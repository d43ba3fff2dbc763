/*
 * Service contract, looked up as an IService, that supplies the device id and registers app status
 * listeners. It also reports a ReportType for an activity, either at once through
 * reportImmediately or through a ReportContext, which is either returned, possibly null, or passed
 * as a ReportContextState to a block.
 */
package com.bytedance.flow.butterfly.framework.base.report

import android.app.Activity
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContext
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContextState
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import com.bytedance.news.common.service.manager.IService

interface IXSpaceControllerService : IService {

    fun getDeviceId() : String

    /**
     * Listeners get two callbacks: one with the activity and its foreground flag, and one with no
     * arguments.
     */
    interface AppStatusListener {
        fun onStatusChanged(activity: Activity, isForeground: Boolean)
        fun onStatusChanged()
    }

    fun registerAppStatusListener(appStatusListener: AppStatusListener)


    fun reportImmediately(activity: Activity, reportType: ReportType)

    fun withSingleReportContext(activity: Activity, reportType: ReportType):ReportContext?

    fun withSingleReportContextProvider(
        activity: Activity,
        reportType: ReportType, block: (ReportContextState) -> Unit
    )
}
