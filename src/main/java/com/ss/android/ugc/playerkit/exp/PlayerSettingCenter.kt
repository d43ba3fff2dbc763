/*
 * Gathers the player kit's experiment settings in one object, each a property delegated to
 * lazySetting with its key string and a default. A few are private and reach callers only through
 * @JvmStatic functions, and four of those are gated by a shared minimum video duration. All the
 * others are public @JvmStatic properties, so Java reads them through static getters, and two of
 * these carry @get:JvmName so that they can sit beside explicit functions of the same JVM name.
 * Default objects passed to lazySetting are built when the object is initialised. Because each
 * setting is fixed at its first read, the host must store its values before that first read.
 */
package com.ss.android.ugc.playerkit.exp

import com.ss.android.ugc.playerkit.exp.model.CustomCacheDirConfigExp
import com.ss.android.ugc.playerkit.exp.model.CustomProtectCacheDirExp
import com.ss.android.ugc.playerkit.exp.model.DaspSignalConfig
import com.ss.android.ugc.playerkit.exp.model.ExtCacheRootPathConfigExp
import com.ss.android.ugc.playerkit.exp.model.PlayerSessionManagerV3Config
import com.ss.android.ugc.playerkit.exp.model.SimPlayerSharpenConfig
import com.ss.android.ugc.playerkit.exp.model.SrReverseConfig
import com.ss.android.ugc.playerkit.model.BitrateSelectRecordConfig
import com.ss.android.ugc.playerkit.model.DashAutoBitrateSet
import com.ss.android.ugc.playerkit.model.DynamicPreloadConfig
import com.ss.android.ugc.playerkit.model.LoadControlConfig
import com.ss.android.ugc.playerkit.model.PlayListWiseBitrateSelectConfig
import com.ss.android.ugc.playerkit.model.PlayerPowerThermalConfig
import com.ss.android.ugc.playerkit.model.PlayerThreadPriorityConfig
import com.ss.android.ugc.playerkit.model.VideoMainCacheFileSize
import java.util.concurrent.ConcurrentHashMap

/**
 * The player kit's experiment settings. Each one is read once, on first use, through
 * [lazySetting]: the value the host put into [Attrs] under the setting's key, else its default.
 */
object PlayerSettingCenter {

    /** Keys of the settings read so far. */
    @JvmField
    val newMap: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Private, so callers reach it only through getDashBitrateMode. With a threshold of 10000 ms,
     * a 9000 ms video gets mode 0 whatever is stored here.
     */
    private val dashBitrateMode: Int by lazySetting("dashBitrateMode", 0)
    /**
     * The threshold shared by the four duration-gated getters below, compared with >=. At the
     * default 0, every non-negative duration passes and a negative one falls back to 0 or false.
     * At 10000, a 10000 ms video qualifies and a 9999 ms one does not.
     */
    private val dashBitrateModeMinDuration: Long by lazySetting("dashBitrateModeMinDuration", 0L)
    /**
     * Private and read only by getDashNewBitrateMode, which returns it only for videos at or over
     * the shared minimum duration.
     */
    private val dashNewBitrateMode: Int by lazySetting("dashNewBitrateMode", 0)
    /**
     * Private and read only by getAudioBitrateSelectMode, under the same duration gate as the dash
     * bitrate mode.
     */
    private val audioBitrateSelectMode: Int by lazySetting("audioBitrateSelectMode", 0)
    /**
     * Combined with the duration gate by && with the flag on the left, so when the flag is false
     * the duration is never compared.
     */
    private val dashNewBitrateSelectAsMp4: Boolean by lazySetting("dashNewBitrateSelectAsMp4", false)

    /**
     * How a dash video's bitrate is worked out: 0 as given, 1 from the real bitrate, 2 (for a model
     * made from json) from size * 8 / duration. Applies to videos of at least the configured length.
     */
    @JvmStatic
    fun getDashBitrateMode(durationMs: Long, fromJson: Boolean): Int =
        if (durationMs >= dashBitrateModeMinDuration) dashBitrateMode else 0

    /**
     * Returns the stored audio mode only when durationMs reaches dashBitrateModeMinDuration, else
     * 0. For example, with a threshold of 5000 and a mode of 2, a 6000 ms video gives 2 and a 4000
     * ms video gives 0.
     */
    @JvmStatic
    fun getAudioBitrateSelectMode(durationMs: Long, fromJson: Boolean): Int =
        if (durationMs >= dashBitrateModeMinDuration) audioBitrateSelectMode else 0

    /**
     * Uses the same gate as the other dash getters: below the shared minimum duration the new mode
     * is 0, no matter what the host stored.
     */
    @JvmStatic
    fun getDashNewBitrateMode(durationMs: Long): Int =
        if (durationMs >= dashBitrateModeMinDuration) dashNewBitrateMode else 0

    /**
     * True only when the flag is set and the video is at least the shared minimum duration long.
     * At the defaults (false and 0) it is false for every duration.
     */
    @JvmStatic
    fun enableDashNewBitrateSelectAsMp4(durationMs: Long): Boolean =
        dashNewBitrateSelectAsMp4 && durationMs >= dashBitrateModeMinDuration

