/*
 * Supplies video metadata to the engine and to the stats getters. onPrepareBeforePlay keeps the
 * request headers and clears extraInfo. On render start of a non-local source, the initial
 * quality, quality type and gear names go into extraInfo. The engine reads extraInfo back through
 * an info listener for key 4. The four stats getters each rebuild the same map from the
 * "video_extra" and "meta_info" header entries.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler

import com.ss.android.ugc.aweme.player.sdk.control.PlayerUtil
import com.ss.android.ugc.playerkit.scene.SceneManager
import com.ss.android.ugc.playerkit.model.VideoMetaInfo
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.SimFileInfo
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.VideoEngineGetInfoListener
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap

class VideoInfoStats(info: EngineContext) : MainThreadPlayerListener(info) {

    var headers: Map<String, Any>? = null
        private set
    /**
     * Returned as is from getInfoMap, so later writes from render callbacks are visible to the
     * engine.
     */
    val extraInfo = ConcurrentHashMap<String, Any>()

    private fun buildGearNames(video: MediaModel2?): JSONArray {
        val array = JSONArray()
        // A null track or gear name becomes an empty string, so the array keeps the same length as
        // the track list.
        video?.tracks?.map { it?.gearName ?: "" }?.forEach {
            array.put(it)
        }
        return array
    }

    private fun buildInfoMap(): Map<String, String> {
        val infoMap = HashMap<String, String>()
        // A null result skips this part, leaving only what the other header entry adds.
        val info = PlayerUtil.getValueOrNull<SimFileInfo>(headers, "video_extra")
        if (info != null) {
            // Extra entries are added after the play info, so on a shared key the extra value
            // wins.
            infoMap += info.playInfo.map
            infoMap += info.extra
        }
        val info2 = PlayerUtil.getValueOrNull<VideoMetaInfo>(headers, "meta_info")
        if (info2 != null) {
            // A null business info is stored as an empty string.
            infoMap["business_info"] = info2.businessInfo ?: ""
        }
        return infoMap
    }

    override fun getBasicStats(): Map<String, String> {
        return buildInfoMap()
    }

    override fun getNetworkStats(): Map<String, String> {
        return buildInfoMap()
    }

    override fun getRenderStats(): Map<String, String> {
        return buildInfoMap()
    }

    override fun getCodecStats(): Map<String, String> {
        return buildInfoMap()
    }

    override fun onPrepareBeforePlay(headers: Map<String, Any>) {
        this.headers = headers
        extraInfo.clear()
    }

    override fun onAfterEnsurePlayer() {
        playerInfo.engine?.apply {
            addVideoEngineCallback(object : VideoEngineCallback {
                override fun onRenderStart(engine: TTVideoEngine?) {
                    val info = SceneManager.getInstance().getCurrentSource()
                    // A null source counts as remote; in that case gear_info_list becomes an empty
                    // array.
                    if (info == null || !info.isLocal()) {
                        val gearName = PlayerUtil.getValueOrNull<String>(headers, "gear_name")
                        // push initial quality data
                        extraInfo["initial_quality"] = gearName ?: ""
                        val qualityType = PlayerUtil.getValueOrNull<Int>(headers, "quality_type")
                        // -1 stands for a missing quality type.
                        extraInfo["initial_quality_type"] = qualityType ?: -1
                        extraInfo["gear_info_list"] = buildGearNames(info)
                    }
                }
            })
        }
        playerInfo.engine?.apply {
            setVideoEngineGetInfoListener(object : VideoEngineGetInfoListener {
                override fun getInfoMap(key: Int): Map<String, Any> {
                    // Only key 4 gets extraInfo; every other key gets a new empty map.
                    return when(key) {
                        4 -> {
                            extraInfo
                        }
                        else -> HashMap()
                    }
                }
            })
        }
    }

}
