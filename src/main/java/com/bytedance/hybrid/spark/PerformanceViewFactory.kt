package com.bytedance.hybrid.spark

import android.content.Context
import com.bytedance.hybrid.spark.lifecycle.SparkPageLoadListener
import com.bytedance.hybrid.spark.page.SparkView
import com.bytedance.lynx.hybrid.base.IPerformanceView
import java.util.concurrent.CopyOnWriteArrayList

/** Makes the view of a Spark page; the host's page listeners hear each page's url. */
object PerformanceViewFactory {
    private val listeners = CopyOnWriteArrayList<SparkPageLoadListener>()

    fun register(listener: SparkPageLoadListener) {
        listeners.addIfAbsent(listener)
    }

    fun createView(context: Context, sparkContext: SparkContext): IPerformanceView =
        SparkView(context, sparkContext, listeners)
}
