package com.bytedance.hybrid.spark.security.api

/**
 * The way a link-out event travels between its endpoints, named for the services' rules and the
 * logs.
 */
data class SparkSecuritySolutionChannel(val name: String)
