package com.bytedance.lynx.hybrid.base

/**
 * Marks the configuration of one kit (Lynx, web) that the host hands in at init.
 */
interface HybridBaseConfig : KitConfig
