/*
 * Starts the AppsFlyer SDK. It initializes with the dev key and no conversion listener, turns off
 * OAID and IMEI collection, and enables debug logging only for debuggable builds. Deep-link
 * results are only logged. start runs last, after all settings, and StartListener logs whether it
 * succeeded.
 */
package com.fenleza.middleware.thirdparty.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkResult
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.ss.android.agilelogger.ALog

object AppsFlyerHelper {
    private val TAG = "AppsFlyerHelper"

    private fun logDeepLinkResult(deepLinkResult: DeepLinkResult) {
        ALog.i(
            TAG,
            "deepLinkResult status= ${deepLinkResult.status}, deepLinkValue=${deepLinkResult.deepLink?.deepLinkValue}, clickEvent=${deepLinkResult.deepLink?.clickEvent}"
        )
    }


    class StartListener : AppsFlyerRequestListener {
        override fun onError(errCode: Int, errmsg: String) {
            ALog.e(TAG, "AppsFlyerLib start fail errCode=${errCode}_errmsg=${errmsg}")
        }

        override fun onSuccess() {
            ALog.i(TAG, "AppsFlyerLib start success")
        }
    }

    fun initAppsFlyer(devkey: String, context: Context) {
        AppsFlyerLib.getInstance().apply {
            init(
                devkey,
                null,
                context
            )
            setCollectOaid(false)
            setCollectIMEI(false)
            // Debug logging stays off when AppInfoService is not registered.
            setDebugLog((KtServiceManager.getService(AppInfoService::class))?.isApkDebuggable ?: false)
            subscribeForDeepLink { logDeepLinkResult(it) }
            start(context, devkey, StartListener())
        }
    }
}
