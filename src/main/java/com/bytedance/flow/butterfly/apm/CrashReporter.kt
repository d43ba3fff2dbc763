/*
 * Sets up Npth crash reporting for the current process. The common-params object captures the
 * AppInfoService looked up at the start, so every report reads channel and versions from it. Only
 * aid comes through HeaderInfoHelper.getAid2 instead. A crash callback registered for all crash
 * types reacts only to out-of-memory crashes. ALog's files are added to reports only when ALog
 * itself started successfully.
 */
package com.bytedance.flow.butterfly.apm

import android.content.Context
import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICommonParams
import com.bytedance.crash.ICrashCallback
import com.bytedance.crash.Npth
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.fenleza.middleware.account.AccountManager
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.ss.android.agilelogger.ALog

object CrashReporter {

    fun initCrashReporter(context: Context) {
        val appInfoService = KtServiceManager.getService(AppInfoService::class) ?: return
        Npth.setCurProcessName(ProcessContext.getCurrentProcessName())
        Npth.init(ProcessContext.application, object : ICommonParams {
            // A new LinkedHashMap is built on each call, so the values reflect the service at
            // report time and keep this key order.
            override fun getCommonParams(): MutableMap<String, Any> {
                val arrayMap = LinkedHashMap<String, Any>()
                arrayMap["aid"] = HeaderInfoHelper.getAid2()
                arrayMap["channel"] = appInfoService.channel
                arrayMap["app_version"] = appInfoService.versionName
                arrayMap["version_code"] = appInfoService.versionCode
                arrayMap["update_version_code"] = appInfoService.updateVersionCode
                return arrayMap
            }

            override fun getDeviceId(): String = appInfoService.deviceId

            override fun getSessionId(): String? {
                return null
            }

            // As in ApmInitializer, a missing user id is reported as 0.
            override fun getUserId() = AccountManager.getUserId() ?: 0L

            override fun getPluginInfo(): Map<String, Int>? {
                return null
            }

            override fun getPatchInfo(): MutableList<String>? {
                return null
            }
        }, true, true, true)

        Npth.registerCrashCallback(object : ICrashCallback {
            override fun onCrash(type: CrashType, crash: String?, thread: Thread?) {
                // Null or empty crash text is skipped. Only text containing OutOfMemoryError
                // registers an extra user-data provider for that same crash type, and each such
                // crash registers another one.
                if (!crash.isNullOrEmpty()) {
                    if (crash.contains("OutOfMemoryError")) {
                        Npth.addAttachUserData(object : AttachUserData {
                            override fun getUserData(type: CrashType): Map<String, String> {
                                val linkedHashMap = LinkedHashMap<String, String>()
                                return linkedHashMap
                            }

                        }, type)
                    }
                }
            }
        }, CrashType.ALL)


        // If ALog failed to initialise, no log collector is attached; otherwise the flusher passed
        // here forwards to ALog.asyncFlush.
        if (ALog.isInitSuccess()) {
            Npth.enableALogCollector(
                ALog.sConfig.f(),
                object : com.bytedance.crash.a.ALogFlusher {
                    override fun flush() {
                        ALog.asyncFlush()
                    }
                },
                com.bytedance.crash.a.ALogFileCollector()
            )

        }
    }
}
