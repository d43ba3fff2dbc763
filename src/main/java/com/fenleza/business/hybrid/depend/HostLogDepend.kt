/*
 * Bridges container logging into the host: an event from a container is merged with that
 * container's hybrid log parameters before it is tracked, and common parameters are filled through
 * AppLog. Each instance registers a listener with ActivityStack when it is constructed and keeps
 * app visibility in isSuspended, with delayed resets posted to the main looper.
 */
package com.fenleza.business.hybrid.depend

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.applog.AppLog
import com.bytedance.bdinstall.Level
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.framework.base.hybrid.track.HybridTrackUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ActivityStack.ActivityStatusListener
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import com.bytedance.ies.xbridge.base.runtime.depend.IReportADLogResultCallback
import com.bytedance.ies.xbridge.base.runtime.model.LogEntry as g
import org.json.JSONObject

class HostLogDepend : IHostLogDepend {

    /**
     * 记录当前容器的可见性
     * isSuspended = true：容器进入后台
     * isSuspended = false：容器在前台
     */
    private var isSuspended: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun handleReportADLog(
        tag: String,
        name: String,
        params: g,
        callback: IReportADLogResultCallback,
        type: XBridgePlatformType
    ) {

    }

    override fun onEventV3Map(eventName: String, params: Map<String, String>?) {
        val containerId = params?.get("containerID")
        // A null containerID is passed to findKit as an empty string.
        val activity = SparkContext.findKit(containerId.orEmpty()) as SparkActivity?
        val hybridLog = if (activity != null) {
            HybridTrackUtils.getHybridLog(activity)
        } else null

        // Without a matching activity, logs starts empty and carries the incoming params alone.
        val logs = hybridLog?.getLogParams() ?: JSONObject()
        // Incoming params are put last, so a shared key keeps the incoming value: log {page=a}
        // with params {page=b} tracks page=b.
        params?.forEach { entry ->
            logs.put(entry.key, entry.value)
        }

        CommonEventTracker.track(eventName, logs, context = null)
    }

    override fun putCommonParams(
        params: MutableMap<String, String>,
        isApi: Boolean
    ) {
        AppLog.a(
            ProcessContext.getAppContext(),
            params,
            isApi,
            Level.L1
        )
    }

    private val lifecycleListener = object : ActivityStatusListener {
        override fun onBackground() {
            // The flag stays true for 400 ms after the app goes to the background, then clears on
            // the main thread.
            isSuspended = true
            // 延迟 400ms 后复位状态
            mainHandler.postDelayed({
                isSuspended = false
            }, 400)
        }

        override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
            if (!isForeground) {
                isSuspended = true
                mainHandler.postDelayed({
                    isSuspended = false
                }, 400)
                return
            }
            // Coming to the foreground clears the flag at once, without waiting for a pending
            // reset.
            isSuspended = false
        }
    }

    /**
     * Placed after lifecycleListener because Kotlin runs property initializers and init blocks in
     * declaration order, so the listener exists before it is registered.
     */
    init {
        ActivityStack.addStatusListener(lifecycleListener)
    }
}
