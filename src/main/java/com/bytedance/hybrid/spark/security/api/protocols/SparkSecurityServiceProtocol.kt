package com.bytedance.hybrid.spark.security.api.protocols

/**
 * Every service interface the center dispatches to: its proxy implements this one type.
 */
interface SparkSecurityServiceProtocol : SparkSecurityService
