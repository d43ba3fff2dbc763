/*
 * Fetches AB experiment values from the server once a device id exists, saves them as JSON in
 * preferences, and exposes the saved map as abInfo. requestOnDidReady either requests at once or
 * registers a listener that requests when a usable id arrives. Requests run on an IO coroutine and
 * are retried on failure. abInfo is read lazily on first access and then kept, so a save made
 * after that access is not reflected in it.
 */
package com.bytedance.flow.butterfly.experiment.server

import android.content.SharedPreferences
import android.util.Log
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.ab.kotlin.MGetABRequest
import com.bytedance.flow.butterfly.applog.BdTrackerDataListener
import com.bytedance.flow.butterfly.applog.IBdTrackerService
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.forest.util.StringUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.json.JSONObject

object ServerExpManager {
    private val prefs: SharedPreferences by lazy {
        KevaPreferencesCache.getPreferences(application(), "server_exp_manager", false)
    }

    val abInfo by lazy {
        // 仅在初始化时读取，不支持动态变化
        readAbInfo()
    }

    fun requestOnDidReady() {
        val did = ServiceLocator.getService(IBdTrackerService::class)?.getDid()
        // An id of "0" is treated like a missing id.
        if (did.isNullOrBlank() || did == "0") {
            ServiceLocator.getService(IBdTrackerService::class)
                ?.registerDataListener(DidChangeListener())
        } else {
            requestAbInfo()
        }
    }

    /**
     * This count is shared by every request and never reset, so at most three retried requests
     * happen in the process.
     */
    private var retryCount = 0
    private fun requestAbInfo() {
        Log.d("ServerExpManager", "requestDeviceInfo: $retryCount")
        CoroutineScope(Dispatchers.IO).launchSafely {
            runCatching {
                val ab = AigcApiService.abSync(
                    MGetABRequest(
                        namespaceList = mutableListOf()
                    )
                )
                // A non-zero status is turned into an exception so that it takes the same retry
                // path as a network error.
                if (ab.statusInfo.statusCode != 0) {
                    error("statusCode: ${ab.statusInfo.statusCode}")
                }
                Log.d("ServerExpManager", "requestABInfo: ${ab.abResult}")
                saveAbInfo(ab.abResult)
            }.onFailure {
                // The count rises only after a 10 s wait. The first failure sets it to 1, and the
                // fourth failure sets it to 4, which ends retrying.
                delay(10000)
                retryCount += 1
                if (retryCount <= 3) {
                    requestAbInfo()
                }
            }
        }
    }

    @Synchronized
    private fun saveAbInfo(map: Map<String, String>) {
        try {
            prefs.edit().putString("ab_info", map.toJson()).apply()
        } catch (e: Throwable) {
            ApmErrorReporter.report(e, "saveABInfo: $e")
        }
    }

    @Synchronized
    private fun readAbInfo(): Map<String, String> {
        return try {
            val json = prefs.getString("ab_info", "")
            // A missing key yields an empty string, which JSONObject rejects, so the catch returns
            // an empty map. Non-string values become empty strings.
            with(MobJsonBuilder) { JSONObject(json ?: "").toHashMap() }
                .mapValues { it.value as? String ?: "" }
        } catch (e: Throwable) {
            ALog.w("ServerExpManager", "getABInfo: ${e.message}")
            mutableMapOf()
        }
    }

    private class DidChangeListener : BdTrackerDataListener {
        override fun onIdsChanged(did: String?, iid: String?, isNew: Boolean?) {
            if (StringUtils.isNotEmpty(did) && did != "0") {
                requestAbInfo()
            }
        }
    }
}
