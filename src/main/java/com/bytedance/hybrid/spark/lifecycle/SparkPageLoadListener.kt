package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.hybrid.spark.SparkContext

/**
 * Hears a Spark page's url: onLoadUrl(), before its kit view loads it; onKitViewShown(), once the
 * kit view shows; interceptUrl() is asked first and takes the url over when it answers true (the
 * page then loads nothing).
 */
open class SparkPageLoadListener {
    open fun onLoadUrl(sparkContext: SparkContext, url: String?) {}

    open fun onKitViewShown(sparkContext: SparkContext, url: String?) {}

    open fun interceptUrl(sparkContext: SparkContext, url: String?): Boolean = false
}
