/*
 * Serves as the static entry point to the hybrid kits: it starts setup through HybridInitializer,
 * reports whether the lynx and web kits are initialized, and passes params to each kit's init.
 * Creating a container walks the providers for web, lynx and sdui in that order and hands the
 * request to the first one whose kit type matches. If no provider matches, it returns null.
 */
package com.bytedance.lynx.hybrid

import android.app.Activity
import android.app.Application
import android.content.Context
import com.bytedance.hybrid.core.ActivityProvider
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.lynx.hybrid.HybridConfig as CommandHandler
import com.bytedance.hybrid.core.KitProvider
import com.bytedance.hybrid.lynx.LynxKitManager
import com.bytedance.hybrid.sdui.SDUIKitManager
import com.bytedance.hybrid.webkit.WebKitManager
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.KitLifecycle as KitViewCallback
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam

@Suppress("UNUSED_PARAMETER", "ComplexCondition", "FunctionName", "Unused")
class HybridKit {

    companion object {

        private val TAG = "HybridKit"

        /**
         * Each call to configure replaces the previously stored block.
         */
        private var paramBlock: ((param: HybridParam) -> Unit)? = null

        /**
         * Lazy, so the three providers are first read when a container is created.
         */
        private val kits: Array<KitProvider<*>> by lazy {
            // 三套Kit注册入口
            arrayOf(
                    WebKitManager.provider,
                    LynxKitManager.provider,
                    SDUIKitManager.provider
            )
        }

        /**
         * Queried again from ActivityProvider on every read, so it may change or be null between
         * reads.
         */
        val hostActivity: Activity?
            get() = ActivityProvider.instance.getActivity()

        fun initWithConfig(hybridConfig: CommandHandler, application: Application) {
            HybridInitializer.instance.init(hybridConfig, application)
        }

        fun isLynxReady(): Boolean {
            return LynxKitManager.isInitialized()
        }

        fun isWebReady(): Boolean {
            return WebKitManager.isInitialized()
        }

        fun configure(block: (param: HybridParam) -> Unit) {
            paramBlock = block
        }

        fun initialize(application: Application) {
            HybridInitializer.instance.init(application)
        }

        @Synchronized
        fun applyLynxParam(param: HybridParam? = null) {
            LynxKitManager.init(param)
        }

        @Synchronized
        fun applyWebParam(param: HybridParam? = null) {
            WebKitManager.init(param)
        }

        @Suppress("KDocMissingDocumentation")
        fun createHybridContainer(
            scheme: HybridSchemaParam,
            param: HybridParam,
            context: Context,
            callback: KitViewCallback?
        ): KitView? {
            kits.forEach {
                // The match uses the kit type from param's schema param, not from the scheme
                // argument. If that kit type is null, no provider with a non-null type matches and
                // the method returns null.
                if (it.getKitType() == param.getSchemaParam()?.getKitType()) {
                    return it.createView(scheme, param, context, callback)
                }
            }
            return null
        }
    }

}
