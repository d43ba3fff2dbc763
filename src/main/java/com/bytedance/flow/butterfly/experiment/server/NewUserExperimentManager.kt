/*
 * Fetches a per-device map of experiment keys to on/off flags from AigcApiService, stores it as
 * JSON in a preference file, and lets callers gate code through resolve. init calls requestAbInfo
 * at once, or from a tracker callback once a usable device id appears; a successful response goes
 * to saveAbInfo. abInfoMap reads the store only on first access and then stays fixed for the
 * process.
 */
package com.bytedance.flow.butterfly.experiment.server

import android.content.SharedPreferences
import android.util.Log
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.ab.kotlin.GetNewDeviceABRequest
import com.bytedance.flow.butterfly.applog.BdTrackerDataListener
import com.bytedance.flow.butterfly.applog.IBdTrackerService
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.forest.util.ForestIdUtils
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.json.JSONObject

object NewUserExperimentManager {
    /**
     * Shared by all requestAbInfo calls and never reset, so the process gets at most three retries
     * in total.
     */
    private var retryCount: Int = 0

    /**
     * 新用户实验配置
     */
    private val abInfoMap: Map<String, Boolean>? by lazy {
        // Null means nothing has been stored yet; an empty map means the stored JSON failed to
        // parse.
        getABInfo()
    }

    private val prefs: SharedPreferences by lazy {
        KevaPreferencesCache.getPreferences(
            ProcessContext.getApplication(),
            "client_new_user_exp_manger",
            false
        )
    }

    fun init() {
        // 没有有效DID时，等待DID回调后再发起请求
        val did = ServiceLocator.getService(IBdTrackerService::class)?.getDid()
        // The id must be non-null, non-blank and not "0".
        val didValid = did
            ?.isNotBlank() == true && did != "0"
        if (!didValid) {
            ServiceLocator.getService(IBdTrackerService::class)?.registerDataListener(object : BdTrackerDataListener {
                override fun onIdsChanged(deviceId: String?, installId: String?, isNewUser: Boolean?) {
                    // Nothing here unregisters the listener, so each valid-id callback it receives
                    // starts another request.
                    if (ForestIdUtils.isValid(deviceId) && deviceId != "0") {
                        requestAbInfo()
                    }
                }
            })
        } else {
            requestAbInfo()
        }
    }

    @Synchronized
    private fun saveAbInfo(
        map: Map<String, Boolean>
    ) {
        try {
            prefs
                .edit()
                .putString(
                    "ab_info",
                    map.toJson()
                ).apply()
        } catch (e: Throwable) {
            ApmErrorReporter.report(e, "saveABInfo: $e")
        }
    }

    @Synchronized
    private fun getABInfo(): Map<String, Boolean>? {
        return try {
            val json = prefs.getString("ab_info", null) ?: return null
            // Non-boolean values become false, e.g. {"a":true,"b":1} gives a=true, b=false.
            JSONObject(json).let { o -> o.keys().asSequence().associateWith { o.get(it) } }
                .mapValues { (_, value) -> value as? Boolean ?: false }
        } catch (e: Throwable) {
            ALog.w("NewUserExperimentManager", "getABInfo: ${e.message}")
            mapOf()
        }
    }

    /**
     * An absent key or a true entry runs callback; an explicit false or a null map returns
     * defaultValue, as does a throwing callback. With map {x:false}, resolve("x", 1) { 2 } is 1
     * and resolve("y", 1) { 2 } is 2.
     */
    fun <T> resolve(abKey: String, defaultValue: T, callback: () -> T): T {
        val result = if (abInfoMap == null) {
            // 未请求成功，返回默认值
            defaultValue
        } else if (abInfoMap?.containsKey(abKey) == false) {
            try {
                callback()
            } catch (e: Throwable) {
                defaultValue
            }
        } else if (abInfoMap?.get(abKey) == true) {
            try {
                callback()
            } catch (e: Throwable) {
                defaultValue
            }
        } else {
            defaultValue
        }
        return result
    }

    private fun requestAbInfo() {
        Log.d("DeviceInfoManager", "requestDeviceInfo: $retryCount")
        CoroutineScope(Dispatchers.IO).launchSafely {
            try {
                val request = GetNewDeviceABRequest()
                val response = AigcApiService.getNewDeviceABSync(
                    request
                )
                // A nonzero status is thrown so it takes the same retry path as a network failure.
                if (response.statusInfo.statusCode != 0) {
                    error("statusCode: ${response.statusInfo.statusCode}")
                } else {
                    Log.d("NewUserExperimentManager", "requestABInfo: ${response.abMap}")
                    saveAbInfo(
                        response.abMap
                    )
                }
            } catch (e: Throwable) {
                delay(10_000)
                // After the 10-second wait the counter is bumped under the object lock; attempts 1
                // to 3 retry, and later failures stop.
                val attempt = synchronized(this@NewUserExperimentManager) { ++retryCount }
                if (attempt <= 3) {
                    requestAbInfo()
                }
            }
        }
    }

}
