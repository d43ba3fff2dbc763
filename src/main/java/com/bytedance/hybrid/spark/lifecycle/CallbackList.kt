package com.bytedance.hybrid.spark.lifecycle

/** The activity callbacks a page's context carries, in the order they were added. */
class CallbackList(val callbacks: MutableList<SparkActivityCallbacks>)
