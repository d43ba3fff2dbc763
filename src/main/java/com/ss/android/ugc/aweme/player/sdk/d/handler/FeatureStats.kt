/*
 * Collects feature values such as super resolution, audio bitrate and picture-enhancement results
 * into one ordered map that is cleared before each play. Render start fills in command results.
 * Each getVolumeStats call adds super-resolution entries read from the engine and returns the same
 * map instance. The whole listener is off when PlayerSettingCenter.isEnableOddOptpt2() is true.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand
import com.ss.android.ugc.aweme.player.sdk.control.boolToInt
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback

class FeatureStats(info: EngineContext) : MainThreadPlayerListener(info) {
    private val statsMap = LinkedHashMap<String, String>()

    override fun isEnabled(): Boolean {
        return !PlayerSettingCenter.isEnableOddOptpt2()
    }

    override fun getVolumeStats(): Map<String, String>{
        playerInfo.engine?.apply {
            statsMap["is_super_resolution"] = this.isplaybackUsedSR().boolToInt().toString()
            // With super resolution in use, the size is the command's rate, or 1 when the rate is
            // null, times the engine's video dimensions. For example, rate 2.0 on 540x960 gives
            // "1080.0X1920.0", since the product is a float. Otherwise both entries are empty
            // strings.
            val sr = if(this.isplaybackUsedSR()) {
                val rate = playerInfo.execCommand(PlayerCommand.DefaultValueCommand.SuperResolutionTypeCommand) ?: 1F
                statsMap["super_resolution_size"] = "${rate*videoWidth}X${rate*videoHeight}"
                PlayerCommand.DefaultValueCommand.SuperResolutionTypeCommand.mocName!! to rate.toString()
            } else {
                statsMap["super_resolution_size"] = ""
                PlayerCommand.DefaultValueCommand.SuperResolutionTypeCommand.mocName!! to ""
            }
            // Adds the pair built above, keyed by the command's mocName, which must be non-null or
            // the !! throws.
            statsMap += sr
        }
        return statsMap
    }

    override fun onPrepareBeforePlay(headers: Map<String, Any>) {
        super.onPrepareBeforePlay(headers)
        // Clears after the superclass call, so values from the previous video are not reported for
        // the new one.
        statsMap.clear()
    }

    override fun onAfterEnsurePlayer() {
        super.onAfterEnsurePlayer()
        playerInfo.engine?.apply {
            addVideoEngineCallback(object : VideoEngineCallback {
                override fun onRenderStart(engine: TTVideoEngine?) {
                    // Each execCommand result is stored through toString, so a null result becomes
                    // the string "null".
                    statsMap[PlayerCommand.DefaultValueCommand.AudioBitrateCommand.mocName!!] = playerInfo.execCommand(PlayerCommand.DefaultValueCommand.AudioBitrateCommand).toString()
                    statsMap[PlayerCommand.DefaultValueCommand.Hdr10bitCommand.mocName!!] = playerInfo.execCommand(PlayerCommand.DefaultValueCommand.Hdr10bitCommand).toString()
                    statsMap[PlayerCommand.DefaultValueCommand.DisplayP3Command.mocName!!] = playerInfo.execCommand(PlayerCommand.DefaultValueCommand.DisplayP3Command).toString()
                    // The key comes from VqEnhanceCommand, while the value comes from
                    // VqEnhanceValueCommand.
                    statsMap[PlayerCommand.DefaultValueCommand.VqEnhanceCommand.mocName!!] = playerInfo.execCommand(PlayerCommand.DefaultValueCommand.VqEnhanceValueCommand).toString()
                    // These three fixed keys are written on every render start, whatever the
                    // command results above.
                    statsMap["HDR_10bit"] = "UN_SUPPORT"
                    statsMap["Display_p3"] = "UN_SUPPORT"
                    statsMap["vq_enhance"] = "UN_SUPPORT"
                }
            })
        }
    }
}
