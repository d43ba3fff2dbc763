package com.bytedance.hybrid.spark.page

/**
 * What a Spark page tells its handlers once its view is ready (AbstractSparkHandler.onViewInfoReady).
 */
class SparkViewInfo
