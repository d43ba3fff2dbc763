package com.bytedance.hybrid.spark

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bytedance.hybrid.spark.page.SparkActivity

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
        fun of(context: Context, sparkContext: SparkContext): Spark = Spark(context, sparkContext)
    }
}
