package com.bytedance.hybrid.spark.security.api

/**
 * 一次服务调用的结果：是否需要拦截，以及附加数据
 */
data class SparkSecurityResult(val shouldIntercept: Boolean = false,
                               val extraData: Map<*, *>? = null)
