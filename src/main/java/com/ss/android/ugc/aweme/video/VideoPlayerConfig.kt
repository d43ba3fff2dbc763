/*
 * Collects the settings for one video playback request as mutable fields with defaults, filled
 * through a fluent Builder whose setters each write straight into one config instance created with
 * the builder. build() derives playerModel from the video source's videoInfo when it is still null
 * and then returns that same instance, so setter calls made on the builder after build() still
 * change the returned object. setLogLabel reads videoModel to push a short token onto the source's
 * URL models, so it reaches them only when setVideoModel was called first. BufferConfig and the
 * time mapper are small holders that travel with the config.
 */
package com.ss.android.ugc.aweme.video

import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import com.ss.android.ugc.aweme.player.sdk.api.EventListener
import com.ss.android.ugc.aweme.player.sdk.api.OnPlayerPreparedListener
import com.ss.android.ugc.aweme.player.sdk.api.OnPreRenderListener
import com.ss.android.ugc.aweme.player.sdk.api.RenderListener
import com.ss.android.ugc.aweme.player.sdk.model.IResolution
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.function.Function
import com.ss.android.ugc.playerkit.model.RenderConfig
import com.ss.android.ugc.playerkit.model.VideoMetaInfo
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource

class VideoPlayerConfig {
    /**
     * Defaults to the identity mapper, so a time passed through it comes back unchanged (1500 maps
     * to 1500); setTimeMapper can replace it with another mapper or with null, so readers cannot
     * assume it is set.
     */
    var timeMapper: Function<Long, Long>? = IdentityLongMapper

    /**
     * Stateless singleton shared by every config; apply returns its argument as is.
     */
    private object IdentityLongMapper : Function<Long, Long> {
        override fun apply(player: Long): Long = player
    }

    class Builder {
        /**
         * Every setter mutates this single instance and build() returns it without copying, so a
         * builder reused after build() keeps editing the config already handed out.
         */
        private val playCfg = VideoPlayerConfig()

        fun setSurface(surface: Surface?): Builder {
            playCfg.surface = surface
            return this
        }

        fun setVideoModel(videoModel: PlayerSource?): Builder {
            playCfg.videoModel = videoModel
            return this
        }

        fun setSurfaceWidth(surfaceWidth: Int): Builder {
            playCfg.surfaceWidth = surfaceWidth
            return this
        }

        fun setSurfaceHeight(surfaceHeight: Int): Builder {
            playCfg.surfaceHeight = surfaceHeight
            return this
        }

        fun setDecoderType(decoderType: Int): Builder {
            playCfg.decoderType = decoderType
            return this
        }

        fun setHDREnable(enable: Boolean): Builder {
            playCfg.isHDREnable = enable
            return this
        }

        fun setResolution(resolution: IResolution?): Builder {
            playCfg.resolution = resolution
            return this
        }

        fun setPrepareConfig(prepareConfig: PrepareConfig?): Builder {
            playCfg.prepareConfig = prepareConfig
            return this
        }

        fun setLabel(label: String?): Builder {
            // A null label is ignored rather than clearing the field, so logLabel keeps its
            // previous value (empty string by default) and stays non-null; setLabelSuffix follows
            // the same rule for logSuffix.
            label?.apply { playCfg.logLabel = this }
            return this
        }

        // Radar未开启或label为空时不处理；取label前6个字符作为playToken，并同步到各个UrlModel
        fun setLogLabel(label: String?): Builder {
            val transmitter = SimApiCommon.getRadarTransmitter()
            // && binds tighter than ||, so this returns early only when a transmitter exists and
            // is disabled, or when the label is null or empty; a null transmitter does not stop
            // the token from being set.
            if (transmitter != null && !transmitter.isEnabled || TextUtils.isEmpty(label)) {
                return this
            }
            // The end index is capped at the label length: "abcdefgh" gives "abcdef", while "abc"
            // gives "abc" instead of throwing. The label is non-null here because the empty check
            // above also returns on null.
            playCfg.playToken = label?.substring(0, 6.coerceAtMost(label.length))
            // Runs only if a video model is already set; a model set later through setVideoModel
            // does not get the token, because nothing re-applies it. Every model and track present
            // is overwritten, and null ones are skipped by the safe calls.
            playCfg.videoModel?.run {
                primaryModel()?.logLabel = playCfg.playToken
                secondaryModel()?.logLabel = playCfg.playToken
                tertiaryModel()?.logLabel = playCfg.playToken
                tracks()?.forEach {
                    it.urlModel?.logLabel = playCfg.playToken
                    it.fallbackUrlModel()?.logLabel = playCfg.playToken
                }
            }
            return this
        }

