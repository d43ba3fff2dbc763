package com.valrorel.butterfly.middleware.hybrid

import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.lifecycle.SparkPageLoadListener

/**
 * Each override only calls super, so lifecycle behaviour matches base class SparkPageLoadListener.
 */
class SparkEventForwarder : SparkPageLoadListener() {
    override fun a(sparkContext: SparkContext, url: String?) {
        super.a(sparkContext, url)

    }

    override fun c(sparkContext: SparkContext, url: String?): Boolean {
        return super.c(sparkContext, url)
    }

    override fun b(sparkContext: SparkContext, url: String?) {
        super.b(sparkContext, url)
    }

}
