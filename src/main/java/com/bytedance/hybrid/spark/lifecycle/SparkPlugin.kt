package com.bytedance.hybrid.spark.lifecycle

import android.net.Uri
import com.bytedance.hybrid.spark.SparkContext

/**
 * A plugin that BaseSparkPlugin dispatches a Spark schema to: by its name (the key it is
 * registered under in Spark.sparkPlugins) in the schema's `from` or `targetHandler`, else the
 * first plugin whose match takes the schema.
 */
interface SparkPlugin {
    fun getNamespace(): String

    fun matches(uri: Uri): Boolean

    fun matches(schema: String): Boolean

    fun handle(context: SparkContext, from: String)

    /** Handles the schema when the host's kit config has offline enabled. */
    fun handleOffline(context: SparkContext, from: String)

    companion object {
        const val FROM_PARAM = "from"
        const val TARGET_PARAM = "targetHandler"
        const val DEFAULT_NAME = "SparkPlugin"
    }
}
