package com.bytedance.hybrid.spark.page

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.lifecycle.Refresher
import com.bytedance.hybrid.spark.lifecycle.SparkPageLoadListener
import com.bytedance.lynx.hybrid.HybridKit
import com.bytedance.lynx.hybrid.LiteLynxKitInitParams
import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.base.IPerformanceView
import com.bytedance.lynx.hybrid.base.HybridKitError
import com.bytedance.lynx.hybrid.base.KitView
import com.bytedance.lynx.hybrid.base.KitViewListener
import com.bytedance.lynx.hybrid.param.HybridSchemaParam

/**
 * The view of a Spark page: makes the kit view (web, Lynx or SDUI, by the schema) through
 * HybridKit and shows it; when no kit can show the page, a retry view that loads it again.
 */
class SparkView(
    context: Context,
    val sparkContext: SparkContext,
    private val listeners: List<SparkPageLoadListener>
) : FrameLayout(context), IPerformanceView {
    var kitView: KitView? = null
        private set

    override val hybridViewContext: Context
        get() = context

    /** How far the page has loaded: FAIL when no kit can show it or the kit's load failed. */
    var loadStatus = IPerformanceView.LoadStatus.INIT
        private set

    private val statusListener = object : KitViewListener() {
        override fun onLoadStart(view: KitView, url: String) {
            loadStatus = IPerformanceView.LoadStatus.LOADING
        }

        // A kit also tells of the finish after a failure.
        override fun onLoadFinish(view: KitView) {
            if (loadStatus != IPerformanceView.LoadStatus.FAIL) loadStatus = IPerformanceView.LoadStatus.SUCCESS
        }

        override fun onLoadFailed(view: KitView, url: String, hybridKitError: HybridKitError) {
            loadStatus = IPerformanceView.LoadStatus.FAIL
        }

        override fun onLoadFailedWithReason(view: KitView, url: String, reason: String?) {
            loadStatus = IPerformanceView.LoadStatus.FAIL
        }

        override fun onReceivedError(view: KitView, url: String) {
            loadStatus = IPerformanceView.LoadStatus.FAIL
        }
    }

    fun load() {
        val url = sparkContext.getUrl()
        if (listeners.any { it.interceptUrl(sparkContext, url) }) return
        listeners.forEach { it.onLoadUrl(sparkContext, url) }

        val schemaParam = sparkContext.prepareSchemaParam()
        val schema = sparkContext.ensureSchemaBundle()
        // a Lynx page's kit reads its init params from the context: the page's schema and its template url
        sparkContext.setSchemaParam(if (schema.getKitType() != HybridKitType.LYNX) schema else LiteLynxKitInitParams(schemaParam).apply { setUri(schemaParam?.url?.let(Uri::parse)) })

        removeAllViews()
        val view = HybridKit.createHybridContainer(schemaParam ?: HybridSchemaParam(schema.getKitType()), sparkContext, context, statusListener)
        kitView = view
        if (view == null) {
            loadStatus = IPerformanceView.LoadStatus.FAIL
            addView(RetryView(context).apply { retryClickListener = RetryClickListener(object : Refresher {
                override fun refresh() = load()
            }) })
            return
        }
        view.getRealView()?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        view.load()
        listeners.forEach { it.onKitViewShown(sparkContext, url) }
    }

    fun release() {
        kitView?.destroy(true)
        kitView = null
    }
}
