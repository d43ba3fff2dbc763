/*
 * Sets up AppLog once per process. init reads app details from AppInfoService, builds the config
 * using AppLogConfigProvider's output, starts AppLog and then registers appLogListener. The
 * listener turns id callbacks into IBdTrackerService.notifyConfigChange calls: false for the did,
 * iid and ssid callback, true for the remote one. BdTrackerServiceImpl passes these on to its
 * listeners. Remote ids that are empty or "0" are reported through b_2.a instead.
 */
package com.bytedance.flow.butterfly.applog

import android.content.Context
import android.text.TextUtils
import com.bytedance.apm.b_2
import com.bytedance.applog.AppLog
import com.bytedance.applog.g_2
import com.bytedance.applog.m_2
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

object MiddlewareAppLogHelper {

    private val TAG = javaClass.simpleName
    /**
     * Volatile so a set made on one thread is seen by others. It is set only after
     * AppLog.a(context, appLogConfig) returns.
     */
    @Volatile
    private var initialized = false

    private val appLogListener = object : g_2 {
        override fun a(did: String?, iid: String?, ssid: String?) {
            // Both ids must be non-empty; otherwise the callback does nothing and no listener is
            // told.
            if (did.isNullOrEmpty() || iid.isNullOrEmpty()) {
                return
            }
            ALog.i(TAG, "onIdLoaded:did=$did | iid=$iid")
            var bdTrackerService = KtServiceManager.getService(IBdTrackerService::class)
            bdTrackerService?.notifyConfigChange(false)
        }

        override fun a(local: Boolean, old_did: String?, did: String?, old_iid: String?, iid: String?, ssid: String?, abSdkVersion: String?) {
                    // A did of "0" counts as missing here. That is the same "0" that
                    // BdTrackerServiceImpl.getDid returns when nothing is stored. Such cases are
                    // sent as report_err_device with the old and new ids, and listeners are not
                    // told.
                    if (did.isNullOrEmpty() || TextUtils.equals("0", did) || iid.isNullOrEmpty()) {
                        val params = JSONObject()
                        params.put("from", "onRemoteIdGet")
                        params.put("oldDid", old_did)
                        params.put("newDid", did)
                        params.put("oldIid", old_iid)
                        params.put("newIid", iid)
                        // AppLog.j() is read again at report time, so the payload holds AppLog's
                        // current value next to the callback's values.
                        params.put("getId", AppLog.j())
                        params.put("uid", AppLog.n())
                        b_2.a("report_err_device", params, JSONObject(), JSONObject())
                        return
                    }
                    ALog.i(TAG, "onRemoteIdGet:did=$did | iid=$iid")
                    var bdTrackerService = KtServiceManager.getService(IBdTrackerService::class)
                    bdTrackerService?.notifyConfigChange(true)
        }

        override fun a(p0: Boolean, p1: JSONObject?) {

        }

    }

    private fun newEmptyParams(): HashMap<String, Any?> {
        return HashMap<String, Any?>()
    }

    fun init(context: Context) {
        // Repeated calls return at once. The flag is set only after AppLog.a(context,
        // appLogConfig), so a call that throws before that point can be tried again.
        if (initialized) {
            return
        }
        // Each field fetches AppInfoService again. Without the service, aid becomes "", channel
        // becomes "unknown", the version numbers become 0 and isBoe becomes false.
        val aid = (KtServiceManager.getService(AppInfoService::class))?.aid ?: ""
        val channel = (KtServiceManager.getService(AppInfoService::class))?.channel ?: "unknown"
        val appLogConfig = m_2(aid, channel).apply {
            e((KtServiceManager.getService(AppInfoService::class))?.appIdCode ?: "")
            f((KtServiceManager.getService(AppInfoService::class))?.versionName)
            a((KtServiceManager.getService(AppInfoService::class))?.versionCode?.toLong() ?: 0L)
            b((KtServiceManager.getService(AppInfoService::class))?.updateVersionCode?.toLong() ?: 0L)
            a(AppLogConfigProvider.buildAppLogConfig((KtServiceManager.getService(AppInfoService::class))?.isBoe ?: false))
            a(AppLogInstallAdapter())
            a(true)
            h(true)
            a(newEmptyParams())
            b(ProcessContext.isMainProcess())
        }
        // When isLocal is true, false goes to AppLog.a(Boolean). Any other case, including no
        // service, passes true.
        if ((KtServiceManager.getService(AppInfoService::class))?.isLocal == true) {
            AppLog.a(false)
        } else {
            AppLog.a(true)
        }
        com.ss.android.common.applog.AppLog.setSwitchToBdtracker(true)

        AppLog.a(context, appLogConfig)

        initialized = true

        // The listener is registered after startup and after initialized is set, so a second init
        // call never adds it again.
        AppLog.a(appLogListener)

        ALog.i(TAG, "initAppLogConfig")
    }

}
