/*
 * Supplies the crash reporter with callbacks. onCrash logs each reported CrashPortrait and, in
 * local or debuggable builds, also shows it in a toast. The version getters read AppInfoService
 * through ServiceLocator, and getCrashPortraits turns key-value maps into CrashPortrait objects.
 * Every AppInfoService lookup falls back to false, 0 or an empty string when the service is
 * missing.
 */
package com.bytedance.flow.butterfly.crash

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.platform.godzilla.crash.report.CrashReporter
import com.bytedance.platform.godzilla.common.CrashPortrait

class CrashReportCallback : CrashReporter.Callback {

    override fun onCrash(portrait: CrashPortrait?) {
        val appInfoService = ServiceLocator.getService(AppInfoService::class)
        // The toast is posted to the main looper, so it runs on the main thread whichever thread
        // reports the crash. Builds that are neither local nor debuggable get only the log line.
        if (appInfoService?.isLocal == true || ServiceLocator.getService(AppInfoService::class)?.isApkDebuggable == true) {
            Handler(Looper.getMainLooper()).post {
                showCrashToast(portrait)
            }
        }

        ButterflyLogger.error("Java Crash caught successfully", portrait?.toString() ?: "")
    }

    override fun getCrashPortraits(): List<CrashPortrait> {
        val dropCrashPortraits = emptyList<Map<String, Any>>()
        val crashPortraits = mutableListOf<CrashPortrait>()
        // Each map yields exactly one portrait. A key is copied only when its value has the
        // expected type, so a missing key or a wrong type (for example "update_version" given as
        // the String "3") leaves that field untouched instead of throwing ClassCastException.
        dropCrashPortraits.forEach {
            val portrait = CrashPortrait()
            if (it["throwable_class_name"] is String) {
                portrait.throwableClassName = it["throwable_class_name"] as String
            }
            if (it["message"] is String) {
                portrait.detailMessage = it["message"] as String
            }
            if (it["class_name"] is String) {
                portrait.clazzName = it["class_name"] as String
            }
            if (it["method_name"] is String) {
                portrait.methodName = it["method_name"] as String
            }
            if (it["thread_name"] is String) {
                portrait.threadName = it["thread_name"] as String
            }
            if (it["process_name"] is String) {
                portrait.processName = it["process_name"] as String
            }
            if (it["app_version"] is String) {
                portrait.appVersion = it["app_version"] as String
            }
            // The version fields must be Int; a Long value fails this check and is skipped.
            if (it["update_version"] is Int) {
                portrait.updateVersion = it["update_version"] as Int
            }
            if (it["os_version"] is Int) {
                portrait.osVersion = it["os_version"] as Int
            }
            crashPortraits.add(portrait)
        }

        return crashPortraits
    }

    override fun getUpdateVersionCode(): Int {
        // Returns 0 when the service is not registered.
        return ServiceLocator.getService(AppInfoService::class)?. updateVersionCode ?: 0
    }

    override fun getVersionName(): String {
        return ServiceLocator.getService(AppInfoService::class)?.versionName ?: ""
    }

    companion object {
        private fun showCrashToast(portrait: CrashPortrait?) {
            Toast.makeText(
                ProcessContext.getAppContext(),
                "成功兜底的Crash画像：$portrait",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