        fun setLabelSuffix(suffix: String?): Builder {
            suffix?.apply { playCfg.logSuffix = this }
            return this
        }

        fun setLooping(open: Boolean): Builder {
            playCfg.looping = open
            return this
        }

        fun setStartPosition(startPosition: Long): Builder {
            playCfg.startPosition = startPosition
            return this
        }

        fun setAutoRelease(autoRelease: Boolean): Builder {
            playCfg.autoRelease = autoRelease
            return this
        }

        fun setMuted(muted: Boolean): Builder {
            playCfg.muted = muted
            return this
        }

        fun setPlayerListener(playerListener: RenderListener?): Builder {
            playCfg.playerListener = playerListener
            return this
        }

        fun setLowLatency(lowLatency: Boolean): Builder {
            playCfg.lowLatency = lowLatency
            return this
        }

        fun setSharedPlayer(shared: Boolean): Builder {
            playCfg.sharedPlayer = shared
            return this
        }

        fun setFrameSkipEnabled(isEnable: Boolean): Builder {
            playCfg.isFrameSkipEnabled = isEnable
            return this
        }

        fun setHighQuality(isHighQuality: Boolean): Builder {
            playCfg.isHighQuality = isHighQuality
            return this
        }

        fun setDirectPlay(directPlay: Boolean): Builder {
            playCfg.directPlay = directPlay
            return this
        }

        fun setPlayBackground(playBackground: Boolean): Builder {
            playCfg.playBackground = playBackground
            return this
        }

        fun setSurfaceRotation(rotation: Int): Builder {
            playCfg.surfaceRotation = rotation
            return this
        }

        /**
         * Besides the speed, this marks isNeedRefreshSpeed, whose setter is private, so this is
         * the only shown path that raises the flag; without a call here playbackSpeed stays at 1f
         * and the flag stays false.
         */
        fun setSpeed(speed: Float): Builder {
            playCfg.playbackSpeed = speed
            playCfg.isNeedRefreshSpeed = true
            return this
        }

        fun setDecoderIndex(decoderIndex: Int): Builder {
            playCfg.decoderIndex = decoderIndex
            return this
        }

        /**
         * Writes surfaceWidthOverride, a field separate from surfaceWidth that defaults to -1;
         * setSurfaceHeight2 does the same for the height.
         */
        fun setSurfaceWidth2(surfaceWidth: Int): Builder {
            playCfg.surfaceWidthOverride = surfaceWidth
            return this
        }

        fun setSurfaceHeight2(surfaceHeight: Int): Builder {
            playCfg.surfaceHeightOverride = surfaceHeight
            return this
        }

        fun setPlayRequestKey(playRequestKey: RenderConfig?): Builder {
            // A null key falls back to a new default key with the same name the field starts with,
            // so playRequestKey never holds null.
            playCfg.playRequestKey = playRequestKey ?: RenderConfig.create("PlayRequest-DEF")
            return this
        }

        fun setBufferConfig(bufferConfig: BufferConfig?): Builder {
            playCfg.bufferConfig = bufferConfig
            return this
        }

        fun setBackFlow(z: Boolean): Builder {
            playCfg.isBackFlow = z
            return this
        }

        fun setNoSurface(z: Boolean): Builder {
            playCfg.isNoSurface = z
            return this
        }

        fun setUseCacheDecoder(z: Boolean): Builder {
            playCfg.isUseCacheDecoder = z
            return this
        }

        fun setHijackRetry(z: Boolean): Builder {
            playCfg.isHijackRetry = z
            return this
        }

        fun setNeedUpdateProvider(z: Boolean): Builder {
            playCfg.isNeedUpdateProvider = z
            return this
        }

