/*
 * Adapts any IVideoPreloadConfig into a BasePreloadConfig. Wrappers are made only through wrap,
 * which returns existing BasePreloadConfig objects unchanged. The delegate's selector feeds the
 * base class hook, so the final getUrlSelector uses the default selector only when the delegate
 * returns null. The checker, listener and strategy getters replace a null from the delegate with
 * an empty object. The remaining members pass results through as they are, nulls included.
 */
package com.ss.android.ugc.aweme.simkit.config

import com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy
import com.ss.android.ugc.aweme.video.preload.api.PreloadTask
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment
import com.ss.android.ugc.aweme.video.preload.api.PreloadChecker
import com.ss.android.ugc.aweme.video.preload.api.PreloadStrategyConfig
import com.ss.android.ugc.aweme.video.preload.api.PreloadListener
import com.ss.android.ugc.aweme.video.preload.api.PreloadCallback
import com.ss.android.ugc.aweme.video.preload.api.NetworkSpeedHandler
import com.ss.android.ugc.aweme.video.preload.api.empty.EmptyPlayerApi
import com.ss.android.ugc.aweme.video.preload.api.empty.EmptyPreloadApi
import com.ss.android.ugc.aweme.video.preload.api.empty.EmptyPreloadConfig
import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2

class PreloadConfigWrapper private constructor(private val delegate: IVideoPreloadConfig) :
    BasePreloadConfig(), IVideoPreloadConfig {

    companion object {
        // Returns the config unchanged if it already is a BasePreloadConfig, otherwise wraps it.
        @JvmStatic
        fun wrap(config: IVideoPreloadConfig): BasePreloadConfig {
            // The type check stops wrappers from nesting, so calling wrap on an already wrapped
            // config returns that same object.
            return if (config is BasePreloadConfig) config else PreloadConfigWrapper(config)
        }
    }

    override fun createUrlSelector(): UrlSelector2? = delegate.getUrlSelector()

    override fun isLogEnabled(): Boolean = delegate.isLogEnabled()

    /**
     * EmptyPreloadConfig is returned when the delegate yields null, so callers never get a null
     * checker.
     */
    override fun getPreloadChecker(): PreloadChecker = delegate.getPreloadChecker() ?: EmptyPreloadConfig

    /**
     * The same null substitution, with EmptyPreloadApi serving as the listener.
     */
    override fun getPreloadListener(): PreloadListener = delegate.getPreloadListener() ?: EmptyPreloadApi

    /**
     * EmptyPlayerApi is returned as the strategy when the delegate gives none.
     */
    override fun getPreloadStrategy(): PreloadStrategy = delegate.getPreloadStrategy() ?: EmptyPlayerApi

    /**
     * There is no fallback from here on, so a null from the delegate reaches the caller.
     */
    override fun getNetworkSpeedHandler(): NetworkSpeedHandler? = delegate.getNetworkSpeedHandler()

    override fun getPreloadTask(): PreloadTask? = delegate.getPreloadTask()

    override fun getExperiment(): IPreloaderExperiment? = delegate.getExperiment()

    override fun isPreloadEnabled(): Boolean = delegate.isPreloadEnabled()

    override fun getPreloadCallback(): PreloadCallback? = delegate.getPreloadCallback()

    override fun getStrategyConfig(): PreloadStrategyConfig = delegate.getStrategyConfig()

    override fun isCacheCheckEnabled(): Boolean = delegate.isCacheCheckEnabled()
}
