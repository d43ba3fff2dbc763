package com.bytedance.lynx.hybrid.base

/**
 * The service settings the environment was initialized with.
 */
open class ServiceConfig