        fun setForbidPreRender(z: Boolean): Builder {
            playCfg.forbidPreRender = z
            return this
        }

        fun setVideoChangeInLayerMode(z: Boolean): Builder {
            playCfg.isVideoChangeInLayerMode = z
            return this
        }

        fun setEnableSwitchUrl(z: Boolean): Builder {
            playCfg.isEnableSwitchUrl = z
            return this
        }

        fun setCanUseBakDecoder(z: Boolean): Builder {
            playCfg.canUseBakDecoder = z
            return this
        }

        /**
         * Accepts null, which replaces the identity default; after that, timeMapper is null on the
         * built config.
         */
        fun setTimeMapper(timeMapper: Function<Long, Long>?): Builder {
            playCfg.timeMapper = timeMapper
            return this
        }

        fun setVideoChangePlaying(videoChangePlaying: Boolean): Builder {
            playCfg.isVideoChangePlaying = videoChangePlaying
            return this
        }

        fun setPreRenderListener(preRenderListener: OnPreRenderListener?): Builder {
            playCfg.preRenderListener = preRenderListener
            return this
        }

        fun setExtraParams(params: HashMap<String, Any>?): Builder {
            playCfg.extraParams = params
            return this
        }

        fun setShouldSR(shouldSR: Boolean): Builder {
            playCfg.isShouldSR = shouldSR
            return this
        }

        fun setSRForAllScene(srForAllScene: Boolean): Builder {
            playCfg.srForAllScene = srForAllScene
            return this
        }

        fun setEventListener(eventListener: EventListener?): Builder {
            playCfg.eventListener = eventListener
            return this
        }

        fun setStalled(stalled: Boolean): Builder {
            // Goes through the config's own setStalled because isStalled is private and has no
            // other writer.
            playCfg.setStalled(stalled)
            return this
        }

        fun setFirstFrameRendered(firstFrameRendered: Boolean): Builder {
            playCfg.isFirstFrameRendered = firstFrameRendered
            return this
        }

        fun setReuseDecoder(reuseDecoder: Boolean): Builder {
            playCfg.isReuseDecoder = reuseDecoder
            return this
        }

        fun setAutoPlay(autoPlay: Boolean): Builder {
            playCfg.isAutoPlay = autoPlay
            return this
        }

        fun setSurfaces(surfaces: List<Surface>?): Builder {
            playCfg.surfaces = surfaces
            return this
        }

        fun setProxyEnabled(proxyEnabled: Boolean): Builder {
            playCfg.isProxyEnabled = proxyEnabled
            return this
        }

        fun setAudioFocus(audioFocus: Boolean): Builder {
            playCfg.isAudioFocus = audioFocus
            return this
        }

        fun build(): VideoPlayerConfig {
            // Fills playerModel only when it is still null; a null videoModel leaves it null. A
            // second build() keeps the value from the first, even if setVideoModel changed the
            // source in between.
            if (playCfg.playerModel == null) {
                playCfg.playerModel = playCfg.videoModel?.videoInfo
            }
            return playCfg
        }

        fun setExtras(extras: Bundle?): Builder {
            playCfg.extras = extras
            return this
        }

        fun setRestoredExtras(extras: Bundle?): Builder {
            playCfg.restoredExtras = extras
            return this
        }

