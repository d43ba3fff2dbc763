package com.bytedance.hybrid.spark.security.api.protocols

/**
 * A service of the security solution. The center keeps registered services by the interface that
 * declares them; each method takes the event first and answers a SparkSecurityResult or null.
 */
interface SparkSecurityService
