/*
 * Sealed preload kinds, each tied to the cache directory it uses.
 */
package com.ss.android.ugc.aweme.video.preload

import com.ss.android.ugc.playerkit.model.ExCacheDir

sealed class PreloadType(val cacheDir: ExCacheDir) {
    object NormalPreloadType : PreloadType(ExCacheDir.Normal)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        /**
         * Equality needs the same runtime class and cache directory, and hashCode uses only the
         * directory so the two stay consistent.
         */
        if (javaClass != other?.javaClass) return false

        other as PreloadType

        return cacheDir == other.cacheDir
    }

    override fun hashCode(): Int {
        return cacheDir.hashCode()
    }
}
