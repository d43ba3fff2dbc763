/*
 * A PreloadChecker that reports preloading as disabled and every URL, null included, as uncached.
 */
package com.ss.android.ugc.aweme.video.preload.api.empty

import com.ss.android.ugc.aweme.video.preload.api.PreloadChecker

object EmptyPreloadConfig : PreloadChecker {
    override fun isEnabled(): Boolean = false

    override fun isCached(url: String?): Boolean = false
}
