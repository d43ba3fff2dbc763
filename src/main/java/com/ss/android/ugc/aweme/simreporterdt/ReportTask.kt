/*
 * Runnable that hands one event name and its JSON report, both nullable, to the shared
 * SimMergeOnePlayHelper instance when an executor or thread runs it.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.ss.android.ugc.aweme.simreporterdt.merge.SimMergeOnePlayHelper
import org.json.JSONObject

/**
 * 上报任务
 */
internal class ReportTask(
    private val eventName: String?,
    private val report: JSONObject?
) : Runnable {

    override fun run() {
        // Nothing is checked or copied here, so the helper receives exactly the objects given to
        // the constructor.
        SimMergeOnePlayHelper.getInstance().onEngineOnePlayReport(eventName, report)
    }
}
