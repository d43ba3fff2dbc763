/*
 * Decides, for each video, whether super resolution (SR) may open. When a bitrate curve is
 * configured, it may also pick a different playback track so SR can run on it. createPlayerParams
 * runs the fixed media checks in computeSrDecision, then decideSrForVideo, which combines a remote
 * predictor, play limits (texture window, first N videos, battery) and a rolling SR success ratio.
 * createPlayer runs the same decision, then chooses a track by curve mode 0 or 2. Stop events from
 * a lazily registered UI listener are queued and folded into the rolling ratios only when
 * checkPlayLimits or the kept-decision shortcut drains the queue. Per-video results live in
 * bounded LRU maps, and mOpenSR carries 100 for "may open" or another code as the refusal reason.
 */
package com.ss.android.ugc.aweme.simkit.impl.factory

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.TextUtils
import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.google.gson.internal.LinkedTreeMap
import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener
import com.ss.android.ugc.aweme.player.sdk.model.IVideoModel2
import com.ss.android.ugc.aweme.player.sdk.settings.SettingsRegistry
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.SimKitService
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory
import com.ss.android.ugc.aweme.simkit.api.PlayerParams
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.QualityScore
import com.ss.android.ugc.aweme.simkit.model.config.BitrateConfig
import com.ss.android.ugc.aweme.video.simplayer.ISimPlayerService
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.model.PlayerMediaInfo
import com.ss.android.ugc.playerkit.model.VideoMetaInfo
import com.ss.android.ugc.playerkit.session.SessionManager
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack
import com.ss.android.ugc.playerkit.e.ResolutionGate
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer
import com.ss.ugc.smart.strategy.api.Attrs
import com.ss.ugc.smart.strategy.api.CommandHandler
import com.ss.ugc.smart.strategy.api.ShadowRoundRectDrawable
import com.ss.ugc.smart.strategy.api.StrategyEngine
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * One instance holds all rolling statistics and LRU maps, so each decision depends on the history
 * of videos this factory has already seen.
 */
class SuperResolutionStrategy : PlayerFactory {
    companion object {
        /**
         * 统计参考的最近视频数量上限
         */
        private const val REFER_VIDEO_COUNT = 10
        /**
         * Capacity of srResultMap and srViewMap: inserting a 101st entry evicts the oldest one.
         */
        private const val CLEAR_SR_PVIEW_COND = 100
        /**
         * Capacity of openSrIdMap: inserting a 201st entry evicts the oldest one.
         */
        private const val CLEAR_SR_FAIL_COND = 200

        private val logTag = "SrStrategyV2"

        /**
         * Sends the message both to ButterflyLogger, under the tag with "->hook" appended, and to
         * logcat; callers ignore the returned Log.e value.
         */
        private fun logError(tag: String, msg: String): Int {
            ButterflyLogger.error("$tag->hook", msg)
            return Log.e(tag, msg)
        }
    }

    /**
     * Snapshot of one onPlayStop event. updatePendingPlayTimes reads only awemeId, isSr and
     * srFailReason; duration is carried along and shown only through toString in debug logs.
     */
    private class PendingPlayTimeMsg(val awemeId: String?, val isSr: Boolean, val duration: Long, val srFailReason: Int) {
        override fun toString(): String {
            return "awemeId $awemeId isSr $isSr duration $duration srFailReason $srFailReason"
        }
    }

    /**
     * Share of true isSr outcomes in recentSrResults. It starts at 0, so before any history
     * exists, any positive adjusted percent in updatePlayTime opens SR.
     */
    @Volatile
    private var srPercent = 0.0f

    /**
     * Battery level as a 0..1 fraction. It is 0.2 until the first reading, then refreshed at most
     * every five minutes by updateBatteryPct.
     */
    @Volatile
    private var batteryPercent: Double = 0.2

    /**
     * Wall-clock time in ms of the last battery poll. The initial 0 makes the first
     * onPlayCompleted poll at once.
     */
    @Volatile
    private var lastBatteryTime = 0L

    /**
     * Number of stop events enqueued. It gates both closeSrForFirstNVideos in checkPlayLimits and
     * srBitrateCurveMinPlayCount in curve mode 2.
     */
    @Volatile
    private var srVideoCount = 0

    /**
     * Fraction of true entries among recentKeepResults. checkLowerBitrateRatio compares it with
     * lowerBitrateSrRatio, and it starts at 0.
     */
    @Volatile
    private var lowerBitrateRatio = 0.0f

    /**
     * Sliding window of at most 10 isSr outcomes, guarded by srResultLock; when the window is
     * full, the oldest outcome is removed first.
     */
    private val recentSrResults = LinkedList<Boolean>()
    private val srResultLock = Object()

    /**
     * Sliding window of at most 10 srResultMap values for stopped videos, guarded by
     * keepResultLock and used to derive lowerBitrateRatio.
     */
    private val recentKeepResults = LinkedList<Boolean>()

    private val keepResultLock = Object()

    /**
     * Timestamp in ms. While it is positive and within the configured interval, checkPlayLimits
     * refuses with 19; once the interval has passed, checkPlayLimits resets it to 0.
     */
    @Volatile
    private var textureReleaseTime = 0L

    /**
     * Reading listenerRegistered runs its lazy initializer, so the first call registers the UI
     * listener when curveConfig exists. The value is always true, so this gate's only effect is
     * that one-time registration.
     */
    private fun isSrEnabled(): Boolean {
        return listenerRegistered
    }

