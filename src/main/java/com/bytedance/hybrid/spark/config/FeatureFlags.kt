package com.bytedance.hybrid.spark.config

/** Spark's switches: `enabled` turns off carrying a page's context through a parcel. */
object FeatureFlags {
    @JvmStatic
    var enabled: Boolean = false
}
