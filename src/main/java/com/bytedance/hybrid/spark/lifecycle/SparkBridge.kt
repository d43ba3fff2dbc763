package com.bytedance.hybrid.spark.lifecycle

/**
 * A bridge that a SparkBridgeProvider hands a Spark page (its primary and its secondary one).
 */
interface SparkBridge
