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
 * Adapts any ISimPlayerConfig to BasePlayerConfig by forwarding every call to delegate. Only the
 * URL selector and global listener pass through the base class fallbacks.
 */
class PlayerConfigWrapper private constructor(private val delegate: ISimPlayerConfig) :
    BasePlayerConfig(), ISimPlayerConfig {

    companion object {
        // Returns the config unchanged if it already is a BasePlayerConfig, otherwise wraps it.
        @JvmStatic
        fun wrap(config: ISimPlayerConfig): BasePlayerConfig {
            // A config that already extends BasePlayerConfig is never wrapped again, so
            // wrap(wrap(x)) returns the same object as wrap(x).
            return if (config is BasePlayerConfig) config else PlayerConfigWrapper(config)
        }
    }

    /**
     * This goes through the create hook because getUrlSelector is final in the base class. A null
     * from the delegate falls back to the default selector there.
     */
    override fun createUrlSelector(): UrlSelector2? = delegate.getUrlSelector()

    /**
     * As with the selector, a null from the delegate falls back to GlobalPlayListener.get() in the
     * base class.
     */
    override fun createGlobalPlayListener(): GlobalPlayListener? = delegate.getGlobalPlayListener()

    override fun getPlayerType(): Int = delegate.getPlayerType()

    override fun getDecodeType(): Int = delegate.getDecodeType()

    override fun isHardwareDecodeEnabled(): Boolean = delegate.isHardwareDecodeEnabled()

    override fun isAsyncPrepareEnabled(): Boolean = delegate.isAsyncPrepareEnabled()

    override fun isAsyncInitEnabled(): Boolean = delegate.isAsyncInitEnabled()

    override fun isDebugMode(): Boolean = delegate.isDebugMode()

    override fun getLogLevel(): Int = delegate.getLogLevel()

    override fun isSurfaceReuseEnabled(): Boolean = delegate.isSurfaceReuseEnabled()

    override fun getPreRenderConfig(): ISimPlayerConfig.PreRenderConfig = delegate.getPreRenderConfig()

    override fun getPlayerConfig(type: PlayerConfig.Type?, autoConfirm: Boolean, enable: Boolean): PlayerConfig? {
        return delegate.getPlayerConfig(type, autoConfirm, enable)
    }

    override fun applySettings(context: Context?, settingStr: String?, extra: JSONObject?) {
        delegate.applySettings(context, settingStr, extra)
    }

    override fun createMediaModel(model: PlayerSource?, type: PlayerConfig.Type?): MediaModel2? {
        return delegate.createMediaModel(model, type)
    }

    /**
     * The onPlayerEvent and onPlayerEventEnd overloads differ only in the last parameter, Int or
     * Boolean. Each one forwards to the matching delegate overload.
     */
    override fun onPlayerEvent(url: String?, mediaType: Long, playerEvent: String?, mute: Boolean, useDecode: Int) {
        delegate.onPlayerEvent(url, mediaType, playerEvent, mute, useDecode)
    }

    override fun onPlayerEventEnd(url: String?, mediaType: Long, playerEvent: String?, mute: Boolean, useDecode: Int) {
        delegate.onPlayerEventEnd(url, mediaType, playerEvent, mute, useDecode)
    }

    override fun onPlayerEvent(url: String?, mediaType: Long, playerEvent: String?, mute: Boolean, enable: Boolean) {
        delegate.onPlayerEvent(url, mediaType, playerEvent, mute, enable)
    }

    override fun onPlayerEventEnd(url: String?, mediaType: Long, playerEvent: String?, mute: Boolean, enable: Boolean) {
        delegate.onPlayerEventEnd(url, mediaType, playerEvent, mute, enable)
    }

    override fun reportInfo(str1: String?, str2: String?, str3: String?, str4: String?) {
        delegate.reportInfo(str1, str2, str3, str4)
    }

    override fun isMediaModelCached(m: MediaModel2?): Boolean = delegate.isMediaModelCached(m)

    override fun isMediaModelValid(m: MediaModel2?): Boolean = delegate.isMediaModelValid(m)

    override fun isFileCached(filePath: String?): Boolean = delegate.isFileCached(filePath)

    override fun isFileValid(filePath: String?): Boolean = delegate.isFileValid(filePath)

    override fun getConfigString(context: Context?): String? = delegate.getConfigString(context)

    /**
     * This is a separate overload from the one-argument check above, and its Int argument passes
     * through unchanged.
     */
    override fun isMediaModelValid(m: MediaModel2?, url: Int): Boolean = delegate.isMediaModelValid(m, url)

    override fun getPlayerPreRenderConfig(enabler: Boolean): PlayerPreRenderConfig? = delegate.getPlayerPreRenderConfig(enabler)
}
