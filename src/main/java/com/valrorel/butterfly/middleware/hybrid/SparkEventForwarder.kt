/*
 * Page-load listener for Spark pages with hooks for URL loading, URL interception and kit view
 * display. interceptUrl returns the base class's Boolean unchanged. Logic added to one hook
 * affects only that event.
 */
package com.valrorel.butterfly.middleware.hybrid

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.lifecycle.SparkPageLoadListener

/**
 * Each override only calls super, so lifecycle behaviour matches base class SparkPageLoadListener.
 */
class SparkEventForwarder : SparkPageLoadListener() {
    override fun onLoadUrl(sparkContext: SparkContext, url: String?) {
        super.onLoadUrl(sparkContext, url)

    }

    override fun interceptUrl(sparkContext: SparkContext, url: String?): Boolean {
        return super.interceptUrl(sparkContext, url)
    }

    override fun onKitViewShown(sparkContext: SparkContext, url: String?) {
        super.onKitViewShown(sparkContext, url)
    }

}
