package com.bytedance.hybrid.spark

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bytedance.hybrid.spark.lifecycle.SparkHandler
import com.bytedance.hybrid.spark.lifecycle.SparkPlugin
import com.bytedance.hybrid.spark.page.SparkActivity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Opens a Spark page: its context is kept in SparkContextRegistry under its session id (with its
 * services, which a parcel would lose) and a SparkActivity shows it.
 */
class Spark private constructor(private val context: Context, private val sparkContext: SparkContext) {

    fun open() {
        val sessionId = sparkContext.getSessionId()
        SparkContextRegistry.registerContext(sparkContext)
        val intent = Intent(context, SparkActivity::class.java).putExtra(SparkActivity.EXTRA_SESSION_ID, sessionId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /** The plugins by name and the handlers that BaseSparkPlugin dispatches a schema to. */
        val sparkPlugins = ConcurrentHashMap<String, SparkPlugin>()
        private val handlers = CopyOnWriteArrayList<SparkHandler>()

        fun sparkHandlers(): MutableList<SparkHandler> = handlers

        /** Whether the plugins' registration has given any plugin or handler yet (told with each dispatch). */
        fun sparkPrepareBlockStatus(): Boolean = sparkPlugins.isNotEmpty() || handlers.isNotEmpty()

        fun of(context: Context, sparkContext: SparkContext): Spark = Spark(context, sparkContext)
    }
}
