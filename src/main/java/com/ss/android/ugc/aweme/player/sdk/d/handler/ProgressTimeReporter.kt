/*
 * Drives progress callbacks from the engine's playback-time updates. IntervalSetter switches
 * progress on with an interval, and HiddenFlagSetter switches it off. Each change of interval is
 * pushed to the engine as int option 602. An engine callback tracks prepare, render and playing
 * state. It forwards a time to playerCallbacks.onProgress only while progressing, rendered and
 * playing all hold.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler

import android.util.Log
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback

class ProgressTimeReporter(info: EngineContext): MainThreadPlayerListener(info) {
    var updateInterval = 0
        private set
    var progressing: Boolean = false
        private set

    private fun applyUpdateInterval(interval: Int) {
        // Negative intervals are ignored. Repeating the current value skips the engine call and
        // the log.
        if (interval < 0) return
        if (interval == updateInterval) return
        updateInterval = interval
        playerInfo.engine?.setIntOption(
            602, interval
        )
        Log.i("EnginePlaybackTime", "updateInterval: $interval")
    }

    override fun canHandle(command: PlayerCommand<*>): Boolean {
        return command is PlayerCommand.Setter.IntervalSetter || command == PlayerCommand.Setter.HiddenFlagSetter
    }

    override fun <T> execCommand(command: PlayerCommand<T>): T? {
        // progressing takes the branch result. Any other command returns null before the
        // assignment, leaving progressing unchanged.
        progressing = when (command) {
            is PlayerCommand.Setter.IntervalSetter -> {
                Log.i("EnginePlaybackTime", "StartProgress: ${command.interval}")
                applyUpdateInterval(command.interval)
                true
            }
            is PlayerCommand.Setter.HiddenFlagSetter -> {
                Log.i("EnginePlaybackTime", "StopProgress")
                // Stopping stores an interval of 0, so a later IntervalSetter with the earlier
                // positive value is applied again.
                applyUpdateInterval(0)
                false
            }
            else -> {
                return null
            }
        }
        return null
    }

    override fun onAfterEnsurePlayer() {
        // When progress by callback is disabled in settings, the interval comes from
        // intOptions[61] as soon as the player exists.
        if (!PlayerSettingCenter.isEnablePlayerProgressByCallback()) {
            applyUpdateInterval(
                playerInfo.intOptions[61]
            )
        }
        playerInfo.engine?.apply {
            addVideoEngineCallback(object : VideoEngineCallback {
                private var playing = false
                private var rendered = false
                // Reset on prepare and set on render start, so onProgress gets 0 as duration until
                // the first render after each prepare.
                private var duration = 0
                override fun onPrepare(engine: TTVideoEngine?) {
                    duration = 0
                }

                override fun onRenderStart(engine: TTVideoEngine?) {
                    // Falls back to a fixed large value when the engine reference is null.
                    duration = engine?.duration ?: 0x3fffffff
                    rendered = true
                }

                override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
                    // Only state 1 counts as playing; any other state stops forwarding.
                    playing = playbackState == 1
                }

                override fun onCurrentPlaybackTimeUpdate(engine: TTVideoEngine?, currentPlaybackTime: Int) {
                    Log.i("EnginePlaybackTime", "onCurrentPlaybackTimeUpdate: $currentPlaybackTime")
                    if (progressing && rendered && playing) {
                        // Times not past the current interval are not reported
                        if (currentPlaybackTime <= updateInterval) {
                            Log.i("EnginePlaybackTime", "onCurrentPlaybackTimeUpdate: disable this callback")
                            return
                        }
                        playerInfo.playerCallbacks.onProgress(currentPlaybackTime, duration)
                    }
                }
            })
        }
    }
}
