/*
 * Describes the access settings for one access key and keeps a process-wide cache of them, filled
 * lazily by fromAccessKey. Each key's entry is built once and never removed, so later lookups for
 * that key return the same instance.
 */
package com.bytedance.forest.model

class AccessConfig(
    val accessKey: String,
    val offlineDir: String,
    val appId: Long,
    val appVersion: String,
    val did: String,
    val region: String,
    val isRelativePath: Boolean,
    private val loopCheck: Boolean
) {
    /**
     * Secondary constructor that leaves loopCheck set to false.
     */
    constructor(
        accessKey: String,
        offlineDir: String,
        appId: Long,
        appVersion: String,
        did: String,
        region: String,
        isRelativePath: Boolean
    ) : this(accessKey, offlineDir, appId, appVersion, did, region, isRelativePath, false)

    var packageName: String? = null
        private set

    var geckoConfig: com.bytedance.geckox.h.d? = null
        private set

    var cleanConfig: com.bytedance.geckox.clean.cache.a? = null
        private set

    companion object {
        private val configMapLazy = lazy { mutableMapOf<String, AccessConfig>() }

        private val configMap: MutableMap<String, AccessConfig>
            get() = configMapLazy.value

        /**
         * Returns the cached config for ak; otherwise builds one from the registry found for ak,
         * turning null fields into empty strings, and caches it. Returns null, without caching,
         * when no registry is found.
         */
        fun fromAccessKey(ak: String): AccessConfig? {
            return configMap[ak]
                ?: com.bytedance.geckox.c.a.a(ak)?.let {
                    val configRegistry = it.a()
                    AccessConfig(
                        accessKey = configRegistry.d() ?: "",
                        offlineDir = configRegistry.resRootDir.absolutePath ?: "",
                        appId = configRegistry.i(),
                        appVersion = configRegistry.l() ?: "",
                        did = configRegistry.m() ?: "",
                        region = configRegistry.j() ?: "",
                        isRelativePath = false
                    )
                }?.also {
                    configMap[ak] = it
                }
        }
    }
}
