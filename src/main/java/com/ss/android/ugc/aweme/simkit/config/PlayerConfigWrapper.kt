/*
 * Adapts any ISimPlayerConfig into a BasePlayerConfig, so callers can count on getUrlSelector and
 * getGlobalPlayListener returning non-null values. Instances are made only through wrap, which
 * passes existing BasePlayerConfig objects through and wraps everything else. The wrapper feeds
 * the delegate's selector and listener into the base class hooks, and the base class's final
 * getters put in defaults when those hooks return null. Every other member passes its arguments to
 * the delegate and returns the delegate's result unchanged.
 */
package com.ss.android.ugc.aweme.simkit.config

import android.content.Context
import com.ss.android.ugc.aweme.player.sdk.api.GlobalPlayListener
import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig
import com.ss.android.ugc.playerkit.model.PlayerConfig
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource
import com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2
import org.json.JSONObject

/**
 * The constructor is private, so wrap is the only way to get a wrapper.
 */
class PlayerConfigWrapper private constructor(private val delegate: ISimPlayerConfig) :
    BasePlayerConfig(), ISimPlayerConfig {

    companion object {
        // Returns the config unchanged if it already is a BasePlayerConfig, otherwise wraps it.
        @JvmStatic
        fun wrap(config: ISimPlayerConfig): BasePlayerConfig {
            // Returning a BasePlayerConfig as it is stops wrappers from nesting. Wrapping a
            // wrapper gives back the same object, and a subclass keeps its own create overrides
            // instead of being hidden behind a delegate.
            return if (config is BasePlayerConfig) config else PlayerConfigWrapper(config)
        }
    }

    /**
     * If the delegate returns null, the inherited getUrlSelector falls back to a new
     * VideoUrlProcessor2 from DefaultUrlSelectorProvider.
     */
    override fun createUrlSelector(): UrlSelector2? = delegate.getUrlSelector()

    /**
     * If the delegate returns null, the inherited getGlobalPlayListener returns
     * GlobalPlayListener.get() instead.
     */
    override fun createGlobalPlayListener(): GlobalPlayListener? = delegate.getGlobalPlayListener()

    override fun getPlayerKind(): Int = delegate.getPlayerKind()

    override fun getRenderType(): Int = delegate.getRenderType()

    override fun isFeatureEnabled(): Boolean = delegate.isFeatureEnabled()

    override fun getPreRenderConfig(preRender: Boolean): PlayerPreRenderConfig? = delegate.getPreRenderConfig(preRender)

    /**
     * The type and both flags go to the delegate as they are, including a null type.
     */
    override fun getPlayerConfig(type: PlayerConfig.Type?, autoConfirm: Boolean, enable: Boolean): PlayerConfig? {
        return delegate.getPlayerConfig(type, autoConfirm, enable)
    }

    override fun reportPlayInfo(context: Context?, settingStr: String?, extra: JSONObject?) {
        delegate.reportPlayInfo(context, settingStr, extra)
    }

    override fun selectMediaModel(model: PlayerSource?, type: PlayerConfig.Type?): MediaModel2? {
        return delegate.selectMediaModel(model, type)
    }

    override fun onUrlRequestStart(url: String?, mediaType: Long, playerEvent: String?, mute: Boolean, useDecode: Int) {
        delegate.onUrlRequestStart(url, mediaType, playerEvent, mute, useDecode)
    }

    override fun onUrlRequestEnd(url: String?, mediaType: Long, playerEvent: String?, mute: Boolean, useDecode: Int) {
        delegate.onUrlRequestEnd(url, mediaType, playerEvent, mute, useDecode)
    }

    override fun onPlayerTaskReport(str1: String?, str2: String?, str3: String?, str4: String?) {
        delegate.onPlayerTaskReport(str1, str2, str3, str4)
    }

    override fun isModelBlocked(m: MediaModel2?): Boolean = delegate.isModelBlocked(m)

    override fun isModelPreferred(m: MediaModel2?): Boolean = delegate.isModelPreferred(m)

    /**
     * Its Int argument passes through unchanged.
     */
    override fun canPreload(m: MediaModel2?, url: Int): Boolean = delegate.canPreload(m, url)

    override fun createPreRenderConfig(enabler: Boolean): PlayerPreRenderConfig? = delegate.createPreRenderConfig(enabler)
}
