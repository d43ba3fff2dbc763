/*
 * Sets up the push SDK, gives it the device identifiers and cancels notifications through the
 * system notification manager. initialize configures the SDK, then registers the device at once if
 * a device id is known, or waits until the tracker service reports ids. Registration and both
 * cancel methods wrap their work in runCatching, so failures are dropped without a sign.
 */
package com.fenleza.fly.push

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.bytedance.applog.AppLog
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.applog.BdTrackerDataListener
import com.bytedance.flow.butterfly.applog.IBdTrackerService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.push.PushSdk
import com.ss.android.agilelogger.ALog

object PushInternal {

    private val tag = "PushInternal"

    fun initialize() {
        PushSdk.getInstance().init(ProcessContext.application)
        PushSdk.getInstance().config = BDPushConfiguration()
        val appInfoService = ServiceLocator.getService(AppInfoService::class)
        val deviceId = appInfoService?.deviceId
        // Without a valid device id, registration waits until the tracker reports one
        if (deviceId.isNullOrEmpty() || TextUtils.equals("0", deviceId)) {
            ServiceLocator.getService(IBdTrackerService::class)?.registerDataListener(object : BdTrackerDataListener {
                override fun onIdsChanged(did: String?, iid: String?, isNewDevice: Boolean?) {
                    ALog.i(tag, "PushInternal onReceive${did}")
                    // The listener removes itself, so registration runs once, on the first ids
                    // callback. doRegisterDevice reads the device id from AppInfoService again
                    // rather than using the callback's did.
                    ServiceLocator.getService(IBdTrackerService::class)?.unregisterDataListener(this)
                    doRegisterDevice()
                }
            })
        } else {
            ALog.i(tag, "PushInternal${deviceId}")
            doRegisterDevice()
        }
    }

    /**
     * Reads the device id, install id and ssid at call time and hands all three to the SDK; any of
     * them may be null.
     */
    private fun doRegisterDevice() {
        kotlin.runCatching {
            val appInfoService = ServiceLocator.getService(AppInfoService::class)
            val did = appInfoService?.deviceId
            val iid = ServiceLocator.getService(AppInfoService::class)?.iid
            val ssid = AppLog.getSsid()
            ALog.i(tag, "did=${did}-install=${iid}-ssid=${ssid}")
            PushSdk.getInstance().updateDeviceIds(did, iid, ssid)
        }
    }


    fun cancelByExtra(key: String, value: String) {
        // An empty key or value cancels nothing.
        if (key.isNotEmpty() && value.isNotEmpty()) {
            runCatching {
                val notificationManager = ProcessContext.application.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as? NotificationManager
                // Matches are gathered as tag and id pairs and cancelled in a second pass; cancel
                // needs both the tag and the id to find a notification.
                val notification = arrayListOf<Pair<String?, Int>>()
                notificationManager?.activeNotifications?.forEach {
                    val bundle = it?.notification?.extras
                    // A notification without this key gives null, which never equals the non-empty
                    // value.
                    if (TextUtils.equals(bundle?.getString(key), value)) {
                        notification.add(Pair(it?.tag, it?.id!!))
                    }
                }
                notification.forEach {
                    notificationManager?.cancel(it.first, it.second)
                }
            }
        }
    }

    fun cancelAllNotifications() {
        kotlin.runCatching {
            val notificationManager = ProcessContext.application.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as? NotificationManager
            notificationManager?.cancelAll()
        }
    }

}
