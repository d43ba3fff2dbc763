/*
 * Decides for each video, when playback starts, whether sharpening may be applied. It returns 100
 * to allow it, or a small code naming the reason it is closed. startPlayback checks the video's
 * own properties through checkSingleCondition, then shared state through checkCommon: a warm-up
 * count of stop reports, the battery level, and the sharpened share of recent videos against
 * config.vvPercent. Stop reports arrive through a listener that is registered the first time
 * enabled is read. They are queued and only folded into the ratio when the next check drains the
 * queue.
 */
package com.ss.android.ugc.aweme.simkit.impl.sharpen

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.TextUtils
import android.util.Log
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.api.PlaybackStarter
import com.ss.android.ugc.playerkit.e.ResolutionGate
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.exp.model.SimPlayerSharpenConfig
import com.ss.android.ugc.playerkit.model.PlayerMediaInfo
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon
import org.json.JSONObject
import java.util.Collections
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

@Suppress("MemberVisibilityCanBePrivate", "unused", "InnerClassCanBeStatic", "EmptyMethod")
internal class SharpenStrategy : PlaybackStarter {

    companion object {
        /**
         * One shared instance, created on first access.
         */
        @JvmStatic
        val instance by lazy {
            SharpenStrategy()
        }

        /**
         * A null receiver returns the current sticky broadcast without registering. If
         * registration throws, the fallback is used only when fixedOpen() is true; otherwise the
         * exception is rethrown.
         */
        private fun Application.registerReceiverSafely(
            receiver: BroadcastReceiver?, filter: IntentFilter
        ): Intent? {
            return try {
                registerReceiver(receiver, filter)
            } catch (e: Exception) {
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Insertion-ordered map that drops its oldest entry once it holds more than 200, so at most
     * 200 ids are remembered.
     */
    private class BoundedBooleanMap : LinkedHashMap<String, Boolean>() {

        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean {
            return size > 200
        }
    }

    private val tag = "SharpenStrategy"

    /**
     * Starting at 0 makes the first updateBatteryPct call always query the battery.
     */
    @Volatile
    private var lastBatteryUpdateTime: Long = 0

    /**
     * A 0..1 fraction compared with config.batteryPercent, with this default in effect until the
     * first reading.
     */
    @Volatile
    private var batteryPct = 0.2

    /**
     * Sliding window of the sharpened flags of at most 10 recent stop reports, guarded by lock.
     */
    private val recentPlayResults: LinkedList<Boolean> = LinkedList<Boolean>()

    /**
     * Stays 0 until the first report is drained, so sharpening opens while vvPercent is above 0.
     */
    @Volatile
    private var sharpenRatio: Float = 0.0F

    /**
     * Incremented for every queued stop report, whether or not that play was sharpened.
     */
    @Volatile
    private var sharpenedCount: Int = 0

    private val lock: Any = Any()

    /**
     * Read once when the instance is built, with a default config when none is provided.
     */
    private val config = PlayerSettingCenter.getSharpenConfig() ?: SimPlayerSharpenConfig()

    /**
     * Filled by the listener callbacks and emptied by drainPendingPlays during checks.
     */
    private val pendingPlayMsgs: Queue<SharpenResult> = ConcurrentLinkedQueue()

    /**
     * Holds ids opened (true) or closed by the ratio check (false). Only stop reports for these
     * ids enter the window.
     */
    private val openSharpenIds: MutableMap<String, Boolean> =
        Collections.synchronizedMap(BoundedBooleanMap())

    /**
     * Registers the listener only when config.enable is set, but yields true in both cases. Each
     * check therefore tests config.enable itself.
     */
    private val enabledLazy: Lazy<Boolean> = lazy {
        if (config.enable) {
            SimKitEntry.getInstance().setUIPlayListener(object : OnUIPlayListener {

                override fun onPlayCompleted(vid: String) {
                    updateBatteryPct()
                }

                override fun onPlayStop(vid: String, jsonObj: JSONObject?, playerInfo: PlayerMediaInfo?) {
                    if (TextUtils.isEmpty(vid)) return
                    // A missing JSON object or key counts as not sharpened, and the fail reason
                    // defaults to -1.
                    val sharpened = jsonObj?.optBoolean("is_super_resolution", false) ?: false
                    val playTime = playerInfo?.getVideoPlayedDuration() ?: 0L
                    val errorCode = jsonObj?.optInt("sr_fail_reason", -1) ?: -1
                    updatePlayTime(vid, sharpened, playTime, errorCode)
                }
            })
        }
        return@lazy true
    }

    private val enabled by enabledLazy

    /**
     * The ratio is checked only after the base conditions return 100.
     */
    private fun checkCommon(vid: String?): Int {
        val code = checkBaseCondition(vid)
        if (code != 100) return code
        return checkSharpenPercent(vid)
    }

    private fun updatePlayTime(vid: String, sharpened: Boolean, playTime: Long, errorCode: Int) {
        if (!config.enable) {
            return
        }

        pendingPlayMsgs.add(SharpenResult(vid, sharpened, playTime, errorCode))
        sharpenedCount++
    }

    private fun checkBaseCondition(vid: String?): Int {
        if (!config.enable) {
            return 0
        }
        // Draining first makes the warm-up count and the ratio reflect every stop seen so far.
        drainPendingPlays()

        val closeSpFromBegin = config.closeSpFromBegin
        // With closeSpFromBegin 3, the first three stop reports all produce code 2.
        if (closeSpFromBegin > 0 && sharpenedCount < closeSpFromBegin) {
            Log.d(tag, "closeSharpenForFirstNVideos ${closeSpFromBegin}!")
            return 2
        }
        // For example, a battery level of 0.15 against a threshold of 0.2 returns 1.
        if (batteryPct < config.batteryPercent) {
            Log.d(tag, "battery lower batteryPct ${batteryPct} threshold ${config.batteryPercent} !")
            return 1
        }

        return 100
    }

    /**
     * The order of the branches decides which code wins. A dash video skips the resolution,
     * duration, aspect and fps checks.
     */
    private fun checkSingleCondition(
        vid: String?,
        dash: Boolean,
        duration: Long,
        definition: Int,
        videoModel: String?,
        dimensionAspect: Float,
        bitrate: Int,
        fps: Int,
        width: Int,
        height: Int
    ): Int {
        if (!config.enable) {
            return 0
        } else if (dash) {
            if (config.enableDash) {
                Log.d(tag, "dash open sharpen awemeId ${vid} !")
                return 100
            } else {
                Log.d(tag, "dash close sharpen awemeId ${vid} !")
                return 4
            }
        } else if (ResolutionGate.getResolution(definition, videoModel, width, height) == 0) {
            Log.d(tag, "resolution 0 awemeId ${vid} !")
            return 5
        } else if (!SimPlayerSharpenConfig.belowDurationThreshold(config, definition, videoModel, width, height, duration)) {
            Log.d(
                tag, "video duration > threshold awemeId ${vid} qualityType ${definition} gearName ${videoModel} duration ${duration} !"
            )
            return 6
        } else if (dimensionAspect > 1 && !SimPlayerSharpenConfig.enableHorizontalVideoSharpen(config)) {
            Log.d(tag, "horizontal video awemeId ${vid} aspectRatio ${dimensionAspect} close!")
            return 7
        } else if (TextUtils.isEmpty(vid)) {
            return 8.apply {
                reportHook(tag, "video id not valid awemeId ${vid} !")
            }
        } else if (!SimPlayerSharpenConfig.belowFpsThreshold(config, fps)) {
            return 9.apply {
                reportHook(tag, "fps ${fps} is greater than threshold awemeId ${vid} !")
            }
        } else {
            return 100
        }
    }

    private fun checkSharpenPercent(vid: String?): Int {
        // A vvPercent of 1 or more opens sharpening regardless of the ratio.
        if (config.vvPercent >= 1) {
            Log.d(tag, "sharpen for all!")
            return 100
        } else if (sharpenRatio < config.vvPercent) {
            Log.d(tag, "sharpen ratio ${sharpenRatio} < ${config.vvPercent} open sharpen!")
            return 100
        } else {
            Log.d(
                tag, "sharpen ratio ${sharpenRatio} >= ${config.vvPercent} close sharpen awemeId"
            )
            return 3
        }
    }

    private fun isSharpenEnabled(): Boolean {
        return enabled
    }

    private fun updateBatteryPct() {
        if (!config.enable) {
            return
        }

        // 1000 * 60 * 5 is 300000 ms, so the battery is read at most once every five minutes.
        if (System.currentTimeMillis() - lastBatteryUpdateTime >= 1000 * 60 * 5) {
            val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            var batteryPct: Double? = null
            SimApiCommon.getApplication().registerReceiverSafely(null, batteryFilter)?.apply {
                val level = getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // For example, level 45 and scale 100 give 0.45.
                batteryPct = level / scale.toDouble()
            }
            if (null != batteryPct) {
                this.batteryPct = batteryPct!!
            }
            // The timestamp advances even when no intent came back, so the next attempt also waits
            // five minutes.
            lastBatteryUpdateTime = System.currentTimeMillis()

            Log.d(tag, "updateCurrentBatteryPct batteryPct ${this.batteryPct} lastTimeGetBattery ${lastBatteryUpdateTime}")
        }
    }

    private fun drainPendingPlays() {
        while (true) {
            val pendingPlayTimeMsg = pendingPlayMsgs.poll() ?: return
            val vid = pendingPlayTimeMsg.awemeId
            // Stop reports for videos that got no recorded decision are dropped and do not affect
            // the ratio.
            if (!openSharpenIds.containsKey(vid)) {
                Log.d(tag, "updatePlayTime pendingPlayTimeMsg ${pendingPlayTimeMsg} openSharpenIdSet not contains")
                continue
            }
            synchronized(lock) {
                recentPlayResults.offer(pendingPlayTimeMsg.sharpened)
                // Drops the oldest flag to keep the window at 10 entries.
                if (recentPlayResults.size > 10) {
                    recentPlayResults.removeFirst()
                }
                var sharpenedCntTmp = 0
                var nonSharpenedCntTmp = 0
                recentPlayResults.forEach {
                    if (it) {
                        sharpenedCntTmp++
                    } else {
                        nonSharpenedCntTmp++
                    }
                }

                if (sharpenedCntTmp + nonSharpenedCntTmp > 0) {
                    // The ratio is sharpened entries over all entries in the window.
                    sharpenRatio = (sharpenedCntTmp * 1.0F) / (sharpenedCntTmp + nonSharpenedCntTmp)
                }
                Log.d(
                    tag, "updatePlayTime pendingPlayTimeMsg ${pendingPlayTimeMsg} referSharpenCnt ${recentPlayResults} currentPercent ${sharpenRatio}"
                )
            }
        }
    }

    /**
     * Returns 100 when sharpening may be applied, otherwise the code of the reason it is closed.
     */
    override fun startPlayback(
        vid: String?,
        dash: Boolean,
        duration: Long,
        definition: Int,
        videoModel: String?,
        dimensionAspect: Float,
        bitrate: Int,
        fps: Int,
        width: Int,
        height: Int
    ): Int {
        // enabled is always true, so this branch also runs the listener registration on the first
        // call.
        if (!isSharpenEnabled()) {
            return 1
        }
        if (TextUtils.isEmpty(vid)) {
            return 8
        }

        val singleConditionRet = checkSingleCondition(vid, dash, duration, definition, videoModel, dimensionAspect, bitrate, fps, width, height)
        if (singleConditionRet != 100) {
            return singleConditionRet
        }

        // Records only an open decision (100) or a ratio close (3). Videos closed by warm-up or
        // battery stay out of the window, while ratio-closed ones still count.
        val checkRet = checkCommon(vid)
        if (checkRet == 100) {
            openSharpenIds[vid!!] = true
        } else if (checkRet == 3) {
            openSharpenIds[vid!!] = false
        }
        return checkRet
    }

    // Error log that is also forwarded to the butterfly logger.
    private fun reportHook(tag: String, msg: String) {
        // The tag gets a "->hook" suffix for the butterfly log, and the plain tag is used for
        // logcat.
        ButterflyLogger.error("$tag->hook", msg)
        Log.e(tag, msg)
    }
}
