package com.bytedance.lynx.hybrid.param

/**
 * The offline bundle a page was loaded from.
 */
class BundleInfo
