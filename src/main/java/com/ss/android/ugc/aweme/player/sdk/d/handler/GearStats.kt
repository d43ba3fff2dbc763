/*
 * Records whether playback is on the highest or lowest quality gear of the current source. The two
 * flag entries are returned for both basic and network stats. onPrepareBeforePlay stores the
 * request headers and clears the flags. On render start, updateGearStats finds the gear list and
 * the current position. It uses either the source's tracks matched by the header "key", or cached
 * high-resolution streams matched by the engine's current resolution. Both getters return the same
 * live map.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler

import com.ss.android.ugc.aweme.player.sdk.control.PlayerUtil
import com.ss.android.ugc.playerkit.cache.CacheKeyIndex
import com.ss.android.ugc.playerkit.cache.Resolution2
import com.ss.android.ugc.playerkit.cache.StreamInfo
import com.ss.android.ugc.playerkit.scene.SceneManager
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.model.VideoRef

class GearStats(info: EngineContext) : MainThreadPlayerListener(info) {
    private var headers: Map<String, Any> = HashMap()
    /**
     * Rewritten only at render start, so it stays empty between a prepare and the next first
     * render.
     */
    private val gearStats = HashMap<String, String>()

    override fun getBasicStats(): Map<String, String> {
        return gearStats
    }

    override fun getNetworkStats(): Map<String, String> {
        return gearStats
    }

    override fun onPrepareBeforePlay(headers: Map<String, Any>) {
        this.headers = headers
        gearStats.clear()
    }

    override fun onAfterEnsurePlayer() {
        playerInfo.engine?.apply {
            addVideoEngineCallback(object : VideoEngineCallback {
                override fun onRenderStart(engine: TTVideoEngine?) {
                    updateGearStats()
                }
            })
        }
    }

    private fun updateGearStats() {
        playerInfo.engine?.apply {
            val info = SceneManager.getInstance().getCurrentSource()
            var gearLength = 0
            var currentIndex = 0
            if (info != null) {
                // Without an engine video model, the gears are the source's tracks. The current
                // one is the track whose urlKey equals the header "key"; no match or no tracks
                // gives -1.
                if (iVideoModel == null) {
                    val key = PlayerUtil.getStringOrDefault(headers, "key", null)
                    val tracks = info.tracks
                    gearLength = tracks?.size ?: 0
                    val index = tracks?.map { it.urlKey }?.indexOf(key) ?: -1
                    currentIndex = index
                } else {
                    val videoId = info.videoId
                    // Streams are limited to Resolution2.High types and sorted by descending
                    // bitrate, so index 0 is the highest gear. They are then reduced to distinct
                    // resolution names.
                    val resolutions = CacheKeyIndex.getStreamGroup(videoId)?.getStreams()?.filter { it.type is Resolution2.High }?.sortedWith(
                        GearComparator()
                    )?.map { it.type.resolution }?.distinct() ?: listOf()
                    // indexOf gives -1 when the current resolution name is not among the cached
                    // ones, which leads to the "-1" case below. A null source also ends there,
                    // with length 0.
                    val vid = currentResolution.toString(VideoRef.TYPE_VIDEO)
                    gearLength = resolutions.size
                    val index = resolutions.indexOf(vid)
                    currentIndex = index
                }
            }
            // "-1": gear unknown, "-2": only one gear available
            val gearLevel = when {
                gearLength <= 0 || currentIndex < 0 -> {
                    "-1"
                }
                gearLength == 1 -> {
                    "-2"
                }
                else -> {
                    when (currentIndex) {
                        0 -> {
                            gearStats["play_highest_gear"] = "1"
                        }
                        gearLength - 1 -> {
                            gearStats["play_highest_gear"] = "0"
                            gearStats["play_lowest_gear"] = "1"
                            // Returns early because both flags are already set for the lowest
                            // gear.
                            return
                        }
                        else -> {
                            gearStats["play_highest_gear"] = "0"
                        }
                    }
                    gearStats["play_lowest_gear"] = "0"
                    return
                }
            }
            // Reached only for the "-1" and "-2" cases, which write the same code to both keys.
            gearStats["play_highest_gear"] = gearLevel
            gearStats["play_lowest_gear"] = gearLevel
        }
    }

    // Orders streams by descending bitrate
    class GearComparator : Comparator<StreamInfo> {
        override fun compare(o1: StreamInfo, o2: StreamInfo): Int {
            // The arguments are swapped so that a higher bitrate sorts first.
            return compareValues(o2.bitrate, o1.bitrate)
        }
    }
}
