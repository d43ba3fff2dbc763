/*
 * Sends a JSON category two ways: reportMonitor logs it and hands it to HybridMultiMonitor's
 * customReport under eventName, and emitErrorEvent wraps it as a string in an errorReport event
 * for eventId.
 */
package com.bytedance.ies.xelement.common

import android.util.Log
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.support.JsonUtils
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.event.c_2
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 媒体监控上报辅助类
 */
open class AudioEventReporter(
    private val eventName: String,
    private val eventId: Int,
    lynxContext: LynxContext
) {
    private var virtualAid: String? = null
    /**
     * Held weakly, so emitErrorEvent drops the event once the context has been collected.
     */
    private val lynxContextRef = WeakReference(lynxContext)

    /**
     * 上报监控数据
     * @param category 监控分类数据
     */
    fun reportMonitor(category: JSONObject) {
        try {
            // Stays null unless virtualAid is non-empty, in which case customReport gets null for
            // this map and the log prints null.
            var monitorMapJson: JSONObject? = null
            // 添加 aid 信息
            if (!virtualAid.isNullOrEmpty()) {
                monitorMapJson = JSONObject()
                JsonUtils.safePut(monitorMapJson, "virtual_aid", virtualAid)
            }

            Log.d(
                "AUDIO_MONITOR_TAG",
                "eventName: $eventName, common: ${monitorMapJson?.toString(4)}, category: ${category.toString(4)}"
            )

            HybridMultiMonitor.getInstance().customReport(
                "",
                "",
                eventName,
                category,
                null,
                null,
                monitorMapJson,
                1 shl 1
            )
        } catch (e: Exception) {
            // Any Exception from logging or reporting is logged here and not rethrown, so it does
            // not reach the caller.
            XAudioLogger.error("AUDIO_MONITOR_TAG", e.message)
        }
    }

    protected fun putField(jsonObject: JSONObject, key: String, value: String?) {
        JsonUtils.safePut(jsonObject, key, value)
    }

    /**
     * 发送错误事件到前端
     * @param category 错误分类数据
     */
    fun emitErrorEvent(category: JSONObject) {
        // If the context is gone or its x() returns null, nothing is emitted and no error is
        // raised.
        lynxContextRef.get()?.let { lynxContext ->
            lynxContext.x()?.let { emitter ->
                emitter.a(
                    c_2(eventId, "errorReport").apply {
                        a("category", category.toString())
                    }
                )
            }
        }
    }

    companion object {
    }
}
