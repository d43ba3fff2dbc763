/*
 * Opens Spark hybrid pages from a schema string and swaps in a fixed error page when the schema's
 * target URL fails the allow check. open parses the schema, picks its url or fallback URL, and
 * builds a SparkContext from the chosen schema, the optional bundle, a kit-init handler and any
 * activity callback from SparkBusinessContext. It then launches the page. SparkKitInitCallback
 * adds headers from HybridGlobalContext and the BlockUrlsExtension to WebKit init params.
 */
package com.valrorel.butterfly.middleware.hybrid

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.bytedance.hybrid.a.SparkSchemaModel
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.Spark
import com.bytedance.hybrid.spark.lifecycle.KitInitParamHandler
import com.bytedance.lynx.hybrid.webkit.factory.WebKitInitParams as g
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import com.valrorel.butterfly.middleware.hybrid.urlblock.BlockUrlsExtension
import com.valrorel.butterfly.middleware.hybrid.urlblock.isAllowedUrl

object SparkLauncher {

    fun open(context: Context, schema: String?, params: Bundle?) {
        try {
            if (schema.isNullOrEmpty())
                return

            val sparkSchemaModel = SparkSchemaModel.parse(schema)
            // The blocker checks url() when non-empty, else fallbackUrl(); an allowed page still opens
            // the full schema, not this URL.
            val realUrl = sparkSchemaModel.url().takeUnless { it.isNullOrEmpty() } ?: sparkSchemaModel.fallbackUrl()

            // Example: if url() is empty and fallbackUrl() is not allowed, the fixed error webview
            // schema opens. If url() is allowed, the original schema opens with all its
            // parameters.
            val finAction = if (isAllowedUrl(realUrl)) {
                schema
            } else {
                "sslocal://webview?url=https://about:err"
            }

            val sparkContext = SparkContext().apply {
                withUrl(finAction)
                    .withKitInitParamHandler(SparkKitInitCallback())
                params?.run {
                    withBundle(this)
                }

                // If no provider is registered or the callback is null, the context gets no
                // activity callback.
                val provider: SparkBusinessContext? =
                    com.bytedance.news.common.service.manager.a.KtServiceManager.getService(SparkBusinessContext::class)
                provider?.getSparkActivityCallback()?.let { withActivityCallback(it) }
            }


            Spark.of(context, sparkContext).open()

        } catch (t: Throwable) {
            // Failures while opening the page are logged.
            Log.e("SparkLauncher", "Failed to open page", t)
        }
    }

    class SparkKitInitCallback : KitInitParamHandler() {
        override fun onInitParams(kitInitParam: Any) {
            // Only WebKit params (imported as g) are changed; any other kit param object is left
            // as is.
            if (kitInitParam is g) {
                com.bytedance.news.common.service.manager.a.KtServiceManager.getService(HybridGlobalContext::class)?.run {
                    // Headers are replaced only when the global context exists and returns a
                    // non-null map.
                    header()?.let {
                        kitInitParam.headers = it
                    }
                }
                kitInitParam.addExtension(BlockUrlsExtension::class.java) { }
            }
        }
    }
}
