package com.ss.android.ugc.playerkit.simapicommon.model

import com.ss.ttvideoengine.model.VideoModel

/**
 * Where the dash models made from json are kept, by their json: the provider's cache, which keeps
 * the last [Cache.MAX_SIZE] models made (a failed one as null).
 */
object DashModelCacheHolder {
    private val defaultCache = Cache()

    @JvmStatic
    var provider: Provider = Provider { defaultCache }

    /** Gives the cache of dash models. */
    fun interface Provider {
        fun cache(): Cache
    }

    class Cache {
        private val models = object : LinkedHashMap<String, VideoModel?>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, VideoModel?>?): Boolean = size > MAX_SIZE
        }

        @Synchronized
        operator fun get(json: String?): VideoModel? = json?.let { models[it] }

        @Synchronized
        fun put(entry: Pair<String, VideoModel?>) {
            models[entry.first] = entry.second
        }

        companion object {
            const val MAX_SIZE = 20
        }
    }
}
