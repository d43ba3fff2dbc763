package com.bytedance.hybrid.spark.lifecycle

/**
 * 标记接口
 */
interface SparkMarker
