/*
 * Initializes the hybrid container stack for the process: resource loading through Gecko and
 * Forest, the Lynx and web kits, monitoring, logging, Spark providers and bridges. init reads app,
 * Gecko and global contexts from ServiceLocator, falling back to empty strings, empty lists or
 * false when a service is absent. It combines the configs into one HybridConfig before calling
 * into HybridKit. The nested HybridKitConfig, BridgeConfigProvider and HybridLogger are handed to
 * the kit and are called back later, per view, per bridge request or per log line.
 */
package com.valrorel.butterfly.middleware.hybrid

import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.hybridSetting.entity.HybridSettingInitConfig
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.hybrid.spark.SparkRuntime
import com.bytedance.hybrid.spark.PerformanceViewFactory
import com.bytedance.lynx.hybrid.base.AbTestProvider
import com.bytedance.lynx.hybrid.base.HostConfig
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.ServiceProvider
import com.bytedance.lynx.hybrid.bridge.HybridBridgeManager
import com.bytedance.lynx.hybrid.HybridConfig
import com.bytedance.lynx.hybrid.HybridKit
import com.bytedance.lynx.hybrid.forest.ForestConfigWrapper as ForestConfig
import com.bytedance.lynx.hybrid.config.HybridKitConfig as LynxKitConfig
import com.bytedance.lynx.hybrid.resource.config.GeckoConfig
import com.bytedance.lynx.hybrid.resource.config.ResourceConfig
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.hybrid.utils.LogLevel
import com.bytedance.lynx.hybrid.webkit.factory.WebKitHybridConfig
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.valrorel.butterfly.middleware.hybrid.context.GeckoContext
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.valrorel.butterfly.middleware.hybrid.gecko.GeckoBootstrap
import com.valrorel.butterfly.middleware.hybrid.xbridge.HybridXBridgeService
import com.valrorel.butterfly.middleware.hybrid.xbridge.XBridgeRegistrar
import com.ss.android.agilelogger.ALog

object HybridInitializer2 {
    fun init() {

        // Runs before any GeckoContext lookup below, so Gecko setup precedes the resource and
        // monitor configs built from that context.
        GeckoBootstrap.init()

        val appInfoService = ServiceLocator.get(AppInfoService::class)
        val localeConfig = LocaleConfig.getLocaleInfo()

        // Missing AppInfoService gives empty aid, version and device id and isLocal false, so init
        // still completes without it.
        val config = HybridKitConfig(
            localeConfig.country,
            appInfoService?.aid ?: "",
            appInfoService?.versionName ?: "",
            appInfoService?.deviceId ?: "",
            appInfoService?.isLocal ?: false
        ).apply {
            addParam("os", "android")
            addParam("channel", appInfoService?.channel ?: "")
            addParam("env", ServiceLocator.get(HybridGlobalContext::class)?.envLabel() ?: "")
            addParam("appName", appInfoService?.appCnName ?: "")
            addParam("updateVersionCode", appInfoService?.updateVersionCode.toString())
        }

        val geckoContext = ServiceLocator.get(GeckoContext::class)

        // Forest resources come from the Gecko host, access-key prefix list and access key;
        // getNetImpl() is passed through as is and is null when GeckoContext is absent.
        val forestConfig =
            ForestConfig(
                ResourceConfig(
                    geckoContext?.host() ?: "",
                    geckoContext?.akToPrefixList() ?: mutableListOf(),
                    GeckoConfig(
                        geckoContext?.accessKey() ?: "",
                        "offlinex",
                        true,
                        false
                    ),
                    mutableMapOf(),
                    geckoContext?.getNetImpl()
                )
            )

        val hkConfig =
            LynxKitConfig.Builder(ProcessContext.application()
            ).apply {

                // An empty behavior list is passed when HybridGlobalContext is missing, and the
                // builder still runs.
                addBehaviors(ServiceLocator.get(HybridGlobalContext::class)?.getBehaviors() ?: emptyList())

                // Debug mode is on only when AppInfoService exists and reports isLocal true.
                setDebugEnabled(ServiceLocator.get(AppInfoService::class)?.isLocal ?: false)
            }.build()

        val webKitHybridConfig = WebKitHybridConfig()

        val logAdapter = com.bytedance.lynx.hybrid.base.LoggerAdapter(HybridLogger())

        // Region and language are fixed at "US" and "en" here, independent of the localeConfig
        // country used for the AB test provider. The aid is passed with no fallback, so it may be
        // null.
        val hybridSettingConfig = HybridSettingInitConfig.Builder()
            .setHost(ServiceLocator.get(GeckoContext::class)?.monitorHost() ?: "")
            .setAid(ServiceLocator.get(AppInfoService::class)?.aid)
            .setChannel(ServiceLocator.get(AppInfoService::class)?.channel ?: "")
            .setDeviceId(ServiceLocator.get(AppInfoService::class)?.deviceId ?: "")
            .setRegion("US")
            .setLanguage("en")
            .build()

        val config2 = HybridConfig.Builder(config).apply {
            setKitConfig(hkConfig)
            setWebConfig(webKitHybridConfig)
            setForestProvider(forestConfig)
            // Uses the same monitorHost value as the monitor settings above, with an empty host
            // when GeckoContext is missing.
            setHostConfig(HostConfig(ServiceLocator.get(GeckoContext::class)?.monitorHost() ?:""))
            setLogger(logAdapter)
            setServiceProvider(BridgeConfigProvider())
        }.build()

        HybridKit.initWithConfig(config2, ProcessContext.application())
        HybridKit.applyLynxParam()
        HybridKit.applyWebParam()


        // Monitor config is applied after initWithConfig and the param calls, but before
        // HybridKit.initialize.
        HybridMultiMonitor.getInstance().setConfig(hybridSettingConfig)
        HybridKit.initialize( ProcessContext.application());

        // Registration is skipped when either the business context or its provider is null.
        ServiceLocator.get(SparkBusinessContext::class)?.getSparkProvider()?.let {
            SparkRuntime.Factories.register(it)
        }

        PerformanceViewFactory.register(SparkEventForwarder())

        XBridgeRegistrar.registerBridges()
    }

