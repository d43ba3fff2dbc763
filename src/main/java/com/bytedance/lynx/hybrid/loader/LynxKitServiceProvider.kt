package com.bytedance.lynx.hybrid.loader

import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.forest.model.ForestResponse
import com.bytedance.forest.model.RequestParams
import com.bytedance.lynx.hybrid.forest.ForestHybridService
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam
import com.bytedance.lynx.hybrid.resource.config.ResourceConfig
import com.bytedance.lynx.hybrid.service.api.HybridService
import com.bytedance.lynx.hybrid.service.impl.ServiceManager
import org.json.JSONObject

/** The Lynx kit's link to its resource loader: which loader serves a page, and how it is asked. */
object LynxKitServiceProvider {
    /** The page's resource loader: forest as registered for its bid, else the kit's default one. */
    fun getService(hybridContext: HybridParam): HybridService? =
        ServiceManager.getInstance().getService(hybridContext.getBizId(), ForestHybridService::class.java)

    /** A plain url is loaded as it is: forest finds its offline package from its prefix. */
    fun resolveUrl(url: String, params: RequestParams): String = url

    /** The schema's gecko channel and bundle name the template's offline package. */
    fun applySchemaParams(params: RequestParams, schemaParam: SparkSchemaParam?) {
        schemaParam ?: return
        schemaParam.channel?.takeIf { it.isNotEmpty() }?.let { params.channel = it }
        schemaParam.bundle?.takeIf { it.isNotEmpty() }?.let { params.bundle = it }
        if (schemaParam.isForestSessionEnabled) params.sessionId = schemaParam.forestSessionId
    }

    /** The schema's url, else its fallback url, else the url asked for. */
    fun resolveSchemaUrl(schemaParam: SparkSchemaParam, url: String, fallbackToUrl: Boolean): String =
        schemaParam.url?.takeIf { it.isNotEmpty() }
            ?: schemaParam.fallbackUrl?.takeIf { it.isNotEmpty() }
            ?: if (fallbackToUrl) url else ""

    /** The page's own forest session, when it has none from its schema. */
    fun applyContext(params: RequestParams, hybridContext: HybridParam) {
        params.customParams["bid"] = hybridContext.getBizId()
        if (params.sessionId == null && hybridContext.getSchemaParam()?.getSchemaParam()?.isForestSessionEnabled == true) {
            params.sessionId = hybridContext.getSessionId()
        }
    }

    fun reportLoadResult(
        url: String,
        resourceConfig: ResourceConfig?,
        response: ForestResponse,
        startTime: Long,
        endTime: Long,
        isPreload: Boolean
    ) {
        HybridMultiMonitor.getInstance().notifyReportInterceptor(
            "hybridkit", "resource_load", response.request.sessionId ?: "",
            JSONObject().put("url", url).put("success", response.isSucceed).put("from", response.from?.name)
                .put("duration", endTime - startTime).put("preload", isPreload)
        )
    }
}