    /**
     * Returns 1 without config, 19 inside the texture window, 16 for the first N videos, 6 on low
     * battery, and 100 otherwise. The pending stop queue is drained only on the path past the
     * texture window.
     */
    private fun checkPlayLimits(awemeId: String?): Int {
        if (curveConfig == null) {
            return 1
        }
        // The configured interval is multiplied by 1000, so it is treated as seconds. Example:
        // interval 5 and a release 3000 ms ago gives 3000 < 5000, so the result is 19.
        if (textureReleaseTime > 0L && System.currentTimeMillis() - textureReleaseTime < BitrateConfig.getTextureReleaseInterval(curveConfig) * 1000) {
            Log.d(logTag, "release texture render awemeId $awemeId !")
            return 19
        } else {
            textureReleaseTime = 0L
            // Draining before the remaining checks means srPercent and lowerBitrateRatio include
            // every stop queued so far before decideSrByRatio reads srPercent.
            updatePendingPlayTimes()
            val closeSrForFirstNVideos = PlayerSettingCenter.closeSrForFirstNVideos
            // srVideoCount counts queued stops, so with N = 3, decisions made while the count is
            // 0, 1 or 2 return 16.
            if (closeSrForFirstNVideos > 0 && srVideoCount < closeSrForFirstNVideos) {
                Log.d(logTag, "closeSrForFirstNVideos $closeSrForFirstNVideos!")
                return 16
            } else if (batteryPercent < curveConfig!!.getBatteryThreshold()) {
                Log.d(logTag, "battery lower batteryPct $batteryPercent threshold ${curveConfig!!.getBatteryThreshold()} !")
                return 6
            }
        }
        return 100
    }

    /**
     * Polls the lock-free queue until it is empty. A message whose id has a value in srResultMap
     * feeds only the keep window. Otherwise, if the id has any entry in openSrIdMap and the reason
     * is not -7892, it feeds the SR success window.
     */
    private fun updatePendingPlayTimes() {
        var pendingPlayTimeMsg: PendingPlayTimeMsg?
        while (pendingPlayTimes.poll().also { pendingPlayTimeMsg = it } != null) {
            val awemeId = pendingPlayTimeMsg!!.awemeId
            // Checking srResultMap first means a video decided by the curve path never also counts
            // toward srPercent, because of the continue below.
            if (srResultMap.containsKey(awemeId)) {
                val keepResult = srResultMap.get(awemeId)
                if (keepResult != null) {
                    synchronized(keepResultLock) {
                        // Example: a window of [true, true, false] gives keep 2 and lowerBitrate
                        // 1, so lowerBitrateRatio = 2/3 ≈ 0.67.
                        recentKeepResults.offer(keepResult)
                        if (recentKeepResults.size > REFER_VIDEO_COUNT) {
                            recentKeepResults.removeFirst()
                        }
                        var keep = 0
                        var lowerBitrate = 0
                        for (item in recentKeepResults) {
                            if (item) {
                                keep++
                            } else {
                                lowerBitrate++
                            }
                        }
                        val totalCnt = keep + lowerBitrate
                        if (totalCnt > 0) {
                            lowerBitrateRatio = keep * 1.0f / totalCnt
                        }
                    }
                    continue
                }
            }
            // containsKey is used, so ids stored as false (refused with code 8) still count as
            // failures, while ids with no decision entry are only logged.
            if (!openSrIdMap.containsKey(pendingPlayTimeMsg!!.awemeId)) {
                Log.d(logTag, "updatePlayTime pendingPlayTimeMsg $pendingPlayTimeMsg openSrIdSet not contains")
            } else if (pendingPlayTimeMsg!!.srFailReason != -7892) {
                synchronized(srResultLock) {
                    // Example: a full window of 10 with 7 true gives srPercent 0.7; the 11th offer
                    // evicts the oldest outcome before the counts are recomputed.
                    recentSrResults.offer(pendingPlayTimeMsg!!.isSr)
                    if (recentSrResults.size > REFER_VIDEO_COUNT) {
                        recentSrResults.removeFirst()
                    }
                    var successCnt = 0
                    var failCnt = 0
                    for (item in recentSrResults) {
                        if (item) {
                            successCnt++
                        } else {
                            failCnt++
                        }
                    }
                    val totalCnt = successCnt + failCnt
                    if (totalCnt > 0) {
                        srPercent = successCnt * 1.0f / totalCnt
                    }
                    Log.d(logTag, "updatePlayTime pendingPlayTimeMsg $pendingPlayTimeMsg referSrCnt ${recentSrResults} currentPercent $srPercent")
                }
            } else {
                Log.d(logTag, "updatePlayTime pendingPlayTimeMsg $pendingPlayTimeMsg fps > 31")
            }
        }
    }

    /**
     * Nothing is queued or counted without config. Otherwise every stop with a non-empty id is
     * counted, whether or not a decision was recorded for it.
     */
    private fun enqueuePlayStop(awemeId: String?, isSr: Boolean, duration: Long, srFailReason: Int) {
        if (curveConfig == null) {
            return
        }
        pendingPlayTimes.add(PendingPlayTimeMsg(awemeId, isSr, duration, srFailReason))
        srVideoCount++
    }

    /**
     * Called on play completion. It polls the battery only when at least 300000 ms (five minutes)
     * have passed since the last poll.
     */
    private fun updateBatteryPct() {
        if (curveConfig == null) {
            return
        }
        val curTime = System.currentTimeMillis()
        if (curTime - lastBatteryTime >= 5 * 60000) {
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // the last sticky intent without subscribing to later updates.
            val res = registerReceiverSafely(SimApiCommon.getApplication(), null, ifilter)
            // Level divided by scale, as a double. Example: level 45 and scale 100 give 0.45.
            val p = res?.let {
                it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toDouble() / it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            }
            if (p != null) {
                batteryPercent = (p)
            }
            // The timestamp advances even when no intent came back, so a failed read is not
            // retried for another five minutes.
            lastBatteryTime = System.currentTimeMillis()
            Log.d(logTag, "updateCurrentBatteryPct batteryPct $batteryPercent lastTimeGetBattery $lastBatteryTime")
        }
    }

