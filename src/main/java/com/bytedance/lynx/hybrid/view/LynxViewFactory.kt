/*
 * Assembles a LynxViewBuilder for one hybrid view from the kit parameters, the per-view
 * HybridParam and the target url. buildLynxView takes a registered or new builder and passes it,
 * in a fixed order, measure specs, render options, modules, behaviors, screen sizes, a bridge
 * service loader, resources and feature flags, then returns it. It also writes shared state back:
 * the JSB monitor goes into the HybridParam and the chosen service loader into the kit parameters.
 * resolveUrl and the private helpers support that sequence.
 */
package com.bytedance.lynx.hybrid.view

import android.content.Context
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.bytedance.android.monitorV2.lynx.jsb.LynxJsbMonitor
import com.bytedance.android.monitorV2.lynx.jsb.LynxViewMonitorModule
import com.bytedance.lynx.hybrid.HybridKitParam
import com.bytedance.lynx.hybrid.RenderOptions
import com.bytedance.lynx.hybrid.config.DebugFlags
import com.bytedance.lynx.hybrid.loader.LynxKitServiceProvider
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.resource.ExternalJsResource
import com.bytedance.lynx.hybrid.resource.HybridComponentResolver
import com.bytedance.lynx.hybrid.resource.I18nResource
import com.bytedance.lynx.hybrid.service.HybridServiceLoader
import com.bytedance.lynx.hybrid.service.HybridServiceProvider
import com.bytedance.lynx.hybrid.service.impl.ServiceManager
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.HybridViewUtils
import com.zenlafen.tasm.LynxViewBuilder
import com.zenlafen.tasm.ThreadStrategyForRendering
import com.zenlafen.tasm.navigator.NavigationModule

internal object LynxViewFactory {

    fun buildLynxView(
        param: HybridKitParam,
        hybridContext: HybridParam,
        context: Context,
        url: String
    ): LynxViewBuilder {
        // A builder already registered as a service in hybridContext is changed in place and
        // returned. Otherwise a new one is made, and it is not registered.
        val builder =
            hybridContext.getService(LynxViewBuilder::class.java) ?: LynxViewBuilder()
        val hybridService = LynxKitServiceProvider.getService(hybridContext)
        param.lynxGroup?.let {
            builder.a(it)
        }
        val preferWidth = param.presetWidth
        val preferHeight = param.presetHeight
        // If either preset size is given, the missing side gets UNSPECIFIED with size 0. For
        // example, width 300 and no height give EXACTLY 300 and UNSPECIFIED 0.
        if (preferWidth != null || preferHeight != null) {
            val widthMeasureSpec = preferWidth?.let {
                MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
            } ?: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec = preferHeight?.let {
                MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY)
            } ?: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            builder.a(widthMeasureSpec, heightMeasureSpec)
        }
        // These specs are passed only when neither equals MATCH_PARENT, and they come after any
        // preset-size pair above.
        if (param.presetWidthSpec != ViewGroup.LayoutParams.MATCH_PARENT && param.presetHeightSpec != ViewGroup.LayoutParams.MATCH_PARENT) {
            builder.a(
                param.presetWidthSpec!!,
                param.presetHeightSpec!!
            )
        }
        param.getBundleSource()?.let {
            applyRenderConfig(builder, it)
        }
        builder.a(
            NavigationModule.NAME,
            NavigationModule::class.java,
            null
        )
        // The same monitor instance is passed to the hybridMonitor module and also stored in
        // hybridContext under LynxJsbMonitor.
        val hybridMonitor = LynxJsbMonitor()
        builder.a(
            "hybridMonitor",
            LynxViewMonitorModule::class.java,
            hybridMonitor
        )
        hybridContext.putService(LynxJsbMonitor::class.java, hybridMonitor)
        param.getLynxBehaviors()?.let(builder::a)

        // Only a positive scale is passed; null, zero and negative values are skipped.
        param.fontScale?.let {
            if (it > 0f) {
                builder.a(it)
            }
        }
        builder.a(param.componentResolver ?: HybridComponentResolver(hybridContext))
        builder.c(param.uiRunningMode)
        if (param.forcePortrait) {
            val width: Int
            val height: Int
            // In landscape the height reading is passed first, otherwise the width reading comes
            // first. All screen readings use DebugFlags.application, not the context argument.
            if (HybridViewUtils.isLandscape(DebugFlags.application as Context)) {
                width = HybridViewUtils.getScreenHeight(DebugFlags.application as Context, param.screenSizeMode)
                height = HybridViewUtils.getScreenWidth(DebugFlags.application as Context, param.screenSizeMode)
            } else {
                width = HybridViewUtils.getScreenWidth(DebugFlags.application as Context, param.screenSizeMode)
                height = HybridViewUtils.getScreenHeight(DebugFlags.application as Context, param.screenSizeMode)
            }
            builder.b(width, height)
        }

