package com.bytedance.hybrid.spark.lifecycle

import android.net.Uri
import com.bytedance.hybrid.spark.SparkContext

/** A handler (Spark.sparkHandlers) that BaseSparkPlugin gives a schema it matches when the schema names no plugin. */
interface SparkHandler {
    fun matches(uri: Uri): Boolean

    fun matches(schema: String): Boolean

    fun handle(context: SparkContext)

    /** Handles the schema when the host's kit config has offline enabled. */
    fun handleOffline(context: SparkContext)
}