    /**
     * Returns 1 without config and 100 when the configured ratio is at least 1. Otherwise it
     * returns 100 only if lowerBitrateRatio is below the configured ratio. Example: configured 0.5
     * and current 0.6 return 25.
     */
    private fun checkLowerBitrateRatio(): Int {
        if (curveConfig == null) {
            return 1
        }
        val lowerBitrateOpenRatio = curveConfig!!.lowerBitrateSrRatio
        if (lowerBitrateOpenRatio >= 1) {
            Log.d(logTag, "lower bitrate sr for all!")
        } else if (lowerBitrateRatio < lowerBitrateOpenRatio) {
            Log.d(logTag, "lower bitrate sr ratio $lowerBitrateRatio < $lowerBitrateOpenRatio open sr!")
        } else {
            Log.d(logTag, "lower bitrate sr ratio $lowerBitrateRatio > $lowerBitrateOpenRatio close sr awemeId")
            return 25
        }
        return 100
    }

    /**
     * Compares srPercent with the configured percent scaled by the adjuster ratio. Example: 0.6 ×
     * 1.2 = 0.72, so srPercent 0.7 returns 100 and 0.8 returns 8; an adjusted value of at least 1
     * always returns 100.
     */
    private fun updatePlayTime(): Int {
        // curveConfig is dereferenced with !!. This is reached only after checkPlayLimits returned
        // 100, which requires a non-null config.
        val decisionPercent = curveConfig!!.getSrPercent()
        val decisionPct = decisionPercent * ISimPlayerService.get().getSrRatioAdjuster()!!.getRatio()
        Log.d("PlayerPT", "sr percent before adjust ${curveConfig!!.getSrPercent()} after $decisionPct")
        if (decisionPct >= 1) {
            Log.d(logTag, "sr for all!")
            return 100
        } else if (srPercent < decisionPct) {
            Log.d(logTag, "sr ratio $srPercent < $decisionPct open sr!")
            return 100
        } else {
            Log.d(logTag, "sr ratio $srPercent > $decisionPct close sr awemeId")
            return 8
        }
    }