    class HybridKitConfig(
        country: String,
        aid: String,
        versionName: String,
        deviceId: String,
        isLocal: Boolean
    ) : AbTestProvider(
        country, aid, versionName, deviceId, isLocal
    ) {
        /**
         * Builds a new map on each call and turns null values into "", since the map type cannot
         * hold null. For example, {theme=null, lang=en} becomes {theme=, lang=en}. It returns an
         * empty map when there is no context.
         */
        override fun getGlobalProps(kitView: KitView): HashMap<String, Any> {
            val ret = HashMap<String, Any>()
            ServiceLocator.get(HybridGlobalContext::class)?.globalProps()?.let {
                it.forEach {
                    ret[it.key] = it.value ?: ""
                }
            }
            return ret
        }

        /**
         * Base settings are applied first, so the appended user-agent tokens and textZoom override
         * or extend them. The zoom and debugging steps run only when userAgent() returns non-null.
         */
        override fun configureWebSettings(settings: WebSettings, view: WebView) {
            super.configureWebSettings(settings, view)



            ServiceLocator.get(HybridGlobalContext::class)?.userAgent()?.let { ua ->
                val uaBuilder = StringBuilder("")
                // Each entry adds " key/value". For example, {App=2.1, Lang=en} appends " App/2.1
                // Lang/en" to the existing agent string.
                ua.forEach {
                    uaBuilder.append(" ").append(it.key).append("/").append(it.value)
                }
                // An empty map leaves the user agent untouched, although textZoom is still set.
                if (uaBuilder.isNotEmpty()) {
                    settings.userAgentString = settings.userAgentString + uaBuilder
                }
                settings.textZoom = 100
                if(ServiceLocator.get(AppInfoService::class)?.isLocal == true){
                    ServiceLocator.get(AppInfoService::class)?.setFmWebDebuggingEnabled()
                }

            }
        }
    }

    class BridgeConfigProvider : ServiceProvider {
        /**
         * Returns a new manager on each call. Public methods and safe hosts start empty, and only
         * the SparkBusinessContext safe hosts are added, after the service registry is set.
         */
        override fun provideBridge(): HybridServiceLoader? {
            return HybridBridgeManager().apply {
                addDefaultPublicMethods(listOf())
                addDefaultSafeHosts(listOf())
                setServiceRegistry(HybridXBridgeService())
                addDefaultSafeHosts(ServiceLocator.get(SparkBusinessContext::class)?.safeHost() ?: listOf())
            }
        }
    }

    class HybridLogger : com.bytedance.lynx.hybrid.utils.HybridLogger {
        override fun log(msg: String, logLevel: LogLevel, tag: String) {
            // D is logged at info level. Any level not listed falls into the empty branch and is
            // dropped.
            when (logLevel) {
                LogLevel.D -> {
                    ALog.i(tag, msg)
                }

                LogLevel.I -> {
                    ALog.i(tag, msg)
                }

                LogLevel.V -> {
                    ALog.v(tag, msg)
                }

                LogLevel.W -> {
                    ALog.w(tag, msg)
                }

                LogLevel.E -> {
                    ALog.e(tag, msg)
                }

                else -> {}
            }
        }

        override fun logError(e: Throwable, extraMsg: String, tag: String) {
            // Only the message text is kept, not the stack trace. For example, extraMsg "load"
            // with message "timeout" logs "load_timeout", and a null message logs "load_null".
            ALog.e(tag, "${extraMsg}_${e.message}")
        }
    }
}
