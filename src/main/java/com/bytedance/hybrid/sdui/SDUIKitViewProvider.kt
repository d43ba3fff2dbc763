/*
 * Builds SduiKitView instances for the SDUI kit type, and createView simply delegates to
 * createSduiView. createSduiView first rejects an opaque session id. It then starts a KitTracker,
 * obtains a view builder from SduiViewFactory and constructs the view. KitReporter.recordStart and
 * recordEnd wrap the construction and share one start timestamp, so the reported time covers only
 * view creation.
 */
package com.bytedance.hybrid.sdui

import android.content.Context
import android.net.Uri
import com.bytedance.hybrid.core.KitProvider
import com.bytedance.hybrid.core.KitReporter
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitLifecycle
import com.bytedance.lynx.hybrid.base.KitTracker
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.KitViewListener
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.sdui.SduiKitInitParams as SDUIKitInitParams
import com.bytedance.lynx.hybrid.sdui.SduiKitView
import com.bytedance.lynx.hybrid.sdui.SduiViewFactory
import com.bytedance.lynx.hybrid.utils.HybridLogger2 as HybridLogger
import com.bytedance.lynx.hybrid.utils.LogLevel

/**
 * SDUI页面的提供器
 *
 */
class SDUIKitViewProvider : KitProvider<SduiKitView> {

    override fun getKitType(): HybridKitType {
        return HybridKitType.SDUI
    }

    override fun createView(
        schema: HybridSchemaParam,
        hybridContext: HybridParam,
        context: Context,
        containerLifeCycle: KitLifecycle?
    ): KitView? {
        return createSduiView(schema, hybridContext, context, containerLifeCycle)
    }

    fun createSduiView(
        scheme: HybridSchemaParam,
        hybridContext: HybridParam,
        context: Context,
        lifeCycle: KitLifecycle?
    ): SduiKitView? {
        // The session id must be a hierarchical or relative URI. For example, "mailto:a" is
        // opaque, so it is logged and null is returned before any tracking starts.
        val uri = Uri.parse(scheme.sessionId)
        if (uri.isOpaque) {
            HybridLogger.log(
                msg = "$uri isn't a hierarchical URI.",
                logLevel = LogLevel.E,
                tag = "SDUIKitViewProvider"
            )
            return null
        }
        val kitTracker = KitTracker(hybridContext, lifeCycle).apply {
            start() // 初始化
        }

        // Precondition: the context's schema param must be an SDUIKitInitParams. Any other type
        // makes this cast throw ClassCastException.
        val sduiKitInitParams = (hybridContext.getSchemaParam() as SDUIKitInitParams)
        val kitViewBuilder = SduiViewFactory.createBuilder(
            sduiKitInitParams, hybridContext, context, scheme.sessionId
        )
        val startTime = System.currentTimeMillis()
        KitReporter.recordStart(hybridContext, scheme, startTime)
        // The lifecycle is passed as the view's listener only when it implements KitViewListener,
        // and otherwise null is passed. The tracker is stopped and attached inside also, so the
        // tracked interval ends right after the view constructor.
        val kitView = SduiKitView(context, sduiKitInitParams, hybridContext, kitViewBuilder, lifeCycle as? KitViewListener).also {
            kitTracker.stop() // 停止记录
            kitTracker.attach(it) // 上报所需参数
        }
        // Passes 0 in the slot where WebKitViewProvider passes its warmup index.
        KitReporter.recordEnd(kitView, sduiKitInitParams, hybridContext, 0, startTime, scheme)
        return kitView
    }

    companion object
}
