/*
 * Sets up secure XBridge authorization. initAuth registers an AuthHostDepend with
 * SecureAuthManager, then installs an ActivityStack listener that fetches the permission package
 * on Dispatchers.IO and applies it. AuthHostDepend supplies device, app and Gecko identity from
 * services looked up in KtServiceManager, falling back to empty strings or -1. It sends requests
 * through HybridGlobalContext's Retrofit factory and keeps auth data in a Keva repository. Every
 * query reuses the same depend instance that was registered.
 */
package com.valrorel.butterfly.middleware.hybrid.xbridge

import android.app.Activity

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.keva.Keva
import com.bytedance.sdk.xbridge.auth.AuthResponse
import com.bytedance.sdk.xbridge.auth.AuthStore
import com.bytedance.sdk.xbridge.auth.SecureAuthHostDepend
import com.bytedance.sdk.xbridge.auth.secure.SecureAuthManager
import com.valrorel.butterfly.middleware.hybrid.context.GeckoContext
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.ss.android.agilelogger.ALog

import java.util.LinkedList
import java.util.concurrent.Executor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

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
     * Adapts ActivityStack status events to the query launcher: each onForegroundChanged call
     * launches a new query whatever isForeground is, while onBackground does nothing.
     */
    class ActivityListener(
        private val launchQuery: () -> Job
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

    class AuthHostDepend : SecureAuthHostDepend {
        override fun provideDeviceId(): String {
            ALog.d(getTag(), "provideDeviceId")
            return KtServiceManager.getService(AppInfoService::class)?.deviceId ?: ""
        }

        override fun provideWorkerExecutor(): Executor {
            ALog.d(getTag(), "provideWorkerExecutor")
            return com.bytedance.common.utility.a.a_2.a()
        }

        override fun provideGeckoAccessKey(): String {
            ALog.d(getTag(), "provideGeckoAccessKey")
            return KtServiceManager.getService(GeckoContext::class)?.accessKey() ?: ""
        }

        /**
         * Returns -1 when AppInfoService is missing, when aid is null or not a valid Int (for
         * example "12ab"), or when the lookup throws.
         */
        override fun provideAppId(): Int {
            ALog.d(getTag(), "provideAppId")
            return try {
                KtServiceManager.getService(AppInfoService::class)?.aid?.toIntOrNull() ?: -1
            } catch (e: Exception) {
                -1
            }
        }

        override fun provideAppVersion(): String {
            ALog.d(getTag(), "provideAppVersion")
            return KtServiceManager.getService(AppInfoService::class)?.versionName?.toString() ?: ""
        }

        override fun providePackageUrl(): String {
            ALog.d(getTag(), "provideNamespaces")
            return getPackageUrl()
        }

        override fun provideNamespaces(): List<String> {
            ALog.d(getTag(), "provideNamespaces")
            // Returns a new empty list on each call, so no namespaces are declared.
            return LinkedList()
        }

        override fun provideLocalStorage(): AuthStore {
            ALog.d(getTag(), "provideLocalStorage")
            return KevaStorage()
        }

        /**
         * Copies the caller's headers, then sets Content-Type last, so it replaces any caller
         * value stored under that exact key. The result is the response's e() value, or null when
         * HybridGlobalContext is not registered, the call is null or any exception is thrown.
         */
        override fun doPost(url: String, headers: Map<String, String>?, contentType: String, body: ByteArray): String? {
            ALog.d(getTag(), "doPost")
            val headerMap = mutableMapOf<String, String>()
            headers?.let {
                headerMap.putAll(it)
            }
            headerMap["Content-Type"] = contentType
            val bridgePermissionAPI =
                KtServiceManager.getService(HybridGlobalContext::class)
                    ?.getRetrofitService(url, BridgePermissionAPI::class.java)
            val typedBody = com.bytedance.retrofit2.mime.f(contentType, body)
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
         * Keeps auth items as strings in the Keva repo named by KEVA_NAME; provideLocalStorage
         * creates a new instance on each call, and each instance gets the repo itself.
         */
        class KevaStorage : AuthStore {
            private val keva =
                Keva.getRepo(KEVA_NAME)

            override fun query(key: String): AuthResponse? {
                // Always returns an AuthResponse, even for a missing key; in that case its first
                // field is null, not the whole response.
                return AuthResponse(keva.getString(key, null), null, null)
            }

            override fun save(key: String, item: String) {
                keva.storeString(key, item)
            }

            companion object {
                private const val KEVA_NAME = "BDXBridge_Repo"
            }
        }
    }

    fun initAuth() {
        val authHostDepend = AuthHostDepend()
        SecureAuthManager.getInstance().register(authHostDepend)
        // Each call launches a separate job via safeLaunch in GlobalScope, fetches the package
        // with the registered depend and applies the result with an empty second argument.
        fun queryAuth(): Job = GlobalScope.safeLaunch(
            Dispatchers.IO
        ) {
            val result: JSONObject = SecureAuthManager.getInstance().queryPackage(authHostDepend)
            SecureAuthManager.getInstance().applyPackage(result, "")
        }
        // No query runs during initAuth itself; the first fetch happens on the first foreground
        // change that ActivityStack reports.
        ActivityStack.addStatusListener(ActivityListener { queryAuth() })
    }
}
