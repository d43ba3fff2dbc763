/*
 * Supplies the push SDK's settings for this app. It turns off auto init, auto start, the automatic
 * permission prompt and automatic settings requests, and turns on badge init and logging. The base
 * configuration is built from AppInfoService values, with 0 or an empty string used when the
 * service or a field is missing, plus the API URL from TTNetContextService. Clicks are handled by
 * a listener that parses body.p as a URI, copies its query parameters and push markers into an
 * intent, and starts an activity. Notification building and display filtering are handed to
 * PushNotificationBuilder and PushInterceptor.
 */
package com.fenleza.fly.push

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.bytedance.common.utility.StringUtils
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.push.interfaze.e
import com.bytedance.push.interfaze.w
import com.bytedance.router.i
import com.valrorel.butterfly.middleware.network.TTNetContextService
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import java.util.Locale

class BDPushConfiguration : com.bytedance.push.c.a_2(ProcessContext.getApplication()) {
    override fun getApplication(): Application = ProcessContext.getApplication()

    override fun enableAutoInit(): Boolean {
        return false
    }

    override fun enableAutoStart(): Boolean {
        return false
    }

    override fun autoInitRedBadge(): Boolean {
        // 自动初始化角标
        return true
    }

    override fun autoRequestNotificationPermission(): Boolean {
        // 不自动打开通知权限页面
        return false
    }

    override fun enableAutoRequestSettings(): Boolean {
        return false
    }

    override fun getBDPushBaseConfiguration(): com.bytedance.push.c.b_2 {
        val parameter = com.bytedance.push.a_2()
        // The aid string goes through toIntOrNull, so "1233" gives 1233 while "abc" or a missing
        // service gives 0. Kotlin picks each overloaded setter by argument type, so a(Int) and
        // a(String) are separate calls.
        parameter.a(com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.aid?.toIntOrNull() ?: 0)
        parameter.c(com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.appIdCode ?: "")
        parameter.b(com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.channel ?: "")
        parameter.a(com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.versionName ?: "")
        parameter.c(com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.updateVersionCode ?: 0)
        parameter.b(com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.versionCode ?: 0)

        // The URL falls back to an empty string when TTNetContextService is not registered.
        return com.bytedance.push.c.b_2(
            parameter,
            com.bytedance.news.common.service.manager.a.KtServiceManager.getService(TTNetContextService::class)?.getApiUrl() ?: "",
            true
        )
    }

    override fun isDebug(): Boolean {
        // Debug is on only when the service reports isLocal; a missing service counts as false.
        return com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class)?.isLocal ?: false
    }


    override fun getPushMonitor(): com.bytedance.push.monitor.a_2 {
        // Each monitor event is passed on to the APM call with its four arguments unchanged.
        return com.bytedance.push.monitor.a_2 { serviceName, category, metric, extra -> com.bytedance.apm.b_2.a(serviceName, category, metric, extra) }
    }

    override fun getOnPushClickListener(): w {
        return w { context, from, body ->
            runCatching {
                ALog.d("BDPushConfiguration", "from = $from body = $body")
                val parsedUri: Uri = Uri.parse(body.p).buildUpon().build()
                val intent = i.a(context, body.p).b()
                if (!StringUtils.isEmpty(body.h)) {
                    intent.putExtra("message_extra", body.h)
                }
                parsedUri.getQueryParameterNames().forEach {
                    intent?.putExtra(
                        it,
                        parsedUri.getQueryParameter(it)?.toString()
                    )
                }
                intent?.putExtra(PushHelper.pushIntentFlag, true)
                intent?.putExtra(PushHelper.pushSchemaKey, parsedUri.host ?: "")
                // A null c is stored as 0L.
                intent?.putExtra(PushHelper.ruleIdKey, body?.c ?: 0L)
                // NEW_TASK is required when an activity is started from a context that is not an
                // activity.
                intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent?.data = parsedUri
                context.startActivity(intent)
            }
            // The result is built whether or not the launch succeeded, and carries body.v under
            // ttpush_event_extra.
            val res = JSONObject()
            res.put("ttpush_event_extra", body.v)
            res
        }
    }

    override fun getFrontierService(): Nothing? {
        return null
    }

    override fun getPushMsgShowInterceptor(): PushInterceptor {
        return PushInterceptor()
    }

    override fun getCustomNotificationBuilder(): e {
        return PushNotificationBuilder()
    }

    override fun getI18nCommonParams(): com.bytedance.push.interfaze.b_2? {
        return LocaleParams()
    }

    /**
     * The default locale is read on every call, so a locale change shows up the next time the SDK
     * asks.
     */
    class LocaleParams internal constructor() : com.bytedance.push.interfaze.b_2 {
        override fun a(): String {
            return Locale.getDefault().getCountry()
        }

        override fun b(): String {
            return Locale.getDefault().getLanguage()
        }
    }

    override fun enableALog(): Boolean {
        return true
    }

}
