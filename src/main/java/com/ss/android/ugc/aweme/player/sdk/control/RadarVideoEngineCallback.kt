/*
 * Reports buffering, load-state and error events from the video engine to SimRadar, each tagged
 * with the current source id. A buffer start is recorded only while the engine's surface is valid.
 * When recorded, it stores the source id and the start time, and the next playable load state for
 * that same source logs how long buffering lasted. A load-state change for another source, or one
 * arriving when no buffering is active, clears that stored state.
 */
package com.ss.android.ugc.aweme.player.sdk.control

import com.ss.android.ugc.aweme.player.sdk.d.handler.EngineContext
import com.ss.android.ugc.playerkit.radar.SimRadar
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.utils.Error

class RadarVideoEngineCallback(private val playerInfo: EngineContext): VideoEngineCallback {
    /**
     * These three fields hold the source, the active flag and the start time of the buffering
     * episode being timed. onBufferStart sets them, and reset clears them.
     */
    private var sourceId: String? = null
    private var bufferingActive = false
    private var bufferStartTime = 0L

    private fun reset(){
        sourceId = ""
        bufferingActive = false
        bufferStartTime = 0L
    }
    override fun onBufferStart(reason: Int, afterFirstFrame: Int, action: Int) {
        playerInfo.getEngine()?.getSurface()?.takeIf { it.isValid }?.apply {
            SimRadar.keyScan(
                "SimRadarVideoEngineCallback",
                "onBufferStart",
                "source_id:${playerInfo.getSourceId()}",
                "reason:$reason",
                "after_first_frame:$afterFirstFrame",
                "action:$action"
            )
            sourceId = playerInfo.getSourceId()
            bufferingActive = true
            bufferStartTime =  System.currentTimeMillis()
        }
    }

    /**
     * Buffering time is measured up to the playable load state, not to this callback.
     */
    override fun onBufferEnd(code: Int) {

    }

    override fun onLoadStateChanged(engine: TTVideoEngine?, loadState: Int) {
        // A load-state change for a different source, or one arriving after buffering has ended,
        // resets the state. For example, a stall reported when bufferingActive is false clears the
        // stored source id.
        if (playerInfo.getSourceId() == sourceId && bufferingActive){
            when(loadState){
                // stalled
                2 -> {
                    SimRadar.keyScan(
                        "SimRadarVideoEngineCallback",
                        "loadStateStalled",
                        "source_id:${playerInfo.getSourceId()}",
                    )
                }
                // playable
                1 -> {
                    // Duration is the time now minus the stored start. For example, a start at
                    // 1000 ms and playable at 1350 ms logs duration:350.
                    SimRadar.keyScan(
                        "SimRadarVideoEngineCallback",
                        "LOAD_STATE_PLAYABLE",
                        "source_id:${playerInfo.getSourceId()}",
                        "duration:${System.currentTimeMillis()-bufferStartTime}"
                    )
                    // Clearing the flag makes the next load-state change reset the state instead
                    // of logging a second duration.
                    bufferingActive = false
                }
            }
        } else {
            reset()
        }
    }

    override fun onError(error: Error?) {
        // Errors are logged whatever the buffering state is and whether or not the surface is
        // valid.
        SimRadar.keyScan(
            "SimRadarVideoEngineCallback",
            "error",
            "source_id:${playerInfo.getSourceId()}",
            "error:$error"
        )
    }
}
