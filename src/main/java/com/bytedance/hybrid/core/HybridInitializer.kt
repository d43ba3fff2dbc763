package com.bytedance.hybrid.core

import android.app.Application
import com.bytedance.lynx.hybrid.HybridConfig
import com.bytedance.lynx.hybrid.HybridEnvironment
import com.bytedance.lynx.hybrid.forest.ForestHybridService
import com.bytedance.lynx.hybrid.service.HybridServiceProvider
import com.bytedance.lynx.hybrid.service.impl.DefaultHybridService
import com.bytedance.lynx.hybrid.service.impl.ServiceManager
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.utils.HybridLogger2

/**
 * The hybrid kit's core: it holds the host's config (the command handler the kits read) and sets
 * up the environment and the resource loader once both config and application are known.
 */
class HybridInitializer private constructor() {
    @Volatile
    private var config: HybridConfig? = null

    @Volatile
    private var application: Application? = null

    fun init(config: HybridConfig, application: Application) {
        this.config = config
        this.application = application
    }

    fun init(application: Application) {
        this.application = application
        initialize()
    }

    /** The kits may start once the host has handed in its config and application. */
    fun isValid(hybridContext: HybridParam?): Boolean = config != null && application != null

    @Synchronized
    fun initialize() {
        val app = application ?: return
        HybridEnvironment.instance.apply {
            context = app
            kitConfig = config?.abTestProvider
            isEnabled = config != null
        }
        // The kit's log lines go to the host's logger from now on.
        config?.logger?.let { HybridLogger2.logger = it.logger }
        // The resource loader serves every container that has no loader of its own.
        config?.forestConfig?.let { ServiceManager.getInstance().registerService(ForestHybridService::class.java, ForestHybridService(app, it)) }
        // Each page's bridge service (what the kits ask HybridServiceProvider for) is the host's.
        config?.serviceProvider?.let {
            ServiceManager.getInstance().registerService(HybridServiceProvider::class.java, object : DefaultHybridService(), HybridServiceProvider {
                override fun createBridgeService() = it.provideBridge()
            })
        }
    }

    fun getCommandHandler(): HybridConfig? = config

    companion object {
        val instance = HybridInitializer()
    }
}
