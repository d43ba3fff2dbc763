/*
 * Each call builds and returns a new VideoUrlProcessor2 as the default UrlSelector2.
 */
package com.ss.android.ugc.aweme.simkit.config

import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2
import com.ss.android.ugc.playerkit.videoview.urlselector.VideoUrlProcessor2

object DefaultUrlSelectorProvider {
    fun createUrlSelector(): UrlSelector2 {
        return VideoUrlProcessor2()
    }
}
