package com.bytedance.hybrid.spark.lifecycle

/** The page (activity, fragment or popup) that shows a Spark context. */
interface PageKit {
    /** Closes the page (the bridge's closeView). */
    fun close()
}
