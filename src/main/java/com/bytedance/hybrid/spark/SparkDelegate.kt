/*
 * Declares the view callback and info collector a delegate must expose.
 */
package com.bytedance.hybrid.spark

import com.bytedance.hybrid.spark.lifecycle.SparkViewCallback
import com.bytedance.hybrid.spark.lifecycle.ViewInfoCollector

interface SparkDelegate {
    val viewCallback: SparkViewCallback
    val infoCollector: ViewInfoCollector
}
