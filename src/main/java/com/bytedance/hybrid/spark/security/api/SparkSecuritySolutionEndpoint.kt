package com.bytedance.hybrid.spark.security.api

/**
 * One end of a link-out event (where it comes from, or where it goes), named for the services'
 * rules and the logs.
 */
data class SparkSecuritySolutionEndpoint(val name: String)