        // The play source's options (SimHelper.createPlayer), each kept on the config.
        fun playerType(playerType: Int) = apply { playCfg.playerType = playerType }
        /**
         * Like the setters above, these return the builder itself through apply, so calls can be
         * chained, e.g. skipPrepare(true).autoStart(false).build().
         */
        fun skipPrepare(skipPrepare: Boolean) = apply { playCfg.skipPrepare = skipPrepare }
        fun enableCache(enableCache: Boolean) = apply { playCfg.enableCache = enableCache }
        fun playWhenReady(playWhenReady: Boolean) = apply { playCfg.playWhenReady = playWhenReady }
        fun keepScreenOn(keepScreenOn: Boolean) = apply { playCfg.keepScreenOn = keepScreenOn }
        fun reusePlayer(reusePlayer: Boolean) = apply { playCfg.reusePlayer = reusePlayer }
        fun preloaded(preloaded: Boolean) = apply { playCfg.preloaded = preloaded }
        fun hardwareDecode(hardwareDecode: Boolean) = apply { playCfg.hardwareDecode = hardwareDecode }
        fun showCover(showCover: Boolean) = apply { playCfg.showCover = showCover }
        fun reuseSurface(reuseSurface: Boolean) = apply { playCfg.reuseSurface = reuseSurface }
        fun useExoPlayer(useExoPlayer: Boolean) = apply { playCfg.useExoPlayer = useExoPlayer }
        fun overlayEnabled(overlayEnabled: Boolean) = apply { playCfg.overlayEnabled = overlayEnabled }
        fun forceSoftware(forceSoftware: Boolean) = apply { playCfg.forceSoftware = forceSoftware }
        fun autoStart(autoStart: Boolean) = apply { playCfg.autoStart = autoStart }
        fun forceMute(forceMute: Boolean) = apply { playCfg.forceMute = forceMute }
        /**
         * Stored as given, with no range check, so zero or negative counts pass through unchanged.
         */
        fun retryCount(retryCount: Int) = apply { playCfg.retryCount = retryCount }
        fun priority(priority: Int) = apply { playCfg.priority = priority }
        fun playerPriority(playerPriority: Int) = apply { playCfg.playerPriority = playerPriority }
        fun startIndex(startIndex: Int) = apply { playCfg.startIndex = startIndex }
        fun initialIndex(initialIndex: Int) = apply { playCfg.initialIndex = initialIndex }
        fun prefetchOnly(prefetchOnly: Boolean) = apply { playCfg.prefetchOnly = prefetchOnly }
        fun disableAudio(disableAudio: Boolean) = apply { playCfg.disableAudio = disableAudio }
        fun preventSeek(preventSeek: Boolean) = apply { playCfg.preventSeek = preventSeek }
        fun extraOption(extraOption: HashMap<String, Any>?) = apply { playCfg.extraOption = extraOption }
        fun startArgs(startArgs: Bundle?) = apply { playCfg.startArgs = startArgs }
        fun sceneName(sceneName: String?) = apply { playCfg.sceneName = sceneName }
        fun playUrl(playUrl: String?) = apply { playCfg.playUrl = playUrl }
        fun fullScreen(fullScreen: Boolean) = apply { playCfg.fullScreen = fullScreen }
        fun fromCache(fromCache: Boolean) = apply { playCfg.fromCache = fromCache }
        fun description(description: String?) = apply { playCfg.description = description }
        /**
         * The config fields behind subtitleEnabled and preloadEnabled have private setters; the
         * builder can still assign them because it is nested in the class.
         */
        fun subtitleEnabled(subtitleEnabled: Boolean) = apply { playCfg.isSubtitleEnabled = subtitleEnabled }
        fun preloadEnabled(preloadEnabled: Boolean) = apply { playCfg.isPreloadEnabled = preloadEnabled }

    }

    /**
     * Both sizes default to 0 and are read-only after construction; no relation between the two
     * values is enforced here.
     */
    class BufferConfig(
        val dangerBufferSize: Int = 0,
        val secureBufferSize: Int = 0
    )

    /**
     * 播放速度
     */
    var playbackSpeed = 1f
    /**
     * 开始播放的位置
     */
    var startPosition = 0L
    /**
     * Non-null with an empty default; the builder ignores null suffixes and labels, so these
     * fields never become null through it.
     */
    var logSuffix: String = ""
    var logLabel: String = ""
    var playerListener: RenderListener? = null
    var eventListener: EventListener? = null
    var videoModel: PlayerSource? = null
    var resolution: IResolution? = null
    /**
     * Private setter: only code inside this class can assign it, and no builder method does; the
     * same holds for preparedListener.
     */
    var simPlayerModel: MediaModel2? = null
        private set
    var preparedListener: OnPlayerPreparedListener? = null
        private set
    var preRenderListener: OnPreRenderListener? = null
    /**
     * 这只是做Radar记录用的。
     */
    var playToken: String? = null

    /**
     * 额外参数
     */
    var extraParams: HashMap<String, Any>? = null
    var surface: Surface? = null