    /**
     * The default instance is built when PlayerSettingCenter is initialised, because a delegate's
     * arguments are evaluated then and not at first read. That instance is what callers get when
     * the host stored nothing under the key.
     */
    private val bandwidthFactorConfigSetting: PlayListWiseBitrateSelectConfig by lazySetting("bandwidthFactorConfig", PlayListWiseBitrateSelectConfig())

    @JvmStatic
    fun getBandwidthFactorConfig(): PlayListWiseBitrateSelectConfig = bandwidthFactorConfigSetting

    /**
     * Non-null with a constructed default, so unlike the settings declared with a null default,
     * callers need no null check.
     */
    private val bitrateSelectRecordConfigSetting: BitrateSelectRecordConfig by lazySetting("bitrateSelectRecordConfig", BitrateSelectRecordConfig())

    /**
     * Returns the same delegate value that Kotlin code inside this object would read, so Java and
     * Kotlin callers agree.
     */
    @JvmStatic
    fun getBitrateSelectRecordConfig(): BitrateSelectRecordConfig = bitrateSelectRecordConfigSetting

    /**
     * Host values are matched by the key string, not by the property name. Renaming the property
     * keeps a stored value working, but changing the string detaches it and falls back to 0.
     */
    private val coldBootCacheSelectConfigSetting: Int by lazySetting("coldBootCacheSelectConfig", 0)

    /**
     * The result is passed through unchanged, so any range check on the returned value is the
     * caller's job.
     */
    @JvmStatic
    fun getColdBootCacheSelectConfig(): Int = coldBootCacheSelectConfigSetting

    /**
     * A separate key from coldBootCacheSelectConfig, so the two can be set independently and each
     * falls back to 0 on its own.
     */
    private val coldBootSelectConfigSetting: Int by lazySetting("coldBootSelectConfig", 0)

    @JvmStatic
    fun getColdBootSelectConfig(): Int = coldBootSelectConfigSetting

    @JvmStatic
    @get:JvmName("enablePlayerkitDashModelConstructDirectlyValue")
    val enablePlayerkitDashModelConstructDirectly: Boolean by lazySetting("enablePlayerkitDashModelConstructDirectly", false)

    /**
     * Kotlin callers may read the property or call this function; both return the same delegate's
     * value, so they never disagree.
     */
    @JvmStatic
    fun getEnablePlayerkitDashModelConstructDirectly(): Boolean = enablePlayerkitDashModelConstructDirectly

    @JvmStatic
    @get:JvmName("enablePlayerkitDashNewVideoModelCacheValue")
    val enablePlayerkitDashNewVideoModelCache: Boolean by lazySetting("enablePlayerkitDashNewVideoModelCache", false)

    @JvmStatic
    fun getEnablePlayerkitDashNewVideoModelCache(): Boolean = enablePlayerkitDashNewVideoModelCache

    /**
     * The default 0 applies when the host gave no size. Nothing here bounds the value, so zero or
     * a negative number reaches callers as stored.
     */
    private val globalPlayThreadPoolSizeSetting: Int by lazySetting("globalPlayThreadPoolSize", 0)

    @JvmStatic
    fun getGlobalPlayThreadPoolSize(): Int = globalPlayThreadPoolSizeSetting

    /**
     * Private, with getOpenStringBuilderOptimize as its only route out; false unless the host
     * stores true under this exact key.
     */
    private val openStringBuilderOptimizeSetting: Boolean by lazySetting("openStringBuilderOptimize", false)

    @JvmStatic
    fun getOpenStringBuilderOptimize(): Boolean = openStringBuilderOptimizeSetting

    /**
     * Declared Long with a 0L default. It is a separate key from pagerSlideMinTimeWhenPreRender,
     * so setting one leaves the other at 0.
     */
    private val pagerSlideMinTimeWhenNotPreRenderSetting: Long by lazySetting("pagerSlideMinTimeWhenNotPreRender", 0L)

    @JvmStatic
    fun getPagerSlideMinTimeWhenNotPreRender(): Long = pagerSlideMinTimeWhenNotPreRenderSetting

    /**
     * Its pre-render counterpart, stored under its own key, read through its own getter and also
     * defaulting to 0L.
     */
    private val pagerSlideMinTimeWhenPreRenderSetting: Long by lazySetting("pagerSlideMinTimeWhenPreRender", 0L)

    @JvmStatic
    fun getPagerSlideMinTimeWhenPreRender(): Long = pagerSlideMinTimeWhenPreRenderSetting

    /**
     * Private Boolean exposed only through getPlayerkitAudioFocusCompeteFix, which Java calls
     * statically.
     */
    private val playerkitAudioFocusCompeteFixSetting: Boolean by lazySetting("playerkitAudioFocusCompeteFix", false)

    @JvmStatic
    fun getPlayerkitAudioFocusCompeteFix(): Boolean = playerkitAudioFocusCompeteFixSetting

