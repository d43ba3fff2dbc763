package com.bytedance.hybrid.spark.lifecycle

/**
 * Loads a page's content again, e.g. when its retry button is tapped.
 */
interface Refresher {
    fun refresh()
}