    /**
     * 多路Surface
     */
    var surfaces: List<Surface>? = null
    var surfaceWidth = 0
    var surfaceHeight = 0
    var decoderType = 0

    var looping = true
    var autoRelease = true
    var lowLatency = false
    var sharedPlayer = false
    var directPlay = false
    /**
     * Together with looping and autoRelease defaulting to true, a config built with no setters
     * plays looped, muted and auto-released.
     */
    var muted = true
    var playerModel: VideoMetaInfo? = null
    var extras: Bundle? = null
    var restoredExtras: Bundle? = null
    var isAudioFocus = false

    var isHighQuality = false

    var playBackground = true
    var surfaceRotation = -1
    var isEnableSwitchUrl = false
    var decoderIndex = 1
    var surfaceIndex = -1
        private set
    /**
     * Starts with the same default key that setPlayRequestKey uses for null input.
     */
    var playRequestKey: RenderConfig = RenderConfig.create("PlayRequest-DEF")

    /**
     * Starts as the normal config from PrepareConfig, but setPrepareConfig(null) can clear it, so
     * it may be null on a built config.
     */
    var prepareConfig: PrepareConfig? = PrepareConfig.getNormalConfig()

    var isBackFlow = false
    var bufferConfig: BufferConfig? = null
    var surfaceWidthOverride = -1
    var surfaceHeightOverride = -1
    var isVideoChangePlaying = false
    var sessionId: String? = null
        private set

    var isRecordPreview = false
        private set
    var isHDREnable = false
    var isProxyEnabled = false
    var isDashEnabled = false
        private set
    var isSubtitleEnabled = false
        private set
    /**
     * Read from PlayerSettingCenter once, when each config is constructed; later changes to that
     * setting do not reach configs that already exist unless setSRForAllScene is called.
     */
    var srForAllScene = PlayerSettingCenter.openSrForAllScene
    var isNoSurface = false
    var isUseCacheDecoder = false

    var isReuseDecoder = false
    var forbidPreRender = false

    var canUseBakDecoder = false
    /**
     * Autoplay is on by default; setAutoPlay(false) turns it off for this config only.
     */
    var isAutoPlay = true
    var sessionTag = ""
        private set
    var isPrepared = false
        private set
    var isNeedUpdateProvider = false

    var isVideoChangeInLayerMode = false
    var isNeedRefreshSpeed = false
        private set
    var isHijackRetry = false
    var isFrameSkipEnabled = true

    var isShouldSR = false
    var isPreloadEnabled = true
        private set
    var isFirstFrameRendered = false
    /**
     * Private with no getter in this class; setStalled is its only writer.
     */
    private var isStalled = false
    var startTimeMs = 0L
        private set

    /**
     * Private setter with -1 as its starting value; no builder method writes it.
     */
    var timeOutAdaptHash: Int = -1
        private set

    /** The play source's options as SimHelper.createPlayer hands them on (types as PlayerOptions has them). */
    var playerType = 0
    /**
     * Defaults for the option group: enableCache, playWhenReady and autoStart start true, the
     * other flags false, retryCount 0, and priorities and indices -1 until their builder methods
     * set them.
     */
    var skipPrepare = false
    var enableCache = true
    var playWhenReady = true
    var keepScreenOn = false
    var reusePlayer = false
    var preloaded = false
    var hardwareDecode = false
    var showCover = false
    var reuseSurface = false
    var useExoPlayer = false
    var overlayEnabled = false
    var forceSoftware = false
    var autoStart = true
    var forceMute = false
    var retryCount = 0
    var priority = -1
    var playerPriority = -1
    var startIndex = -1
    var initialIndex = -1
    var prefetchOnly = false
    var disableAudio = false
    var preventSeek = false
    var extraOption: HashMap<String, Any>? = null
    var startArgs: Bundle? = null
    var sceneName: String? = null
    var playUrl: String? = null
    var fullScreen = false
    var fromCache = false
    var description: String? = null

    /**
     * Public writer for the private isStalled flag; Builder.setStalled forwards to it, and it can
     * also be called on a built config.
     */
    fun setStalled(stalled: Boolean) {
        isStalled = stalled
    }

    companion object
}