    /**
     * Declared nullable with a null default, so getSharpenConfig returns null until the host
     * stores a value, and every caller must handle null.
     */
    private val sharpenConfigSetting: SimPlayerSharpenConfig? by lazySetting("sharpenConfig", null)

    @JvmStatic
    fun getSharpenConfig(): SimPlayerSharpenConfig? = sharpenConfigSetting

    /**
     * The wrapper keeps the is prefix, so Java calls PlayerSettingCenter.isEnableBandwidthFactor()
     * statically.
     */
    private val isEnableBandwidthFactorSetting: Boolean by lazySetting("isEnableBandwidthFactor", false)

    @JvmStatic
    fun isEnableBandwidthFactor(): Boolean = isEnableBandwidthFactorSetting

    /**
     * Read through isEnableGlobalPlayThread. It is a separate key from globalPlayThreadPoolSize,
     * so the flag and the size are set independently.
     */
    private val isEnableGlobalPlayThreadSetting: Boolean by lazySetting("isEnableGlobalPlayThread", false)

    @JvmStatic
    fun isEnableGlobalPlayThread(): Boolean = isEnableGlobalPlayThreadSetting

    private val isEnableOddOptpt2Setting: Boolean by lazySetting("isEnableOddOptpt2", false)

    @JvmStatic
    fun isEnableOddOptpt2(): Boolean = isEnableOddOptpt2Setting

    /**
     * Private, with isEnablePlayerProgressByCallback as its only accessor; it defaults to false.
     */
    private val isEnablePlayerProgressByCallbackSetting: Boolean by lazySetting("isEnablePlayerProgressByCallback", false)

    @JvmStatic
    fun isEnablePlayerProgressByCallback(): Boolean = isEnablePlayerProgressByCallbackSetting

    private val isExecPlayerCallbackTogetherSetting: Boolean by lazySetting("isExecPlayerCallbackTogether", false)

    @JvmStatic
    fun isExecPlayerCallbackTogether(): Boolean = isExecPlayerCallbackTogetherSetting

    @JvmStatic
    val BITRATE_FOR_LOW_DEVICE: Int by lazySetting("BITRATE_FOR_LOW_DEVICE", 0)

    /**
     * Declared Long, so the default is written 0L; Java reads it as getCBOF_TASK_START_DELAY().
     */
    @JvmStatic
    val CBOF_TASK_START_DELAY: Long by lazySetting("CBOF_TASK_START_DELAY", 0L)

