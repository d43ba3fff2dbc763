/*
 * Passes events reported by native code on to a reporting sink. TeaEvent turns the
 * ValudeWrapperVector into a JSONObject with toJson and hands it to onReport. onReport sends it to
 * the ReportListener given at construction, or to AppLogNewUtils.onEventV3 when none was given.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.ReportListener
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.TeaDelegate
import com.bytedance.ilasdk.jni.ValudeWrapperVector
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

internal class TeaHelper(
    private val listener: ReportListener? = null
) : TeaDelegate(), ReportListener {
    /**
     * Any Throwable from converting or reporting is caught and logged at error level, so it never
     * reaches the native caller; nothing is logged if getLogger returns null.
     */
    override fun TeaEvent(event_name: String, param: ValudeWrapperVector?) {
        try {
            onReport(
                event_name,
                toJson(param)
            )
        } catch (t: Throwable) {
            ILASDKImpl.getLogger()?.Log(LogSeverity.kLogError.swigValue(), "TeaHelper", "message: ${t.message}")
        }
    }

    override fun onReport(event: String, params: JSONObject?) {
        // Inside run, the listener is the innermost receiver, so this calls the listener's
        // onReport, not this method. Since that returns non-null Unit, the fallback runs only when
        // listener is null.
        listener?.run {
            onReport(event, params)
        }?: run {
            AppLogNewUtils.onEventV3(event, params)
        }
    }

    companion object {

    }
}
