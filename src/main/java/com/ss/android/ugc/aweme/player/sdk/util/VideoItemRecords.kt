/*
 * Collects timing state for each video, keyed by source ID, from the player event hub and hands
 * out a one-time report for each ID. Listeners registered when the object is first initialized
 * create a VideoItemState on the first event for an ID and stamp the matching time. takeRecordData
 * later removes that state and returns its report.
 */
package com.ss.android.ugc.aweme.player.sdk.util

import com.ss.android.ugc.aweme.player.sdk.api.DirectEventHub
import com.ss.android.ugc.aweme.player.sdk.api.PrepareEvent
import com.ss.android.ugc.aweme.player.sdk.api.PreRenderEvent
import com.ss.android.ugc.aweme.player.sdk.api.RenderEvent
import com.ss.android.ugc.aweme.player.sdk.api.VideoSecondFrameEvent
import com.ss.android.ugc.playerkit.function.Consumer

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object VideoItemRecords {

    private val records = ConcurrentHashMap<String, VideoItemState>()

    private var currentSourceId: String = ""

    init {
        // Prepare-only events are skipped, so only a prepare meant for playback stamps the prepare
        // time.
        DirectEventHub.prepareEvents.addListener(Consumer { prepareEvent: PrepareEvent? ->
            if (prepareEvent != null && !prepareEvent.prepareOnly) {
                getOrCreateRecord(prepareEvent.sourceID)?.onPrepare()
            }
        })

        DirectEventHub.renderEvents.addListener(Consumer { renderEvent: RenderEvent? ->
            getOrCreateRecord(renderEvent?.sourceID)?.onRender()
        })

        DirectEventHub.startEvents.addListener(Consumer { event: VideoSecondFrameEvent? ->
            getOrCreateRecord(event?.sourceID)?.onVideoSecondFrameShow()
        })

        DirectEventHub.preRenderEvents.addListener(Consumer { event: PreRenderEvent? ->
            getOrCreateRecord(event?.sourceID)?.onPreRender()
        })
    }

    /**
     * Removes the record of [sourceId] and returns its report, or an empty map if there is none.
     */
    @JvmStatic
    fun takeRecordData(sourceId: String?): HashMap<String, Any> {
        return sourceId?.let {
            // Removing before building means a second call for the same ID gets an empty map until
            // new events recreate the record.
            records.remove(it)?.buildReport()
        } ?: hashMapOf()
    }

    /**
     * Returns null for a null ID, so events without a source are dropped, and otherwise reuses the
     * stored state.
     */
    private fun getOrCreateRecord(sourceId: String?): VideoItemState? {
        return sourceId?.let { id ->
            val state = records[id]
            if (state != null) {
                state
            } else {
                val newState = VideoItemState(id)
                // If another thread inserted first, putIfAbsent returns that state and the new one
                // is discarded, so all listeners share one state per ID.
                records.putIfAbsent(id, newState) ?: newState
            }
        }
    }
}