    /**
     * This and the following COLD_BOOT flags each default to false, so none takes effect unless
     * the host stores true under its exact upper-case key.
     */
    @JvmStatic
    val COLD_BOOT_BMF_PLUGIN_DEGRADE: Boolean by lazySetting("COLD_BOOT_BMF_PLUGIN_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_FEED_PRERENDER_DEGRADE_PRECISELY: Boolean by lazySetting("COLD_BOOT_FEED_PRERENDER_DEGRADE_PRECISELY", false)

    @JvmStatic
    val COLD_BOOT_MDL_RUNNABLE_DEGRADE: Boolean by lazySetting("COLD_BOOT_MDL_RUNNABLE_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_MDL_RUNNABLE_DEGRADE_PRECISELY: Boolean by lazySetting("COLD_BOOT_MDL_RUNNABLE_DEGRADE_PRECISELY", false)

    @JvmStatic
    val COLD_BOOT_PRELOAD_MANAGER_DEGRADE: Boolean by lazySetting("COLD_BOOT_PRELOAD_MANAGER_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_SC_ADD_MEDIA_DEGRADE: Boolean by lazySetting("COLD_BOOT_SC_ADD_MEDIA_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_SET_APP_INFO_HEADER_DEGRADE: Boolean by lazySetting("COLD_BOOT_SET_APP_INFO_HEADER_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_VIDEO_BRIGHTNESS_MODULE_DEGRADE: Boolean by lazySetting("COLD_BOOT_VIDEO_BRIGHTNESS_MODULE_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_VIDEO_PLAYER_LOCK_DEGRADE: Boolean by lazySetting("COLD_BOOT_VIDEO_PLAYER_LOCK_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_VIDEO_PLUGIN_DEGRADE: Boolean by lazySetting("COLD_BOOT_VIDEO_PLUGIN_DEGRADE", false)

    @JvmStatic
    val COLD_BOOT_VIDEO_VOLUME_BALANCE_DEGRADE: Boolean by lazySetting("COLD_BOOT_VIDEO_VOLUME_BALANCE_DEGRADE", false)

    /**
     * String settings default to the empty string rather than null, so readers always get a
     * non-null String.
     */
    @JvmStatic
    val DASP_CONFIG_STR: String by lazySetting("DASP_CONFIG_STR", "")

    /**
     * A constructed default object, built at object initialisation together with the other object
     * defaults, so readers get a non-null instance.
     */
    @JvmStatic
    val DASP_SIGNAL_INPUT_CONFIG: DaspSignalConfig by lazySetting("DASP_SIGNAL_INPUT_CONFIG", DaspSignalConfig())

    @JvmStatic
    val DISABLE_BYTEVC2_BY_RESOLUTION: Int by lazySetting("DISABLE_BYTEVC2_BY_RESOLUTION", 0)

    @JvmStatic
    val ENABLE_AUDIO_FOCUS_WHEN_PLAY: Boolean by lazySetting("ENABLE_AUDIO_FOCUS_WHEN_PLAY", false)

    @JvmStatic
    val ENABLE_BRIGHTNESS_INFO: Boolean by lazySetting("ENABLE_BRIGHTNESS_INFO", false)

    /**
     * The height and width differences are separate keys, so setting one leaves the other at 0.
     */
    @JvmStatic
    val ENGINE_REUSE_RESTRICT_VIDEO_HEIGHT_DIFF: Int by lazySetting("ENGINE_REUSE_RESTRICT_VIDEO_HEIGHT_DIFF", 0)

    @JvmStatic
    val ENGINE_REUSE_RESTRICT_VIDEO_WIDTH_DIFF: Int by lazySetting("ENGINE_REUSE_RESTRICT_VIDEO_WIDTH_DIFF", 0)

    @JvmStatic
    val MDL_CACHE_CHECK_OPT: Boolean by lazySetting("MDL_CACHE_CHECK_OPT", false)

    @JvmStatic
    val OPEN_CROP_SR: Boolean by lazySetting("OPEN_CROP_SR", false)

    @JvmStatic
    val OPEN_SR_OPT_FOR_MALI: Boolean by lazySetting("OPEN_SR_OPT_FOR_MALI", false)

    @JvmStatic
    val PLAYER_CLEAR_SURFACE_WHEN_RESET: Boolean by lazySetting("PLAYER_CLEAR_SURFACE_WHEN_RESET", false)

    /**
     * Nullable with a null default, so readers must handle null until the host stores a config
     * under this key.
     */
    @JvmStatic
    val PLAYER_LOAD_CONTROL_CONFIG: LoadControlConfig? by lazySetting("PLAYER_LOAD_CONTROL_CONFIG", null)

    /**
     * Non-null, with a default instance built when this object is initialised.
     */
    @JvmStatic
    val PLAYER_SESSION_MANAGER_V3_CONFIG: PlayerSessionManagerV3Config by lazySetting("PLAYER_SESSION_MANAGER_V3_CONFIG", PlayerSessionManagerV3Config())

    @JvmStatic
    val PLAYER_SET_ENABLE_THREAD_PRIORIT: Int by lazySetting("PLAYER_SET_ENABLE_THREAD_PRIORIT", 0)

    @JvmStatic
    val PLAYER_SET_THREAD_POOL_STACK_SIZE: Int by lazySetting("PLAYER_SET_THREAD_POOL_STACK_SIZE", 0)

    /**
     * Another nullable config, read as null until the host supplies one.
     */
    @JvmStatic
    val PLAYER_THREAD_PRIORITY_CONFIG: PlayerThreadPriorityConfig? by lazySetting("PLAYER_THREAD_PRIORITY_CONFIG", null)

    @JvmStatic
    val PLAY_AUTH_VERIFY_RESTORE_FOR_TEST: Boolean by lazySetting("PLAY_AUTH_VERIFY_RESTORE_FOR_TEST", false)

    @JvmStatic
    val PROGRESS_CLEAR_OLD_MSG_BEFORE_NEW_MSG: Boolean by lazySetting("PROGRESS_CLEAR_OLD_MSG_BEFORE_NEW_MSG", false)

    @JvmStatic
    val SC_CATEGORY_UPDATE_ENABLE: Boolean by lazySetting("SC_CATEGORY_UPDATE_ENABLE", false)

    @JvmStatic
    val SC_PRELOAD_SYNC_MEDIA_LIST_ENABLE: Boolean by lazySetting("SC_PRELOAD_SYNC_MEDIA_LIST_ENABLE", false)

    @JvmStatic
    val SIM_PLAYER_ASYNC_MODE: Boolean by lazySetting("SIM_PLAYER_ASYNC_MODE", false)

    @JvmStatic
    val SIM_PLAYER_ASYNC_MODE_ONLY_FOR_COLD_BOOT: Boolean by lazySetting("SIM_PLAYER_ASYNC_MODE_ONLY_FOR_COLD_BOOT", false)

    @JvmStatic
    val SIM_PLAYER_ASYNC_MODE_SCENE: Int by lazySetting("SIM_PLAYER_ASYNC_MODE_SCENE", 0)

    @JvmStatic
    val SR_TEXTURE_DYNAMIC_CONTROL: Boolean by lazySetting("SR_TEXTURE_DYNAMIC_CONTROL", false)

    @JvmStatic
    val USE_540P_FOR_LOW_DEVICE: Boolean by lazySetting("USE_540P_FOR_LOW_DEVICE", false)

    @JvmStatic
    val VIDEO_ERROR_REPORT_OPT: Int by lazySetting("VIDEO_ERROR_REPORT_OPT", 0)

    /**
     * A Boolean property whose name does not start with is gets a get prefix for Java, here
     * getAddReportRepeatSessionEventFlag().
     */
    @JvmStatic
    val addReportRepeatSessionEventFlag: Boolean by lazySetting("addReportRepeatSessionEventFlag", false)

    @JvmStatic
    val addSaveTag: Boolean by lazySetting("addSaveTag", false)

    @JvmStatic
    val algoConfigSmartServicePackageUrl: String by lazySetting("algoConfigSmartServicePackageUrl", "")

    @JvmStatic
    val audioEffectConfigJson: String by lazySetting("audioEffectConfigJson", "")

    /**
     * Declared Float, so the default is written 0f. Its release-time counterpart below uses a
     * separate key.
     */
    @JvmStatic
    val audioEffectLookAheadTime: Float by lazySetting("audioEffectLookAheadTime", 0f)

    @JvmStatic
    val audioEffectReleaseTime: Float by lazySetting("audioEffectReleaseTime", 0f)

    @JvmStatic
    val audioEffectStrategyType: Int by lazySetting("audioEffectStrategyType", 0)

    @JvmStatic
    val audioEffectType: Int by lazySetting("audioEffectType", 0)

    @JvmStatic
    val audioEffectTypeNew: Int by lazySetting("audioEffectTypeNew", 0)

    @JvmStatic
    val bandwidthFactorCacheConfig: Int by lazySetting("bandwidthFactorCacheConfig", 0)

    @JvmStatic
    val bindCpuCoreConfig: Int by lazySetting("bindCpuCoreConfig", 0)

    @JvmStatic
    val bitrateCurveAdjustMode: Int by lazySetting("bitrateCurveAdjustMode", 0)

    @JvmStatic
    val bitratePortraitType: String by lazySetting("bitratePortraitType", "")

    @JvmStatic
    val bmfSrBackend: Int by lazySetting("bmfSrBackend", 0)

    @JvmStatic
    val bmfSrPoolSize: Int by lazySetting("bmfSrPoolSize", 0)

    @JvmStatic
    val bmfSrScaleType: Int by lazySetting("bmfSrScaleType", 0)

    @JvmStatic
    val callbackOpt: Int by lazySetting("callbackOpt", 0)

    /** Landscape videos play without super resolution. */
    @JvmStatic
    val closeHorizontalSr: Boolean by lazySetting("closeHorizontalSr", false)

    /**
     * An Int count defaulting to 0. Nothing here bounds it, so callers see whatever number the
     * host stored.
     */
    @JvmStatic
    val closeSrForFirstNVideos: Int by lazySetting("closeSrForFirstNVideos", 0)

    @JvmStatic
    val commonJsonString: String by lazySetting("commonJsonString", "")

    @JvmStatic
    val configBmfWithBundle: Boolean by lazySetting("configBmfWithBundle", false)

    /**
     * A constructed default, and customProtectCacheDirExp below has its own, so neither is ever
     * null.
     */
    @JvmStatic
    val customCacheDirConfigExp: CustomCacheDirConfigExp by lazySetting("customCacheDirConfigExp", CustomCacheDirConfigExp())

    @JvmStatic
    val customProtectCacheDirExp: CustomProtectCacheDirExp by lazySetting("customProtectCacheDirExp", CustomProtectCacheDirExp())

    @JvmStatic
    val dashAbrClose1080Sr: Boolean by lazySetting("dashAbrClose1080Sr", false)

    @JvmStatic
    val dashAudioInfoIdFix: Boolean by lazySetting("dashAudioInfoIdFix", false)

    /**
     * Nullable with a null default, unlike most object settings in this file; callers must check
     * for null.
     */
    @JvmStatic
    val dashAutoBitrateSet: DashAutoBitrateSet? by lazySetting("dashAutoBitrateSet", null)

    @JvmStatic
    val dashBitrateCompareMode: Int by lazySetting("dashBitrateCompareMode", 0)

    @JvmStatic
    val dashBitrateSwitchThreshold: Int by lazySetting("dashBitrateSwitchThreshold", 0)

    @JvmStatic
    val dashFindCurve: Boolean by lazySetting("dashFindCurve", false)

    @JvmStatic
    val dashPreloadVideoCachePathOpt: Boolean by lazySetting("dashPreloadVideoCachePathOpt", false)

    @JvmStatic
    val dashSelectAsMp4UseDashCurve: Boolean by lazySetting("dashSelectAsMp4UseDashCurve", false)

    @JvmStatic
    val dashTransformationUseOld: Boolean by lazySetting("dashTransformationUseOld", false)

    @JvmStatic
    val delayInitSr: Boolean by lazySetting("delayInitSr", false)

    @JvmStatic
    val deviceAudioPlayAbility: Int by lazySetting("deviceAudioPlayAbility", 0)

    @JvmStatic
    val disableDashBitrateFilter: Boolean by lazySetting("disableDashBitrateFilter", false)

    @JvmStatic
    val disableDashLowBitrateSr: Boolean by lazySetting("disableDashLowBitrateSr", false)

    @JvmStatic
    val disableDuplicateConfig: Int by lazySetting("disableDuplicateConfig", 0)

    @JvmStatic
    val disableRedundantMonitor: Boolean by lazySetting("disableRedundantMonitor", false)

    @JvmStatic
    val doNotDownVolumeOnAudioFocusLossBySelfCompete: Boolean by lazySetting("doNotDownVolumeOnAudioFocusLossBySelfCompete", false)

    @JvmStatic
    val downLoadIOAlgoTimeLabel: String by lazySetting("downLoadIOAlgoTimeLabel", "")

    @JvmStatic
    val downVolumeOnAudioFocusLoss: Boolean by lazySetting("downVolumeOnAudioFocusLoss", false)

    @JvmStatic
    val downVolumePercentOnAudioFocusLoss: Float by lazySetting("downVolumePercentOnAudioFocusLoss", 0f)

    @JvmStatic
    val downloadIOAlgoConfigString: String by lazySetting("downloadIOAlgoConfigString", "")

    @JvmStatic
    val dummyPerfOptLevel: Int by lazySetting("dummyPerfOptLevel", 0)

    /**
     * A non-null default instance, built at object initialisation rather than at first read.
     */
    @JvmStatic
    val dynamicPreloadConfig: DynamicPreloadConfig by lazySetting("dynamicPreloadConfig", DynamicPreloadConfig())

    @JvmStatic
    val enableAddSpeedInfoIntoPlayEnd: Boolean by lazySetting("enableAddSpeedInfoIntoPlayEnd", false)

    @JvmStatic
    val enableAlgoConfigCommonString: Boolean by lazySetting("enableAlgoConfigCommonString", false)

    @JvmStatic
    val enableAlgoConfigPlayLoadString: Boolean by lazySetting("enableAlgoConfigPlayLoadString", false)

    @JvmStatic
    val enableAntiLostWriteLast: Boolean by lazySetting("enableAntiLostWriteLast", false)

    /**
     * An Int rather than a Boolean, so Java reads it through getEnableBmfDirectInvoke() as an int,
     * with a default of 0.
     */
    @JvmStatic
    val enableBmfDirectInvoke: Int by lazySetting("enableBmfDirectInvoke", 0)

    @JvmStatic
    val enableBmfInApp: Int by lazySetting("enableBmfInApp", 0)

    @JvmStatic
    val enableBmfMultiSharpenSr: Boolean by lazySetting("enableBmfMultiSharpenSr", false)

    @JvmStatic
    val enableBmfMultiSharpenSrRandom: Boolean by lazySetting("enableBmfMultiSharpenSrRandom", false)

    @JvmStatic
    val enableDashBitrateSelectExceptAudio: Boolean by lazySetting("enableDashBitrateSelectExceptAudio", false)

    @JvmStatic
    val enableDummySurfaceReuse: Boolean by lazySetting("enableDummySurfaceReuse", false)

    @JvmStatic
    val enableDynamicStartingWaterLevel: Boolean by lazySetting("enableDynamicStartingWaterLevel", false)

    @JvmStatic
    val enableEventsConverge: Boolean by lazySetting("enableEventsConverge", false)

    @JvmStatic
    val enableFixDashHitBitrate: Boolean by lazySetting("enableFixDashHitBitrate", false)

    @JvmStatic
    val enableFixHitBitrate: Boolean by lazySetting("enableFixHitBitrate", false)

    @JvmStatic
    val enableForceNotReusePlayerSession: Boolean by lazySetting("enableForceNotReusePlayerSession", false)

    @JvmStatic
    val enableHdrInSimPlayer: Boolean by lazySetting("enableHdrInSimPlayer", false)

    @JvmStatic
    val enableIOManager: Int by lazySetting("enableIOManager", 0)

    @JvmStatic
    val enableMergeSamePlaySessionEvents: Boolean by lazySetting("enableMergeSamePlaySessionEvents", false)

    @JvmStatic
    val enableNativeSelectSDK: Boolean by lazySetting("enableNativeSelectSDK", false)

    @JvmStatic
    val enableNativeSelectSDKFindCache: Boolean by lazySetting("enableNativeSelectSDKFindCache", false)

    @JvmStatic
    val enableNetworkQualityDetect: Boolean by lazySetting("enableNetworkQualityDetect", false)

    @JvmStatic
    val enableOnePlayPlaySessionEventsReportOptimize: Boolean by lazySetting("enableOnePlayPlaySessionEventsReportOptimize", false)

    @JvmStatic
    val enablePlayerInstanceMonitor: Boolean by lazySetting("enablePlayerInstanceMonitor", false)

    @JvmStatic
    val enablePreRenderInfoMoc: Boolean by lazySetting("enablePreRenderInfoMoc", false)

    @JvmStatic
    val enableSaveWhenActivityStopped: Boolean by lazySetting("enableSaveWhenActivityStopped", false)

    @JvmStatic
    val enableSetDeviceScore: Boolean by lazySetting("enableSetDeviceScore", false)

    @JvmStatic
    val enableSourceIdEmptyFix: Boolean by lazySetting("enableSourceIdEmptyFix", false)

    @JvmStatic
    val enableSrResultKeepForSameVideo: Int by lazySetting("enableSrResultKeepForSameVideo", 0)

    @JvmStatic
    val enableSrStrategyModel2: Boolean by lazySetting("enableSrStrategyModel2", false)

    @JvmStatic
    val enableUseNewGetCacheMethod: Boolean by lazySetting("enableUseNewGetCacheMethod", false)

    @JvmStatic
    val enableVideoUrlHookOpt: Boolean by lazySetting("enableVideoUrlHookOpt", false)

    /**
     * Nullable with a null default, so readers must handle null until the host stores this config.
     */
    @JvmStatic
    val extCacheRootPathConfigExp: ExtCacheRootPathConfigExp? by lazySetting("extCacheRootPathConfigExp", null)

    @JvmStatic
    val filterNoHdrBitratesForTest: Boolean by lazySetting("filterNoHdrBitratesForTest", false)

    @JvmStatic
    val fixDashMultiQuality: Boolean by lazySetting("fixDashMultiQuality", false)

    @JvmStatic
    val forceCloseEffect: Boolean by lazySetting("forceCloseEffect", false)

    @JvmStatic
    val forceCloseTr: Boolean by lazySetting("forceCloseTr", false)

    /**
     * Declared Double, so the default is written 0.0. It is read independently of
     * openInternetSpeedFilterSwitch, which has its own key.
     */
    @JvmStatic
    val internetSpeedFilterMinValue: Double by lazySetting("internetSpeedFilterMinValue", 0.0)

    /**
     * A Boolean property named with is keeps that name as its Java getter,
     * isConsiderHeaderForPreload(), with no get prefix.
     */
    @JvmStatic
    val isConsiderHeaderForPreload: Boolean by lazySetting("isConsiderHeaderForPreload", false)

    @JvmStatic
    val isEnablePlayerAlogStringAppendOpt: Boolean by lazySetting("isEnablePlayerAlogStringAppendOpt", false)

    @JvmStatic
    val isEnableProcessUrlAddParams: Boolean by lazySetting("isEnableProcessUrlAddParams", false)

    @JvmStatic
    val isFilterLVideoResolutions: Boolean by lazySetting("isFilterLVideoResolutions", false)

    @JvmStatic
    val isGetRequestHeaderByNewWay: Boolean by lazySetting("isGetRequestHeaderByNewWay", false)

    @JvmStatic
    val isSimplifyFirstVideoSelect: Boolean by lazySetting("isSimplifyFirstVideoSelect", false)

    @JvmStatic
    val isUseQuickQueryCache: Boolean by lazySetting("isUseQuickQueryCache", false)

    @JvmStatic
    val isUseTryLockForCacheInfo: Boolean by lazySetting("isUseTryLockForCacheInfo", false)

    @JvmStatic
    val maxMp4HeaderSize: Int by lazySetting("maxMp4HeaderSize", 0)

    @JvmStatic
    val mdlCachePathUseSdcard: Boolean by lazySetting("mdlCachePathUseSdcard", false)

    @JvmStatic
    val minNoStopEventCheckSize: Int by lazySetting("minNoStopEventCheckSize", 0)

    @JvmStatic
    val minProgressInterval: Int by lazySetting("minProgressInterval", 0)

    @JvmStatic
    val minReportPlaySession: Int by lazySetting("minReportPlaySession", 0)

    @JvmStatic
    val moveSceneOpt: Boolean by lazySetting("moveSceneOpt", false)

    @JvmStatic
    val mp4HeaderEstParam: Int by lazySetting("mp4HeaderEstParam", 0)

    @JvmStatic
    val nativeBitrateSelectExtraConfig: String by lazySetting("nativeBitrateSelectExtraConfig", "")

    /**
     * Double, with a default of 0.0, like nativeSpeedComparePrecision; the two use separate keys.
     */
    @JvmStatic
    val nativeFactorComparePrecision: Double by lazySetting("nativeFactorComparePrecision", 0.0)

    @JvmStatic
    val nativeFindCacheCompare: Boolean by lazySetting("nativeFindCacheCompare", false)

    @JvmStatic
    val nativeProcessCompare: Boolean by lazySetting("nativeProcessCompare", false)

    @JvmStatic
    val nativeResultCompare: Boolean by lazySetting("nativeResultCompare", false)

    @JvmStatic
    val nativeSelectUseFindCurve: Boolean by lazySetting("nativeSelectUseFindCurve", false)

    @JvmStatic
    val nativeSelectUseListCache: Boolean by lazySetting("nativeSelectUseListCache", false)

    @JvmStatic
    val nativeSizeMethod: Int by lazySetting("nativeSizeMethod", 0)

    @JvmStatic
    val nativeSpeedComparePrecision: Double by lazySetting("nativeSpeedComparePrecision", 0.0)

    @JvmStatic
    val nativeTransferQuality: Boolean by lazySetting("nativeTransferQuality", false)

    @JvmStatic
    val needSendPlaySessionEventsWhenSessionEmpty: Boolean by lazySetting("needSendPlaySessionEventsWhenSessionEmpty", false)

    @JvmStatic
    val onePlayMergeFileMapBufferSize: Int by lazySetting("onePlayMergeFileMapBufferSize", 0)

    @JvmStatic
    val openInternetSpeedFilterSwitch: Boolean by lazySetting("openInternetSpeedFilterSwitch", false)

    @JvmStatic
    val openSrForAllScene: Boolean by lazySetting("openSrForAllScene", false)

    @JvmStatic
    val playBufferAlgoConfigString: String by lazySetting("playBufferAlgoConfigString", "")

    @JvmStatic
    val playLoadAlgoTimeLabel: String by lazySetting("playLoadAlgoTimeLabel", "")

    @JvmStatic
    val playLoadJsonString: String by lazySetting("playLoadJsonString", "")

    @JvmStatic
    val playRangeAlgoConfigString: String by lazySetting("playRangeAlgoConfigString", "")

    @JvmStatic
    val playerOptionTrEnableFrameCallbackInRenderThread: Int by lazySetting("playerOptionTrEnableFrameCallbackInRenderThread", 0)

    /**
     * Nullable with a null default; readers get null until the host sets it.
     */
    @JvmStatic
    val playerPowerThermalConfig: PlayerPowerThermalConfig? by lazySetting("playerPowerThermalConfig", null)

    @JvmStatic
    val preloadAlgoConfigString: String by lazySetting("preloadAlgoConfigString", "")

    @JvmStatic
    val preloadAlgoTimeLabel: String by lazySetting("preloadAlgoTimeLabel", "")

    @JvmStatic
    val rangeAlgoTimeLabel: String by lazySetting("rangeAlgoTimeLabel", "")

    @JvmStatic
    val removeRedundantParameters: Boolean by lazySetting("removeRedundantParameters", false)

    @JvmStatic
    val reportLastOneplay: Boolean by lazySetting("reportLastOneplay", false)

    @JvmStatic
    val saveKVForVod: Boolean by lazySetting("saveKVForVod", false)

    @JvmStatic
    val selectGaussianBlurControlNum: Int by lazySetting("selectGaussianBlurControlNum", 0)

    @JvmStatic
    val selectGaussianBlurDisableOpt: Boolean by lazySetting("selectGaussianBlurDisableOpt", false)

    @JvmStatic
    val selectGaussianBlurTexLength: Int by lazySetting("selectGaussianBlurTexLength", 0)

    @JvmStatic
    val shouldLoadMDLV2: Boolean by lazySetting("shouldLoadMDLV2", false)

    @JvmStatic
    val shouldUsePlaySessionIdV2: Boolean by lazySetting("shouldUsePlaySessionIdV2", false)

    @JvmStatic
    val srCheckSurfaceSize: Int by lazySetting("srCheckSurfaceSize", 0)

    /**
     * Float, with a default of 0f, read independently of the Int srCheckSurfaceSize above.
     */
    @JvmStatic
    val srCheckSurfaceSizeRatio: Float by lazySetting("srCheckSurfaceSizeRatio", 0f)

    @JvmStatic
    val srCheckWithQualityScore: Float by lazySetting("srCheckWithQualityScore", 0f)

    @JvmStatic
    val srPredictMode: Int by lazySetting("srPredictMode", 0)

    /**
     * Nullable with a null default, so readers must handle null.
     */
    @JvmStatic
    val srReverseConfig: SrReverseConfig? by lazySetting("srReverseConfig", null)

    @JvmStatic
    val srSharpenAllowFallback: Boolean by lazySetting("srSharpenAllowFallback", false)

    @JvmStatic
    val srSharpenDownloadModelConfigAccessKey: String by lazySetting("srSharpenDownloadModelConfigAccessKey", "")

    @JvmStatic
    val srSharpenDownloadModelConfigHost: String by lazySetting("srSharpenDownloadModelConfigHost", "")

    @JvmStatic
    val srSharpenDownloadModelConfigSource: Int by lazySetting("srSharpenDownloadModelConfigSource", 0)

    @JvmStatic
    val startProgressDelay: Boolean by lazySetting("startProgressDelay", false)

    /**
     * Declared Long with a 0L default, under its own key, separate from the
     * isUseTryLockForCacheInfo flag.
     */
    @JvmStatic
    val tryLockTimeoutForCacheInfo: Long by lazySetting("tryLockTimeoutForCacheInfo", 0L)

    @JvmStatic
    val useDefaultCodecTypeWhenSelect: Boolean by lazySetting("useDefaultCodecTypeWhenSelect", false)

    /**
     * A non-null default instance, built when this object is initialised.
     */
    @JvmStatic
    val videoCacheSize: VideoMainCacheFileSize by lazySetting("videoCacheSize", VideoMainCacheFileSize())

    /**
     * The last setting. Like every public one here, Java reads it through a static getter,
     * getVideoPreloadSize(), and its default is 0.
     */
    @JvmStatic
    val videoPreloadSize: Int by lazySetting("videoPreloadSize", 0)
}
