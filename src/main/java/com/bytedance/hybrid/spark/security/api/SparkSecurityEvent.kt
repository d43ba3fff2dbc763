/*
 * Holds one outbound-link event's source, target and channel; the extras map is only created on
 * first access.
 */
package com.bytedance.hybrid.spark.security.api

/**
 * 一个外链事件：来源、目标与通道，附带可懒加载的额外数据
 */
data class SparkSecurityEvent(val source: SparkSecuritySolutionEndpoint,
                              val target: SparkSecuritySolutionEndpoint,
                              val channel: SparkSecuritySolutionChannel)
{
    val extras: HashMap<String, Any> by lazy { hashMapOf() }
}
