/*
 * Builds WebKitView instances for the WEB kit type through createWebView. The steps run in this
 * order: URI check, kit type check, start reporting and tracker, tracking params, initialization
 * check, traced schema parse, host param hook, view creation, and end reporting. Each rejection
 * returns null. The type and initialization failures also report an error metric to HybridMonitor,
 * with codes 103 and 102.
 */
package com.bytedance.hybrid.webkit

import android.content.Context
import android.net.Uri
import com.bytedance.android.monitorV2.metric.SpecificErrorMetric
import com.bytedance.hybrid.core.KitProvider
import com.bytedance.hybrid.core.KitReporter
import com.bytedance.hybrid.core.HybridInitializer as ShadowRoundRectDrawable
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.KitLifecycle
import com.bytedance.lynx.hybrid.base.KitTracker
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.hybrid.utils.E2eTracer
import com.bytedance.lynx.hybrid.utils.HybridLogger2 as HybridLogger
import com.bytedance.lynx.hybrid.utils.HybridMonitor
import com.bytedance.lynx.hybrid.utils.LogLevel
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.lynx.hybrid.webkit.WebKitViewFactory

/**
 * 组装WebKitView，高阶容器 纯WEB加载提供器
 *
 */
class WebKitViewProvider : KitProvider<WebKitView> {
    override fun getKitType(): HybridKitType {
        return HybridKitType.WEB
    }

    override fun createView(
        schema: HybridSchemaParam,
        hybridContext: HybridParam,
        context: Context,
        containerLifeCycle: KitLifecycle?
    ): KitView? {
        return createWebView(schema, hybridContext, context, containerLifeCycle)
    }

    fun createWebView(
        scheme: HybridSchemaParam,
        hybridContext: HybridParam,
        context: Context,
        containerLifeCycle: KitLifecycle?
    ): WebKitView? {
        val uri =
            Uri.parse(if (scheme.sessionId.isNullOrEmpty()) scheme.bundleName else scheme.sessionId)
        if (uri.isOpaque) {
            HybridLogger.log(
                msg = "$uri isn't a hierarchical URI.",
                logLevel = LogLevel.E,
                tag = "WebKitViewProvider"
            )
            return null
        }
        // A null schema param gives a null kit type, which differs from WEB, so that case is
        // rejected here as well.
        if (getKitType() != hybridContext.getSchemaParam()?.getKitType()) {
            HybridMonitor.reportError(
                null, hybridContext.getSessionId(),
                SpecificErrorMetric(
                    errorCode = 103,
                    errorDesc = "Type ${hybridContext.getSchemaParam()?.getKitType()} not support",
                    containChannel = hybridContext.getChannel(),
                    containBizID = hybridContext.getBizId()
                )
            )
            HybridLogger.log("Type ${hybridContext.getSchemaParam()?.getKitType()} not support")
            return null
        }

        val startTime = System.currentTimeMillis()
        KitReporter.recordStart(hybridContext, scheme, startTime)
        // This timestamp is handed to setContainerInitCost after the tracker starts, so the
        // container init measurement begins before KitTracker is created.
        val containerInitStartTime = System.currentTimeMillis()
        val kitTracker =
            KitTracker(hybridContext, containerLifeCycle).apply {
                start()
            }
        hybridContext.setContainerInitCost(containerInitStartTime)
        // Read before createView, so the value tells whether a warmed-up WebView existed before
        // this view was made. The tracking params are written only when the schema param is
        // non-null.
        val isWarmup = if (WebKitViewFactory.hasWarmupWebView()) 1 else 0

        // 添加埋点参数
        hybridContext.getSchemaParam()?.setParams(
            mapOf(
                "containerID" to hybridContext.getSessionId(), // 容器id
                "originUrl" to hybridContext.getSchemaParam()?.getUri().toString(),// 原始url
                "templateResData" to hybridContext.getPerformanceJson(),
                "hasWarmupWebView" to isWarmup
            )
        )
        // WebKitManager.init must have succeeded first. Otherwise error 102 is reported and no
        // view is built.
        if (!WebKitManager.isInitialized()) {
            HybridMonitor.reportError(
                null, hybridContext.getSessionId(),
                SpecificErrorMetric(
                    errorCode = 102,
                    errorDesc = "webkit not inited, please trigger HybridKit.initWebKit() at first",
                    containChannel = hybridContext.getChannel(),
                    containBizID = hybridContext.getBizId()
                )
            )
            HybridLogger.log(
                msg = "webkit not inited, please trigger HybridKit.initWebKit() at first",
                logLevel = LogLevel.E,
                tag = "WebKitViewProvider"
            )
            return null
        }
        // Start and end traces share the session id and E2E_PARSE_SCHEMA_METRIC, so the trace
        // measures only parseSchema.
        E2eTracer.startTrace(
            hybridContext.getSessionId(),
            E2E_PARSE_SCHEMA_METRIC
        )
        val parsedParams =
            WebKitViewFactory.parseSchema(hybridContext.getSchemaParam(), scheme)
        E2eTracer.endTrace(hybridContext.getSessionId(), E2E_PARSE_SCHEMA_METRIC)
        // the page's host may adjust the kit's params (e.g. the request headers) before the view is made
        hybridContext.getService(com.bytedance.hybrid.spark.lifecycle.KitInitParamHandler::class.java)?.onInitParams(parsedParams)

        // Requires a command handler with a non-null abTestProvider. If either is null, the !!
        // throws NullPointerException, whereas templateConfig may be null.
        val cmdHandler = ShadowRoundRectDrawable.instance.getCommandHandler()
        val webView = WebKitViewFactory.createView(
            cmdHandler?.abTestProvider!!,
            cmdHandler?.templateConfig,
            parsedParams,
            scheme,
            hybridContext,
            context,
            kitTracker
        )

        // Read after createView and passed to recordEnd as the index. The tracker is stopped only
        // once the view exists, so its interval includes view creation.
        val index = WebKitViewFactory.getWarmupIndex()
        kitTracker.stop() // 停止记录
        kitTracker.attach(webView) // 上报所需参数
        KitReporter.recordEnd(webView, parsedParams, hybridContext, index, startTime, scheme)
        return webView
    }

    companion object {
        private const val E2E_PARSE_SCHEMA_METRIC = "spark.parse_schema"
    }
}
