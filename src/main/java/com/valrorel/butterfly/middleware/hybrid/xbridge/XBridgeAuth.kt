package com.valrorel.butterfly.middleware.hybrid.xbridge

import android.app.Activity

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.keva.Keva
import com.bytedance.sdk.xbridge.auth.b_2
import com.bytedance.sdk.xbridge.auth.c_2
import com.valrorel.butterfly.middleware.hybrid.context.GeckoContext
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.bytedance.news.common.service.manager.a.a_2
import com.ss.android.agilelogger.ALog

import java.util.LinkedList
import java.util.concurrent.Executor

import kotlinx.coroutines.bg
import kotlinx.coroutines.bv
import kotlinx.coroutines.cc

import org.json.JSONObject

object XBridgeAuth {
    private val tag: String = "XBridgeAuth"

    private val cacheSize: Int = 128

    private val packageUrl =
        "https://auth.example/src/server/v2/package"

    @JvmStatic
    fun getTag() = tag

    @JvmStatic
    fun getPackageUrl() = packageUrl

    /**
     * Any foreground change, in either direction, launches a new auth query; going to background
     * alone does nothing.
     */
    class ActivityListener(
        private val launchQuery: () -> cc
    ) : ActivityStack.ActivityStatusListener {
        override fun onBackground() {

        }

        override fun onForegroundChanged(
            activity: Activity,
            isForeground: Boolean
        ) {
            launchQuery()
        }

    }

    class AuthHostDepend : b_2 {
        override fun f(): String {
            ALog.d(getTag(), "provideDeviceId")
            // Empty string, not null, when AppInfoService is unregistered or has no device id.
            return a_2.a(AppInfoService::class)?.deviceId ?: ""
        }

        override fun h(): Executor {
            ALog.d(getTag(), "provideWorkerExecutor")
            return com.bytedance.common.utility.a.a_2.a()
        }

        override fun b(): String {
            ALog.d(getTag(), "provideGeckoAccessKey")
            return a_2.a(GeckoContext::class)?.accessKey() ?: ""
        }

        override fun d(): Int {
            ALog.d(getTag(), "provideAppId")
            // -1 when the service or aid is missing or aid is not a plain integer, e.g. "12a"
            // gives -1.
            return try {
                a_2.a(AppInfoService::class)?.aid?.toIntOrNull() ?: -1
            } catch (e: Exception) {
                -1
            }
        }

        override fun e(): String {
            ALog.d(getTag(), "provideAppVersion")
            return a_2.a(AppInfoService::class)?.versionName?.toString() ?: ""
        }

        override fun c(): String {
            ALog.d(getTag(), "provideNamespaces")
            return getPackageUrl()
        }

        override fun g(): List<String> {
            ALog.d(getTag(), "provideNamespaces")
            return LinkedList()
        }

        override fun a(): com.bytedance.sdk.xbridge.auth.a_2 {
            ALog.d(getTag(), "provideLocalStorage")
            return KevaStorage()
        }

        override fun a(url: String, headers: Map<String, String>?, contentType: String, body: ByteArray): String? {
            ALog.d(getTag(), "doPost")
            // Caller headers are copied first so contentType always overrides any Content-Type
            // they carry.
            val headerMap = mutableMapOf<String, String>()
            headers?.let {
                headerMap.putAll(it)
            }
            headerMap["Content-Type"] = contentType
            val bridgePermissionAPI =
                a_2.a(HybridGlobalContext::class)
                    ?.getRetrofitService(url, BridgePermissionAPI::class.java)
            val typedBody = com.bytedance.retrofit2.mime.f(contentType, body)
            // Stays null when HybridGlobalContext is unregistered, the call yields no response, or
            // it throws; exceptions never reach the caller.
            var responseBody: String? = null
            if (bridgePermissionAPI != null) {
                try {
                    val response = bridgePermissionAPI.doPost(url, headerMap, typedBody)?.execute()
                    if(response != null) responseBody = response?.e()
                } catch (e: Exception) {
                }
            }
            return responseBody
        }

        /**
         * Values persist in the BDXBridge_Repo Keva repository; an absent key reads back with a
         * null value.
         */
        class KevaStorage : com.bytedance.sdk.xbridge.auth.a_2 {
            private val keva =
                Keva.getRepo(KEVA_NAME)

            override fun a(key: String): c_2 {
                return c_2(keva.getString(key, null), null, null)
            }

            override fun a(key: String, value: String) {
                keva.storeString(key, value)
            }

            companion object {
                private const val KEVA_NAME = "BDXBridge_Repo"
            }
        }
    }

    /**
     * Registers the host depend, then queries only on foreground changes, so nothing is queried
     * until the first change after this call.
     */
    fun initAuth() {
        val authHostDepend = AuthHostDepend()
        com.bytedance.sdk.xbridge.registry.core_api.a_2.a(authHostDepend)
        fun queryAuth(): cc = ViewModelUtil.safeLaunch(
            bv.a,
            bg.d()
        ) {
            val result: JSONObject = CommandHandler.a(authHostDepend)
            com.bytedance.sdk.xbridge.auth.c.a_2.a(result, "")
        }
        ActivityStack.addStatusListener(ActivityListener { queryAuth() })
    }
}
