/*
 * Describes how much of a keyed file is cached, deriving progress and the cached flags from
 * fileSize and cacheSize; SimpleCacheInfo holds just those three values.
 */
package com.ss.android.ugc.playerkit.cache

interface CacheInfo {
    val key: String get() = ""
    val fileSize: Long get() = 0L
    val cacheSize: Long get() = 0L
    val children: List<CacheInfo> get() = emptyList()
    val progress: Float
        get() = when {
            // For fileSize 200 and cacheSize 50, progress is 0.25. A cacheSize of 250 caps
            // progress at 1, but isFullyCached needs exact equality, so it stays false.
            fileSize <= 0 || cacheSize <= 0 -> 0f
            cacheSize < fileSize -> cacheSize * 1f / fileSize
            else -> 1f
        }
    val isCached: Boolean get() = cacheSize > 0
    val isFullyCached: Boolean get() = cacheSize == fileSize && cacheSize > 0

    fun describe(): String = "($key -> cache: $cacheSize/$fileSize, children: ${children.size})"

    class SimpleCacheInfo(
        override val key: String,
        override var fileSize: Long,
        override val cacheSize: Long,
    ) : CacheInfo {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SimpleCacheInfo) return false
            // Only the three constructor values are compared, because children keeps the default
            // empty list.
            return key == other.key && fileSize == other.fileSize && cacheSize == other.cacheSize
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + fileSize.hashCode()
            result = 31 * result + cacheSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "SimpleCacheInfo${describe()}"
        }
    }
}
