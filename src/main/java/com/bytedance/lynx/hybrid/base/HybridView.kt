package com.bytedance.lynx.hybrid.base

/**
 * A kit view that can be created ahead of time and kept in the preload cache.
 */
interface HybridView : KitView
