package com.bytedance.ies.xbridge.base.runtime.depend

import android.app.Activity
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.model.LogEntry

/**
 * The host's event and ad logging for bridge methods.
 */
interface IHostLogDepend {
    fun onEventV3Map(eventName: String, params: Map<String, String>?)

    /**
     * Adds the host's common parameters (device, install id, ...) to params.
     */
    fun putCommonParams(params: MutableMap<String, String>, isNetwork: Boolean)

    fun handleReportADLog(
        tag: String,
        name: String,
        logEntry: LogEntry,
        callback: IReportADLogResultCallback,
        type: XBridgePlatformType
    )

    fun onBackground() {}

    fun onForegroundChanged(activity: Activity, isForeground: Boolean) {}
}
