package com.ss.android.ugc.aweme.simkit.config

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig
import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2

/**
 * getUrlSelector is final. Subclasses supply a selector through createUrlSelector, or get the
 * default one when it returns null.
 */
abstract class BasePreloadConfig : IVideoPreloadConfig {

    open fun createUrlSelector(): UrlSelector2? = null

    // Falls back to the shared default selector when none is supplied.
    final override fun getUrlSelector(): UrlSelector2 =
        createUrlSelector() ?: DefaultUrlSelectorProvider.createUrlSelector()
}
