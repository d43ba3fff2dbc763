package com.bytedance.lynx.hybrid.base

/**
 * The configuration of one kit (Lynx, web, SDUI) that the hybrid environment holds.
 */
interface KitConfig
