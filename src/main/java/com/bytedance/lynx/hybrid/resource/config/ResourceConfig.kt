package com.bytedance.lynx.hybrid.resource.config

/**
 * Where a container loads resources from: the CDN host, the url prefixes served by offline
 * packages, the default gecko config and those of other access keys. [netImpl] is the host's
 * network implementation, handed through.
 */
class ResourceConfig(
    val host: String,
    var prefixes: List<String>,
    val defaultGeckoConfig: GeckoConfig,
    val geckoConfigs: MutableMap<String, GeckoConfig>,
    val netImpl: Any? = null
) {
    var appId: String = ""
    var deviceId: String = ""
    var region: String = ""
    var channel: String = ""
}