        // Passes height first whatever the orientation. If forcePortrait is also set, both calls
        // are made and this one runs last.
        if (param.forceLandscape) {
            builder.b(
                HybridViewUtils.getScreenHeight(DebugFlags.application as Context, param.screenSizeMode),
                HybridViewUtils.getScreenWidth(DebugFlags.application as Context, param.screenSizeMode)
            )
        }

        // The loader comes from hybridContext first, then from the fallback bid's provider. With
        // neither, configure is skipped and param.serviceLoader becomes null. containerID is used
        // only when the props store it as a String.
        val serviceLoader = hybridContext.getService(HybridServiceLoader::class.java) ?: ServiceManager.getInstance()
            .getService(hybridContext.getFallbackBid(), HybridServiceProvider::class.java)?.createBridgeService()
        serviceLoader?.apply {
            this.configure(
                context,
                builder,
                param.getProps()?.get("containerID") as? String
            )
        }
        param.serviceLoader = serviceLoader


        // Each entry registers a module under its map key, with that entry's class and params.
        param.getLynxModules()?.let { map ->
            for ((key, value) in map) {
                builder.a(
                    key,
                    value.moduleClass,
                    value.moduleParams
                )
            }
        }

        builder.a("I18N_TEXT", I18nResource(hybridService, hybridContext))
        builder.a("EXTERNAL_JS_SOURCE", ExternalJsResource(hybridService, hybridContext))
        // Each of the next three calls happens in one case only, so the safepoint and pending-task
        // calls always get true and the auto-expose call always gets false.
        if (param.enableLayoutSafepoint) {
            builder.d(param.enableLayoutSafepoint)
        }
        if (!param.enableAutoExpose) {
            builder.e(param.enableAutoExpose)
        }
        if (param.enablePendingJsTask) {
            builder.f(param.enablePendingJsTask)
        }
        // An empty url falls back to the schema URI text. If that is also missing or empty, no
        // code-cache call is made.
        if (param.enableCodeCache) {
            // 检查 url 是否有效，如果无效，从 hybridContext 中获取 schema 的字符串表示
            val finalUrl = if (url.isNotEmpty()) {
                url
            } else {
                hybridContext.getSchemaParam()?.getUri()?.toString()
            }

            if (!finalUrl.isNullOrEmpty()) {
                builder.a(true)
                builder.a(finalUrl)
            }
        }
        // Picks its url the same way as the block above, through resolveUrl, and also logs it.
        // With both flags on, the same two calls are made twice.
        if (param.enablePreCodeCache) {
            val cacheUrl = resolveUrl(url, hybridContext)
            if (!cacheUrl.isNullOrEmpty()) {
                HybridLogger2.log("cacheUrl: $cacheUrl", tag = "PreCodeCache")
                builder.a(true)
                builder.a(cacheUrl)
            }
        }

        builder.g(param.enableJSRuntime)

        return builder
    }

    /**
     * Returns url unless it is empty, else the schema URI as text, or null when the schema or its
     * URI is missing.
     */
    fun resolveUrl(url: String, hybridContext: HybridParam): String? = if (url.isNotEmpty()) {
            url
        } else {
            hybridContext.getSchemaParam()?.getUri()?.toString()
        }

    /**
     * Compares the id with each strategy's id(). Null, or an id that matches none of the four,
     * gives ALL_ON_UI.
     */
    private fun toThreadStrategy(integer: Int?): ThreadStrategyForRendering {
        return when {
            (integer == null) || (integer == ThreadStrategyForRendering.ALL_ON_UI.id()) -> {
                ThreadStrategyForRendering.ALL_ON_UI
            }
            integer == ThreadStrategyForRendering.MOST_ON_TASM.id() -> {
                ThreadStrategyForRendering.MOST_ON_TASM
            }
            integer == ThreadStrategyForRendering.PART_ON_LAYOUT.id() -> {
                ThreadStrategyForRendering.PART_ON_LAYOUT
            }
            integer == ThreadStrategyForRendering.MULTI_THREADS.id() -> {
                ThreadStrategyForRendering.MULTI_THREADS
            }
            else -> ThreadStrategyForRendering.ALL_ON_UI
        }
    }

    private fun applyRenderConfig(builder: LynxViewBuilder, option: RenderOptions) {
        // A null asyncEnabled is passed as false.
        builder.b(option.asyncEnabled ?: false)
        builder.a(toThreadStrategy(option.threadStrategy))
    }
}
