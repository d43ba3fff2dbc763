package com.bytedance.lynx.hybrid.resource.config

/** One gecko access key's offline packages: where they are kept on the device. */
class GeckoConfig(
    val accessKey: String,
    val offlineDir: String,
    val isRelativePath: Boolean,
    val loopCheck: Boolean
)
