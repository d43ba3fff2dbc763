/*
 * Singleton with every default, so isCached is false and progress is 0.
 */
package com.ss.android.ugc.playerkit.cache

object NoCache : CacheInfo {
    override fun toString() = "NoCache"
}
