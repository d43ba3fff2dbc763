/*
 * Holds one DeviceInfo for the app. init loads the JSON copy saved in preferences, and only if
 * none loads does it fetch one from the server: at once when a device id is already known, or
 * through a tracker listener once an id arrives. A successful fetch replaces the value and writes
 * its JSON back, so later launches skip the network. Failed fetches retry after ten seconds on IO,
 * using one shared counter. Each init also sends a cold-start upload request on its own.
 */
package com.bytedance.flow.butterfly.device

import android.content.SharedPreferences
import android.util.Log
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.ColdStartParamsUploadRequest
import butterfly.api.aigc.user.kotlin.GetDeviceInfoRequest
import butterfly.api.common.user.kotlin.DeviceInfo
import com.bytedance.flow.butterfly.applog.BdTrackerDataListener
import com.bytedance.flow.butterfly.applog.IBdTrackerService
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.utils.fromJson
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.flow.butterfly.util2.application
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

object DeviceInfoManager {
    /**
     * Volatile since IO coroutines write it while other threads read it.
     */
    @Volatile
    private var deviceInfo: DeviceInfo? = null

    private var retryCount = 0

    fun getActivationTime(): Long = deviceInfo?.activationTime ?: 0

    private val prefs: SharedPreferences by lazy {
        KevaPreferencesCache.getPreferences(application(), "by_device_info", false)
    }
    fun init() {
        Log.d("DeviceInfoManager", "init")
        try {
            // Whether parsing returns null or throws, deviceInfo stays null and the fetch path
            // below runs.
            deviceInfo = DeviceInfo::class.java.fromJson(prefs.getString("device_info", ""))
            Log.d("DeviceInfoManager", "deviceInfo: $deviceInfo")
        } catch (e: Throwable) {
            com.bytedance.services.apm.api.a_2.a(e)
        }

        if (deviceInfo == null) {
            val did = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(IBdTrackerService::class)?.getDid()
            Log.d("DeviceInfoManager", "did: $did")
            // A blank id or the literal "0" counts as no device id yet, so the fetch waits for the
            // tracker listener.
            if (did.isNullOrBlank() || did == "0") {
                // 监听did
                com.bytedance.news.common.service.manager.a.KtServiceManager.getService(IBdTrackerService::class)?.let { service ->
                    service.registerDataListener(object : BdTrackerDataListener {
                        override fun onIdsChanged(id: String?, deviceId: String?, changed: Boolean?) {
                            Log.d("DeviceInfoManager", "onReceive: $id")
                            id ?: return // 如果为空不触发
                            requestDeviceInfo()
                        }
                    })
                }
            } else {
                requestDeviceInfo()
            }
        }
        // 上报
        reportRecommendParamsUpload()
    }

    private fun reportRecommendParamsUpload() {
        Log.d("DeviceInfoManager", "reportRecommendParamsUpLoad")
        // Runs in a fresh IO scope, so init does not wait; failures are only logged and never
        // retried.
        CoroutineScope(Dispatchers.IO).launchSafely {
            try {
                val request = ColdStartParamsUploadRequest()
                val response = AigcApiService.coldStartParamsUploadSync(request)
                ALog.d("DeviceInfoManager",
                    if (response.statusInfo.statusCode == 0) "requestDeviceInfo: $deviceInfo" else "")
            } catch (e: Throwable) {
                ALog.d("DeviceInfoManager", "e.message: ${e.message}")
            }
        }
    }


    private fun requestDeviceInfo() {
        Log.d("DeviceInfoManager", "requestDeviceInfo: $retryCount")
        CoroutineScope(Dispatchers.IO).launchSafely {
            var throwable: Throwable? = null
            // 执行网络请求的代码
            try {
                val response = AigcApiService.getDeviceInfoSync(request = GetDeviceInfoRequest())
                // A non-zero status code becomes an exception, so it takes the same retry path as
                // a network failure and leaves the stored copy untouched.
                response.statusInfo.takeIf { it.statusCode != 0 }?.let { error("statusCode: ${it.statusCode}") }
                deviceInfo = response.deviceInfo
                prefs.edit().putString("device_info", deviceInfo?.toJson()).apply()
                Log.d("DeviceInfoManager", "requestDeviceInfo: $deviceInfo")

            } catch (e: Throwable) {
                throwable = e
            }
            throwable?.let {
                // 请求失败，稍后重试
                delay(10 * 1000)
                // Synchronized because fetch chains started from init and from the listener may
                // overlap on IO threads; the counter starts at 0 and is never reset, so attempts 1
                // to 3 retry and every later failure stops.
                val attempt = synchronized(this@DeviceInfoManager) { ++retryCount }
                if (attempt <= 3) {
                    requestDeviceInfo()
                }
            }
        }
    }
}
