package com.ss.android.ugc.aweme.simkit.config

import com.ss.android.ugc.aweme.player.sdk.api.GlobalPlayListener
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig
import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2

abstract class BasePlayerConfig : ISimPlayerConfig {

    /**
     * Subclasses override these nullable hooks rather than the getters below, which are final so
     * the null fallbacks always apply.
     */
    open fun createUrlSelector(): UrlSelector2? = null
    open fun createGlobalPlayListener(): GlobalPlayListener? = null

    // Falls back to the shared default selector when none is supplied.
    final override fun getUrlSelector(): UrlSelector2 =
        createUrlSelector() ?: DefaultUrlSelectorProvider.createUrlSelector()

    // Falls back to the global listener instance when none is supplied.
    final override fun getGlobalPlayListener(): GlobalPlayListener =
            createGlobalPlayListener() ?: GlobalPlayListener.get()
}
