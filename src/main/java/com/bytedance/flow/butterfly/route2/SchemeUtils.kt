/*
 * Opens a string as an app route. An http(s) url is wrapped in an sslocal webview scheme, and an
 * sslocal scheme is rewritten to the app's own "snssdk" plus aid scheme. The url is then routed
 * with need_login, the caller's bundle and every query parameter as extras. routeIntent passes an
 * Intent's data uri through openScheme when the router reports it routable.
 */
package com.bytedance.flow.butterfly.route2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.router.RouterUtils
import com.bytedance.router.listener.error.RouteException
import com.ss.android.agilelogger.ALog

object SchemeUtils {

    private fun toAppScheme(url: String): String {
        if (url.isEmpty()) {
            return url
        }

        var result = url
        try {
            val scheme: String? = Uri.parse(url).scheme
            val appScheme = "snssdk${(ServiceLocator.getService(AppInfoService::class))!!.aid}"
            if ("sslocal" == scheme) {
                result = url.replace(scheme, appScheme)
            }
        } catch (e: Exception) {
            // keep the url unchanged
        }
        return result
    }

    private fun isHttpUrl(url: String): Boolean =
            !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))

    /**
     * The http url is encoded before it is appended.
     */
    private fun buildWebViewScheme(url: String): String = "sslocal://webview?url=${Uri.encode(url)}"


    /**
     * 打开链接
     */
    fun openScheme(context: Context, scheme: String, bundle: Bundle? = null): Boolean {
        var s = scheme
        return try {
            // The wrapping is done first, so a wrapped http url is then converted to the app
            // scheme in the same call.
            if (isHttpUrl(s)) {
                s = buildWebViewScheme(s)
            }
            if (s.startsWith("sslocal")) {
                s = toAppScheme(s)
            }
            val uri = Uri.parse(s)
            val needLogin = uri.getBooleanQueryParameter("need_login", false)
            val h = RouterUtils.route(context, s)
                .putBoolean("need_login", needLogin)
            // A failure while copying extras is swallowed, so the route still starts.
            runCatching {
                bundle?.let { h.putExtras(it) }
                uri.queryParameterNames.forEach {
                    h.putString(it, uri.getQueryParameter(it))
                }
            }
            h.start()

            true
        } catch (e: Exception) {
            ButterflyLogger.error("SchemeUtils", e)
            var isDebuggable = (ServiceLocator.getService(AppInfoService::class) as AppInfoService?)?.isApkDebuggable ?: false
            if (isDebuggable) {
                throw RouteException(e)
            }else {
                false
            }
        }
    }

    fun routeIntent(intent: Intent?): Boolean {
        try {
            val uri = intent?.data
            if (uri != null) {
                // true is returned once openScheme is called, even if openScheme itself returned
                // false.
                if (RouterUtils.isRoutable(uri.toString())) {
                    openScheme(ProcessContext.getAppContext(), uri.toString(), intent.extras)
                    ALog.i("SchemeUtils", "jump router in  $uri")
                    return true
                }
            }
        } catch (e: Throwable) {
            ALog.e("SchemeUtils", "jump router in err" + e.message)
        }
        return false
    }
}
