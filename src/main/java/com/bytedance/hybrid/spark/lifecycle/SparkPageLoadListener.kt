package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.hybrid.spark.SparkContext

/**
 * Hears a Spark page's url: a(), before its kit view loads it; b(), once the kit view shows; c()
 * is asked first and takes the url over when it answers true (the page then loads nothing).
 */
open class SparkPageLoadListener {
    open fun a(sparkContext: SparkContext, url: String?) {}

    open fun b(sparkContext: SparkContext, url: String?) {}

    open fun c(sparkContext: SparkContext, url: String?): Boolean = false
}
