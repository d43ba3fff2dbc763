/*
 * Besides configuring the builder, this writes the created bridge service into the params, and
 * SduiKitView reads it during construction, so the builder must be created before the view.
 */
package com.bytedance.lynx.hybrid.sdui

import android.content.Context
import android.view.View
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.xbridge.XBridgeInvoker
import com.bytedance.lynx.hybrid.service.HybridServiceProvider
import com.bytedance.lynx.hybrid.service.impl.ServiceManager
import com.bytedance.sdui.ui.SduiBuilder

/**
 * 根据SDUI Kit的初始化参数创建SduiBuilder，设置宽高、xbridge、统计以及透传参数。
 */
object SduiViewFactory {
    fun createBuilder(params: SduiKitInitParams, hybridContext: HybridParam, context: Context, url : String): SduiBuilder {
        val sduiBuilder = SduiBuilder()

        // 设置宽高
        if (params.fixedWidth != null || params.fixedHeight != null) {
            // A side without a fixed value gets UNSPECIFIED with size 0; e.g. fixedWidth 300 and
            // no fixedHeight gives EXACTLY 300 by UNSPECIFIED.
            val widthSpec = params.fixedWidth?.let { View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY) }
                    ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = params.fixedHeight?.let { View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY) }
                    ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            sduiBuilder.setSize(widthSpec, heightSpec)
        }
        // Runs after the fixed-size branch, so when both width and height differ from -1 these raw
        // values are the last size set.
        if (params.height != -1 && params.width != -1) {
            sduiBuilder.setSize(params.width!!, params.height!!)
        }

        // 设置bridge服务
        val serviceProvider = ServiceManager.getInstance().getService(hybridContext.getBizId(), HybridServiceProvider::class.java)
        // Null when no HybridServiceProvider is registered for the biz id, which makes SduiKitView
        // skip bridge setup.
        params.bridgeService = serviceProvider?.createBridgeService()

        // 设置xbridge
        sduiBuilder.commandHandler = XBridgeInvoker()

        // 设置统计
        sduiBuilder.setMetricParser(HybridMonitorClient(hybridContext))

        params.extraData.forEach { entry ->
            sduiBuilder.addParam(entry.key, entry.value)
        }

        return sduiBuilder
    }
}