    /**
     * Resolved once, on first access. If the config is null at that moment, the null is cached and
     * every gate keeps treating SR as unconfigured for this instance.
     */
    private val curveConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SimKitService.getInstance().config?.commonConfig?.srConfigV2
    }

    /**
     * Order matters: a kept open flag short-circuits everything. Next, predictor mode 1 returns
     * its code unless that code is 23. Then come play limits, and finally the ratio or force
     * check.
     */
    private fun decideSrForVideo(awemeId: String?): Int {
        if (PlayerSettingCenter.enableSrResultKeepForSameVideo == 1 && awemeId != null) {
            if (openSrIdMap[awemeId] == true) {
                // The queue is drained even on the shortcut, so the rolling ratios stay current
                // for repeat plays.
                updatePendingPlayTimes()
                return 100
            }
        }
        if (PlayerSettingCenter.srPredictMode == 1 && SettingsRegistry.getSmartServiceProvider() != null) {
            if (SettingsRegistry.getSmartServiceProvider().getSrPredictor() != null) {
                val predictor = SettingsRegistry.getSmartServiceProvider().getSrPredictor()
                // Any predictor code other than 23 is returned directly, including 100; 23 falls
                // through to the local checks.
                val srFailCode = predictor.getInt(awemeId)
                Log.d(logTag, "sr predict by smartService $srFailCode awemeId $awemeId config ${SimKitEntry.getInstance().config} predictor $predictor")
                if (srFailCode != 23) {
                    return srFailCode
                }
            }
        }
        val srFailCode = checkPlayLimits(awemeId)
        if (srFailCode != 100) {
            return srFailCode
        }
        return decideSrByRatio(awemeId)
    }

    /**
     * Ids matched by srForceFilter skip the ratio check and are recorded as open. That makes later
     * decisions take the kept-flag shortcut and counts their stops in the SR window.
     */
    private fun decideSrByRatio(awemeId: String?): Int {
        if (BitrateConfig.isForceSrEnabled(curveConfig)) {
            val filter = SimKitEntry.getInstance().config.commonConfig.srForceFilter
            if (filter != null && filter.shouldFilterUrl(awemeId)) {
                Log.d(logTag, "force sr $awemeId !")
                openSrIdMap[awemeId!!] = true
                return 100
            }
        }
        return updatePlayTime()
    }

    /**
     * The default LinkedHashMap constructor keeps insertion order, so reads do not refresh an
     * entry; the earliest inserted key is evicted once the size exceeds 200.
     */
    private class LruFlagMapLarge : LinkedHashMap<String, Boolean>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean {
            return size > CLEAR_SR_FAIL_COND
        }
    }

    /**
     * Same insertion-order eviction as LruFlagMapLarge, with a limit of 100 entries.
     */
    private class LruFlagMap : LinkedHashMap<String, Boolean>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean {
            return size > CLEAR_SR_PVIEW_COND
        }
    }

    /**
     * Evicted players are only dropped from this map; nothing here releases them.
     */
    private class LruViewMap : LinkedHashMap<String, VideoPlayer>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, VideoPlayer>?): Boolean {
            return size > CLEAR_SR_PVIEW_COND
        }
    }

    /**
     * Filled by onPlayStop and drained by updatePendingPlayTimes on the decision path.
     */
    private val pendingPlayTimes = ConcurrentLinkedQueue<PendingPlayTimeMsg>()
    /**
     * True when a decision returned 100, false when it returned 8. Other codes leave any earlier
     * entry unchanged. The synchronized wrapper makes single operations atomic.
     */
    private val openSrIdMap: MutableMap<String, Boolean> = Collections.synchronizedMap(LruFlagMapLarge())
    /**
     * Whether the curve path in createPlayer used SR for a video. It is set to false as soon as
     * the early gates pass and overwritten with useSr on success.
     */
    private val srResultMap: MutableMap<String, Boolean> = Collections.synchronizedMap(LruFlagMap())
    /**
     * The player returned by createPlayer for each video, reused on repeat plays when keeping
     * results for the same video is enabled.
     */
    private val srViewMap: MutableMap<String, VideoPlayer> = Collections.synchronizedMap(LruViewMap())

    /**
     * Default lazy is synchronized, so the listener is registered at most once, and only if
     * curveConfig was non-null at first access.
     */
    private val listenerRegistered by lazy {
        if (curveConfig != null) {
            SimKitEntry.getInstance().setUIPlayListener(object : OnUIPlayListener {

                // Empty ids are ignored. Otherwise the SR outcome and reason are read from
                // errorInfo and queued for the next drain.
                override fun onPlayStop(awemeId: String, errorInfo: JSONObject?, mediaInfo: PlayerMediaInfo?) {
                    if (TextUtils.isEmpty(awemeId)) {
                        return
                    }
                    // A missing errorInfo gives isSr false and reason -1; a missing mediaInfo
                    // gives duration 0.
                    val isSr = errorInfo?.optBoolean("is_super_resolution", false) ?: false
                    val duration = mediaInfo?.getDuration() ?: 0L
                    val srFailReason = errorInfo?.optInt("sr_fail_reason", -1) ?: -1
                    enqueuePlayStop(awemeId, isSr, duration, srFailReason)
                }

                // Battery polling is tied to completions, so it happens only while videos keep
                // finishing.
                override fun onPlayCompleted(awemeId: String) {
                    updateBatteryPct()
                }
            })
        }
        // Yields true whether or not the listener was registered.
        true
    }

    /**
     * 通过 决策器 判断是否开启超分
     * @return 包含失败原因的参数
     */
    override fun createPlayerParams(awemeId: String?, mediaModel: MediaModel2?, isDash: Boolean, duration: Long, qualityType: Int, gearName: String?, aspectRatio: Float, bitRate: Int, iFPS: Int, width: Int, height: Int): PlayerParams {
        // Returns 1 if SR is not enabled, 15 for an empty id, the computeSrDecision code if that
        // is not 100, and otherwise the dynamic decision code together with the algorithm fields
        // from computeSrDecision.
        val params = PlayerParams()
        if (!isSrEnabled()) {
            params.mOpenSR = 1
            return params
        } else if (TextUtils.isEmpty(awemeId)) {
            params.mOpenSR = 15
            return params
        }
        val prepareStatus = computeSrDecision(awemeId, mediaModel, isDash, duration, qualityType, gearName, aspectRatio, bitRate, iFPS, width, height)
        if (prepareStatus.mOpenSR != 100) {
            return prepareStatus
        }

        // Runs only after the fixed media checks passed, so the rolling and battery checks apply
        // only to videos SR could technically handle.
        val failReason = decideSrForVideo(awemeId)
        if (failReason == 100) {
            // Only codes 100 and 8 update the flag, so a video refused for another reason, such as
            // battery, keeps its earlier flag.
            openSrIdMap[awemeId!!] = true
        } else if (failReason == 8) {
            openSrIdMap[awemeId!!] = false
        }
        params.mOpenSR = failReason
        params.mSuperResolutionType = prepareStatus.mSuperResolutionType
        params.mBrSrBitrate = prepareStatus.mBrSrBitrate
        params.mEnableUltra = prepareStatus.mEnableUltra
        params.mBrSrSharpLevel = prepareStatus.mBrSrSharpLevel
        return params
    }

    /**
     * Returns null to leave track choice to the default path. Otherwise it returns the player from
     * next.createPlayer, with its selected track possibly replaced by one chosen for SR.
     */
    override fun createPlayer(video: MediaModel2, source: List<MediaTrack?>, strategy: IVideoModel2?, decision: Int, isDash: Boolean, next: PlayerFactory.PlayerCreator): VideoPlayer? {
        val configV2 = SimKitEntry.getInstance().config.commonConfig.srConfigV2
        Log.d("SrCurve", "checkSrWithBrSelect $video")
        if (configV2 == null) {
            return null
        } else if (!isSrEnabled()) {
            return null
        }
        val awemeId = video.getSourceId()

        // Codec type 2 is refused when H266 SR is disabled.
        if (video.getCodecType() == 2 && !configV2.isH266SrEnabled()) {
            Log.d("SrCurve", "266 close sr")
            return null
        }

        if (!configV2.enableSrBitrateCurve) {
            return null
        }

        val failReason = decideSrForVideo(awemeId)
        if (failReason != 100) {
            Log.d("SrCurve", "cannot open sr $failReason")
            return null
        }

        // Reuses the cached player when keeping is enabled and this video's last curve result was
        // true. If no player is cached, control continues below without the lower-bitrate check.
        if (awemeId != null && srResultMap.get(awemeId) == true && PlayerSettingCenter.enableSrResultKeepForSameVideo == 1) {
            val curSrView = srViewMap[awemeId]
            if (curSrView != null) {
                return curSrView
            }
        } else {
            // New or non-SR videos must also pass the lower-bitrate ratio; on refusal, false is
            // recorded so later stops feed the keep window.
            val srWithLowerBitrateStrategy = checkLowerBitrateRatio()
            if (srWithLowerBitrateStrategy != 100 && awemeId != null) {
                Log.d("SrCurve", "cannot open sr $srWithLowerBitrateStrategy")
                srResultMap[awemeId] = false
                return null
            }
        }
        if (awemeId != null) {
            // Recording false first means every early return below leaves this video marked as not
            // using SR.
            srResultMap[awemeId] = false
        }

        // A score of 0 or less, from missing meta or a parse error, means no curve is looked up
        // and the method returns null further down.
        val srScore = parseSrScore(video)
        val manualSelectedMpd = if (srScore > 0.0f) {
            BitrateConfig.findSrCurve(
                configV2,
                srScore
            )
        } else {
            null
        }
        Log.d("SrCurve", "find sr curve $manualSelectedMpd srScore $srScore")

        val selectedBitrate = if (manualSelectedMpd != null) {
            // Selection guided by the SR curve; selected is the curve's chosen item.
            next.createPlayer(video, source, strategy, manualSelectedMpd, decision, isDash)
        } else {
            null
        }
        Log.d("SrCurve", "sr curve select result $selectedBitrate")
        if (selectedBitrate == null || selectedBitrate.selected == null) {
            Log.d("SrCurve", "cannot use sr curve selectedBitrate is null or selectedBitrate.bitRate is null")
            return null
        }
        // Matches by exact bitRate; the first equal track wins and -1 means no match.
        val targetIndex = source.indexOfFirst {
            it != null && it.bitRate == selectedBitrate.selected!!.bitRate
        }
        val targetBitRate = if (targetIndex >= 0) source[targetIndex] else null
        Log.d("SrCurve", "sr curve targetBitrate $targetBitRate")

        if (targetBitRate == null) {
            Log.d("SrCurve", "cannot use sr curve targetBitrate is null")
            return null
        }

        // Refused when this track's isBytevc1 value is 2 and H266 SR is disabled.
        if (targetBitRate.isBytevc1() == 2 && !configV2.isH266SrEnabled()) {
            return null
        }
        // 不带超分曲线的默认选档结果
        val originSelectedBitrate = next.createPlayer(video, source, strategy, null, decision, isDash)
        // This default selection is both the baseline for mode 2 and the fallback returned when
        // mode 2 finds no track.
        if (originSelectedBitrate == null) {
            return null
        }
        if (originSelectedBitrate.selected == null) {
            return null
        }

        // Index of the default choice in source, matched by bitRate like targetIndex.
        val selectedIndex = source.indexOfFirst {
            it != null && it.bitRate == originSelectedBitrate.selected!!.bitRate
        }
        val selectedBitRateMediaTrack = if (selectedIndex >= 0) source[selectedIndex] else null

        if (selectedBitRateMediaTrack != null) {
            // If the default track's resolution is in srBlockResolutions, SR is not attempted at
            // all.
            val resolution = ResolutionGate.getResolution(
                selectedBitRateMediaTrack.qualityType,
                selectedBitRateMediaTrack.gearName,
                selectedBitRateMediaTrack.getWidth(),
                selectedBitRateMediaTrack.getHeight()
            )
            val blockedResolutions = configV2.srBlockResolutions
            if (blockedResolutions != null && blockedResolutions.contains(resolution)) {
                return null
            }
        }

        var useSr = false
        // Mode 0 applies fixed quality, fps and resolution limits to the curve target, moving to a
        // later track when needed.
        if (configV2.srBitrateCurveMode == 0) {
            if (configV2.srBitrateCurveLowestQuality > 0 && !ResolutionGate.isQualityAllowed(
                    targetBitRate,
                    configV2.srBitrateCurveLowestQuality
                )) {
                Log.d("SrCurve", "cannot use sr curve targetBitrate.getQualityType() ${targetBitRate.qualityType} >  configV2.srBitrateCurveLowestQuality ${configV2.srBitrateCurveLowestQuality}")
                return null
            }
            // Passes when the threshold is 0 or less, or when 0 < fps ≤ threshold. Example:
            // threshold 30 and fps 60 return null.
            if (!(configV2.srBitrateCurveFpsThreshold <= 0 || targetBitRate.getFps() > 0L && targetBitRate.getFps() <= configV2.srBitrateCurveFpsThreshold)) {
                Log.d("SrCurve", "cannot use sr curve targetBitrate.getFps() ${targetBitRate.getFps()}  configV2.srBitrateCurveFpsThreshold ${configV2.srBitrateCurveFpsThreshold}")
                return null
            }
            val resolution = ResolutionGate.getResolution(
                targetBitRate.qualityType,
                targetBitRate.gearName,
                targetBitRate.getWidth(),
                targetBitRate.getHeight()
            )
            // With srBitrateCurveWithout1080 set, a target of 1080 or higher is refused outright
            // rather than lowered.
            if (configV2.srBitrateCurveWithout1080 && resolution >= 1080) {
                Log.d("SrCurve", "cannot use sr curve targetBitrate.resolution $resolution  configV2.srBitrateCurveWithout1080 ${configV2.srBitrateCurveWithout1080}")
                return null
            }
            var preferIndex = targetIndex
            // Scans tracks after the target for the first one with qualityType ≥ 10 and fps ≤ 30;
            // it returns null if none is found. Entries after the target are dereferenced with !!.
            if (targetBitRate.getFps() > configV2.srBitrateCurveFpsThreshold || resolution >= 1080) {
                // 在目标档位之后寻找更低的档位
                preferIndex = -1
                for (index in targetIndex + 1 until source.size) {
                    if (source[index]!!.qualityType >= 10 && source[index]!!.getFps() <= 30) {
                        preferIndex = index
                        break
                    }
                }
                if (preferIndex == -1) {
                    Log.d("SrCurve", "cannot use sr curve preferIndex $preferIndex")
                    return null
                }
                Log.d("SrCurve", "origin resolution $resolution fps ${targetBitRate.getFps()}, use lower bitrate resolution ${ResolutionGate.getResolution(
                    source[preferIndex]!!.qualityType,
                    source[preferIndex]!!.gearName,
                    source[preferIndex]!!.getWidth(),
                    source[preferIndex]!!.getHeight()
                )} fps ${source[preferIndex]!!.getFps()}")
            }
            // The chosen MediaTrack replaces the curve selection; it is cast to BitRateItem.
            selectedBitrate.selected = source[preferIndex] as BitRateItem
            useSr = true
        } else if (configV2.srBitrateCurveMode == 2) {
            // Mode 2 compares quality scores and needs at least srBitrateCurveMinPlayCount counted
            // stops when that value is positive.
            if (
                configV2.srBitrateCurveMinPlayCount > 0
                && srVideoCount < configV2.srBitrateCurveMinPlayCount
            ) {
                return null
            }
            // Scores are attached by matching each track's qualityType to the video_quality keys
            // parsed from meta; unmatched tracks keep their current score.
            val qualityScoreMap = parseQualityScores(video)
            for (index in source.indices) {
                val mediaTrack = source[index]
                if (mediaTrack != null) {
                    val qualityScore = qualityScoreMap[mediaTrack.qualityType]
                    if (qualityScore != null) {
                        mediaTrack.setQualityScore(qualityScore.score)
                        mediaTrack.setQualityScoreSr1d5(qualityScore.scoreSr1d5)
                        mediaTrack.setQualityScoreSr2(qualityScore.scoreSr2)
                    }
                }
            }
            // 为没有质量分的档位补齐分数：开头取后一个有分档位，中间取前后两档平均，末尾置 0
            var index = 0
            // Example: scores [0, 0, 80, 0, 60, 0] become [80, 80, 80, 70, 60, 0]: the leading gap
            // copies 80, the middle gap averages 80 and 60, and the trailing gap is zeroed.
            while (index < source.size) {
                val mediaTrack = source[index]
                if (mediaTrack != null && mediaTrack.getQualityScore() <= 0f) {
                    var nextIndex = -1
                    for (i in index + 1 until source.size) {
                        val track = source[i]
                        if (track != null && track.getQualityScore() > 0f) {
                            nextIndex = i
                            break
                        }
                    }
                    if (index == 0) {
                        if (nextIndex == -1) {
                            // If no track has a positive score, the curve is dropped and the
                            // method returns null.
                            return null
                        }
                        if (source[nextIndex] != null) {
                            val score = source[nextIndex]!!.getQualityScore()
                            val scoreSr1d5 = source[nextIndex]!!.getQualityScoreSr1d5()
                            val scoreSr2 = source[nextIndex]!!.getQualityScoreSr2()
                            for (i in index until nextIndex) {
                                val track = source[i]
                                if (track != null) {
                                    track.setQualityScore(score)
                                    track.setQualityScoreSr1d5(scoreSr1d5)
                                    track.setQualityScoreSr2(scoreSr2)
                                }
                            }
                            index = nextIndex
                        }
                        continue
                    }
                    if (nextIndex == -1) {
                        for (i in index until source.size) {
                            val track = source[i]
                            if (track != null) {
                                track.setQualityScore(0.0f)
                                track.setQualityScoreSr1d5(0.0f)
                                track.setQualityScoreSr2(0.0f)
                            }
                        }
                        break
                    }
                    val previousIndex = index - 1
                    // A null previous track falls back to the next track, so the average equals
                    // the next track's score.
                    val previousTrack = source[previousIndex] ?: source[nextIndex]
                    if (previousTrack != null && source[nextIndex] != null) {
                        val score = (previousTrack.getQualityScore() + source[nextIndex]!!.getQualityScore()) / 2f
                        val scoreSr1d5 = (previousTrack.getQualityScoreSr1d5() + source[nextIndex]!!.getQualityScoreSr1d5()) / 2f
                        val scoreSr2 = (previousTrack.getQualityScoreSr2() + source[nextIndex]!!.getQualityScoreSr2()) / 2f
                        for (i in index until nextIndex) {
                            val track = source[i]
                            if (track != null) {
                                track.setQualityScore(score)
                                track.setQualityScoreSr1d5(scoreSr1d5)
                                track.setQualityScoreSr2(scoreSr2)
                            }
                        }
                        index = nextIndex
                    }
                    continue
                }
                index++
            }

            val sourceId = video.getSourceId()
            val videoDuration = video.getDuration().toLong()
            // Baseline quality for the default track, using its SR score variant if
            // computeSrDecision would open SR for it. It requires the default track to have been
            // matched (!!).
            val scoreOffFsr = pickScore(
                selectedBitRateMediaTrack!!,
                computeSrDecision(
                    sourceId, video, isDash, videoDuration, selectedBitRateMediaTrack.qualityType,
                    selectedBitRateMediaTrack.gearName, video.getAspectRatio(), selectedBitRateMediaTrack.isBytevc1(),
                    selectedBitRateMediaTrack.getFps().toInt(), selectedBitRateMediaTrack.getWidth(),
                    selectedBitRateMediaTrack.getHeight()
                ).mOpenSR
            )
            // 从曲线选出的档位往默认档位方向寻找得分足够的档位
            var found = false
            // Walks from the curve target down toward the default, excluding the default itself,
            // and takes the first track within tolerance. Example: baseline 75 and tolerance 2
            // accept a score of 73.5, since 73.5 ≥ 73.
            if (targetIndex > selectedIndex) {
                for (i in targetIndex downTo (selectedIndex + 1)) {
                    val mediaTrack = source[i]
                    if (mediaTrack != null) {
                        val srDecision = computeSrDecision(
                            video.getSourceId(),
                            video, isDash, video.getDuration().toLong(), mediaTrack.qualityType,
                            mediaTrack.gearName, video.getAspectRatio(), mediaTrack.isBytevc1(), mediaTrack.getFps().toInt(),
                            mediaTrack.getWidth(),
                            mediaTrack.getHeight()
                        )
                        val score = pickScore(mediaTrack, srDecision.mOpenSR)
                        if (score >= (scoreOffFsr - curveConfig!!.getQualityScoreTolerance())) {
                            selectedBitrate.selected = mediaTrack as BitRateItem
                            // A track may be chosen even when SR cannot open for it; useSr then
                            // records false.
                            useSr = srDecision.mOpenSR == 100
                            found = true
                            break
                        }
                    }
                }
            }
            // Also reached when the target is not above the default. The default player is
            // returned and srResultMap stays false.
            if (!found) {
                return originSelectedBitrate
            }
        }
        if (selectedBitRateMediaTrack != null) {
            SessionManager.getInstance().setSelectedTrack(video.getSourceId(), selectedBitRateMediaTrack)
        }
        // Records the outcome and caches the returned player, which lets the reuse branch above
        // serve later plays of this video.
        if (awemeId != null && selectedBitrate.selected != null) {
            srResultMap[awemeId] = useSr
            srViewMap[awemeId] = selectedBitrate
        }
        return selectedBitrate
    }

    /**
     * Returns the plain quality score, or the 1.5x or 2.0x SR variant when the decision is 100 and
     * srScale equals that factor; any other scale keeps the plain score.
     */
    private fun pickScore(
        track: MediaTrack,
        what: Int
    ): Float {
        var awemeScore = track!!.getQualityScore()
        val simKitConfig = SimKitEntry.getInstance().config.commonConfig.srScale
        if (what == 100) {

            if (simKitConfig == 1.5f) {
                awemeScore = track!!.getQualityScoreSr1d5() // with 1.5x sr
            } else if (simKitConfig == 2.0f) {
                awemeScore = track!!.getQualityScoreSr2() // with 2.0x sr
            }
        }
        return awemeScore
    }

    /**
     * Runs the fixed checks that do not depend on play history. Without config it returns a fresh
     * PlayerParams without setting mOpenSR. Otherwise it uses either the strategy model or the
     * rule checks, ending in 100 when every check passes.
     */
    private fun computeSrDecision(awemeId: String?, mediaModel: MediaModel2?, isDash: Boolean, duration: Long, qualityType: Int, gearName: String?, aspectRatio: Float, bitRate: Int, iFPS: Int, width: Int, height: Int): PlayerParams {
        val params = PlayerParams()
        if (curveConfig == null) {
            return params
        }

        if (PlayerSettingCenter.enableSrStrategyModel2) {
            // A missing or disabled strategy leaves restoreAlg at -1, which yields code 27.
            val algConfig: CommandHandler? = StrategyEngine.getInstance().getStrategy("smart_super_resolution_predict_v2")
            var restoreAlg = -1
            var scaleAlg = -1
            var sharp = false
            var sharpStrength = -1
            if (algConfig != null && algConfig.isEnabled()) {
                val context: Attrs = Attrs()
                // The model receives only the source id, with an empty string for null, plus the
                // width and height.
                context.getParams().putAll(mapOf<String, Any>(
                    "source_id" to (awemeId ?: ""),
                    "video_width" to width,
                    "video_height" to height
                ))
                val dict: ShadowRoundRectDrawable? = algConfig.predict(context)
                if (dict != null && dict.isSuccess()) {
                    // Safe casts turn missing or mistyped values into -1 or false instead of
                    // throwing.
                    restoreAlg = dict.get("alg_type") as? Int ?: -1
                    scaleAlg = dict.get("scale_type") as? Int ?: -1
                    sharp = dict.get("is_sharp") as? Boolean ?: false
                    sharpStrength = dict.get("sharp_level") as? Int ?: -1
                }
            }

            if (restoreAlg >= 0) {
                params.mOpenSR = 100
                params.mSuperResolutionType = restoreAlg
                params.mBrSrBitrate = scaleAlg
                params.mEnableUltra = sharp
                params.mBrSrSharpLevel = sharpStrength
            } else {
                params.mOpenSR = 27
            }
            return params
        }

        // Callers pass isBytevc1() in this slot; a value of 2 is refused with 21 when H266 SR is
        // disabled.
        if (bitRate == 2 && !curveConfig!!.isH266SrEnabled()) {
            params.mOpenSR = 21
            return params
        }
        val validUrl = mediaModel?.getBitRateList()
        val notValidUrl = validUrl == null || validUrl.isEmpty()
        // The DASH rules apply to DASH videos with no bitrate list, or when DASH-as-MP4 selection
        // is off for this duration; all other videos go through the resolution and duration rules.
        if (isDash && (notValidUrl || !PlayerSettingCenter.enableDashNewBitrateSelectAsMp4(duration))) {
            if (!BitrateConfig.isDashSrEnabled(curveConfig)) {
                Log.d(logTag, "dash close sr awemeId $awemeId !")
                params.mOpenSR = 4
                return params
            } else if (!BitrateConfig.isDashDurationValid(curveConfig, duration)) {
                Log.d(logTag, "dash video duration < threshold awemeId $awemeId qualityType $qualityType gearName $gearName duration $duration !")
                params.mOpenSR = 18
                return params
            }
        } else {
            val resolution = ResolutionGate.getResolution(qualityType, gearName, width, height)
            // A resolution of 0 from ResolutionGate is refused with 2 before any duration check.
            if (resolution == 0) {
                Log.d(logTag, "resolution 0 awemeId $awemeId!")
                params.mOpenSR = 2
                return params
            } else if (!BitrateConfig.checkMaxDuration(curveConfig, qualityType, gearName, width, height, duration)) {
                Log.d(logTag, "video duration > threshold awemeId $awemeId qualityType $qualityType gearName $gearName duration $duration !")
                params.mOpenSR = 12
                return params
            } else if (!BitrateConfig.checkMinDuration(curveConfig, qualityType, gearName, width, height, duration)) {
                Log.d(logTag, "video duration < threshold awemeId $awemeId qualityType $qualityType gearName $gearName duration $duration !")
                params.mOpenSR = 18
                return params
            }
        }
        // Horizontal means aspectRatio > 1, refused only when the config closes horizontal SR.
        if (aspectRatio > 1 && BitrateConfig.isHorizontalSrClosed()) {
            Log.d(logTag, "horizontal video awemeId $awemeId aspectRatio $aspectRatio close sr!")
            params.mOpenSR = 14
            return params
        } else if (TextUtils.isEmpty(awemeId)) {
            logError(logTag, "video id not valid awemeId $awemeId !")
            params.mOpenSR = 15
            return params
        } else if (!BitrateConfig.isFpsValid(curveConfig, iFPS)) {
            logError(logTag, "fps $iFPS is greater than threshold awemeId $awemeId !")
            params.mOpenSR = 24
            return params
        }
        // Example: with the setting at 60, a track whose score for the configured scale is 55
        // returns 26. Tracks with no parsed score pass.
        if (PlayerSettingCenter.srCheckWithQualityScore > 0) {
            val qualityScoreMap = parseQualityScores(mediaModel)
            val qualityScore = qualityScoreMap[qualityType]
            if (qualityScore != null && qualityScore.getScore(SimKitEntry.getInstance().config.commonConfig.srScale) < PlayerSettingCenter.srCheckWithQualityScore) {
                params.mOpenSR = 26
                return params
            }
        }

        params.mOpenSR = 100
        return params
    }

    /**
     * Returns 0 for missing meta, a missing or empty sr_score, or any parse failure, including a
     * non-numeric string rejected by toFloat.
     */
    private fun parseSrScore(video: MediaModel2?): Float {
        if (video == null || TextUtils.isEmpty(video.getMeta())) {
            logError("SrCurve", "getVideoSrScore meta null!!")
            return 0.0f
        }
        var result = 0.0f
        try {
            val videoMetaInfo = VideoMetaInfo.parse(video.getMeta())
            val srScore = videoMetaInfo.getExtraJson()?.optString("sr_score", "")
            if (!TextUtils.isEmpty(srScore) && srScore != null) {
                result = srScore.toFloat()
            }
        } catch (e: Exception) {
            logError("getVideoSrScore", "parse meta error ${e.message}")
        }
        return result

    }

    /**
     * Builds a map from video_quality to its three scores. A missing vqs key or malformed JSON is
     * caught, and whatever was parsed so far is returned. A duplicate video_quality overwrites the
     * earlier entry, and missing score fields become NaN via optDouble.
     */
    private fun parseQualityScores(video: MediaModel2?): LinkedTreeMap<Int, QualityScore> {
        val qualityScoreMap = LinkedTreeMap<Int, QualityScore>()
        if (video == null || TextUtils.isEmpty(video.getMeta())) {
            logError("SrCurve", "getVideoSrScore meta null!!")
            return qualityScoreMap
        }
        try {
            val videoMetaInfo = VideoMetaInfo.parse(video.getMeta())
            val extraInfo = videoMetaInfo.getExtraJson()
            val vqsJson = extraInfo?.getString("vqs")
            val qualitySelectu = JSONArray(vqsJson)
            val vqlen = qualitySelectu.length()
            for (i in 0 until vqlen) {
                val areaScoreJson = qualitySelectu.getJSONObject(i)
                if (areaScoreJson != null) {
                    val qualityScore = QualityScore()
                    qualityScore.videoQuality = areaScoreJson.optInt("video_quality")
                    qualityScore.score = areaScoreJson.optDouble("quality_score").toFloat()
                    qualityScore.scoreSr1d5 = areaScoreJson.optDouble("quality_score_sr_1d5").toFloat()
                    qualityScore.scoreSr2 = areaScoreJson.optDouble("quality_score_sr_2").toFloat()

                    qualityScoreMap[qualityScore.videoQuality] = qualityScore
                }
            }
        } catch (e: Exception) {
            logError("getVideoQualityScoreMap", "parse meta error ${e.message}")
        }
        return qualityScoreMap
    }
}

/**
 * Returns the registration result, which is the sticky intent when the receiver is null. On
 * failure it delegates to ReceiverRegisterCrashOptimizer when that is enabled, and otherwise
 * rethrows the original exception.
 */
private fun registerReceiverSafely(app: Application, receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
    return try {
        app.registerReceiver(receiver, filter)
    } catch (e: Exception) {
        if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
            ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
        } else {
            throw e
        }
    }
}
