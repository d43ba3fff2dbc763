/*
 * Holds the event timestamps for one video, taken from the boot-relative elapsed clock, and turns
 * them into a map of duration metrics. The on* methods run as player events arrive, and each one
 * overwrites its timestamp. buildReport then subtracts these stamps, using the derived properties
 * to fall back when a stamp is missing, and passes a slide duration to PagerSlideTiming.
 */
package com.ss.android.ugc.aweme.player.sdk.util

import android.util.Log

import java.util.HashMap

import kotlin.math.max

/**
 * @see [VideoItemRecords]
 */
class VideoItemState(private val sourceId: String) {

    private var failed: Boolean = false

    private var preRenderMissed: Boolean = false

    /**
     * A value of -1 marks a timestamp as unset, and the report checks for values above zero before
     * using most of them.
     */
    private var clickTime: Long = -1L
    private var selectedTimestamp: Long = -1L
    private var selectedTimeOverride: Long = -1L
    private var coverIdleTimestamp: Long = -1L
    private var coverGoneTimestamp: Long = -1L
    private var coverDismissTimestamp: Long = -1L
    private var prepareTime: Long = -1L
    private var renderTime: Long = -1L
    private var secondFrameTime: Long = -1L

    /**
     * Falls back to renderTime when there is no explicit stamp, or to -1 if the item failed; e.g.
     * stamp -1, not failed, renderTime 5200 gives 5200.
     */
    private val coverGoneTime: Long
        get() = if (this.coverGoneTimestamp > 0) {
            this.coverGoneTimestamp
        } else {
            if (failed) {
                -1L
            } else {
                renderTime
            }
        }

    /**
     * Prefers the explicit dismiss stamp, otherwise coverGoneTime, so with no stamps it chains
     * down to renderTime.
     */
    private val coverDismissTime: Long
        get() = if (this.coverDismissTimestamp > 0) {
            this.coverDismissTimestamp
        } else coverGoneTime

    private val selectedTime: Long
        get() = if (this.selectedTimeOverride > 0) {
            this.selectedTimeOverride
        } else {
            this.selectedTimestamp
        }

    private val coverIdleTime: Long
        get() = this.coverIdleTimestamp

    private val offsetTracker = OffsetTracker()

    private val itemOffset: Float
        get() = offsetTracker.getOffset()

    /**
     * The later of the second frame and the cover dismissal, or -1 if either is missing; e.g.
     * second frame 5300 and dismiss 5250 give 5300.
     */
    private val userVideoStartTime: Long
        get() = if (secondFrameTime > 0 && coverDismissTime > 0) {
            max(secondFrameTime, coverDismissTime)
        } else {
            -1
        }

    fun onPrepare() {
        Log.d("VideoItemRecordUtil", "VideoItemState: $sourceId onPrepare")
        this.prepareTime = ElapsedClock.now()
    }

    fun onPreRender() {
        Log.d("VideoItemRecordUtil", "VideoItemState: $sourceId onPreRender")
        // A pre-render that arrives before any selected time is remembered, and buildReport hands
        // this flag to PagerSlideTiming.
        if (this.selectedTime < 0) {
            preRenderMissed = true
        }
    }

    fun onRender() {
        Log.d("VideoItemRecordUtil", "VideoItemState: $sourceId onRender")
        renderTime = ElapsedClock.now()
    }

    fun onVideoSecondFrameShow() {
        Log.d("VideoItemRecordUtil", "VideoItemState: $sourceId onVideoSecondFrameShow")
        secondFrameTime = ElapsedClock.now()
    }

    fun buildReport(): HashMap<String, Any> {
        val report: MutableMap<String, Any> = hashMapOf()
        if (selectedTime > 0) {
            // Durations here are stored as strings, while the click-based entries below are stored
            // as Long values.
            report["item_selected_to_prepare_duration"] = "${prepareTime - selectedTime}"
            if (coverDismissTime > 0) {
                report["user_video_first_frame_duration"] = "${coverDismissTime - selectedTime}"
            }
            if (userVideoStartTime > 0) {
                report["user_video_start_duration"] = "${userVideoStartTime - selectedTime}"
            }
            // Click metrics are added only when a click came strictly before selection; e.g. click
            // 900 and selected 1000 give 100.
            if (clickTime > 0 && selectedTime > clickTime) {
                report["item_click_to_selected"] = selectedTime - clickTime
                if (coverDismissTime > 0) {
                    report["user_video_first_frame_duration_click"] = coverDismissTime - clickTime
                }
            }
        }
        // Always written, even with no selection; unset stamps enter the subtraction as -1.
        report["cover_gone_duration"] = "${coverGoneTime - prepareTime}"
        val coverDismissDuration = coverDismissTime - prepareTime
        report["cover_dismiss_duration"] = "$coverDismissDuration"
        // Slide time is reported only after a selection with a positive dismiss duration; e.g.
        // dismiss 5250 and selected 5000 give 250.
        if (coverDismissDuration > 0 && selectedTime > 0) {
            val slideTime: Long = coverDismissTime - selectedTime
            PagerSlideTiming.setSlideTime(preRenderMissed, slideTime)
        }

        if (coverIdleTime > 0) {
            report["item_cover_idle_dismiss_duration"] = "${coverIdleTime - coverDismissTime}"
        }
        // getOffset returns 1 when no offset is set, so this entry is written on every call.
        if (itemOffset != Float.MIN_VALUE) {
            report["item_offset_when_cover_dismiss"] = "$itemOffset"
        }
        Log.i("VideoItemRecordUtil", "$sourceId: item_selected_to_prepare_duration: ${report["item_selected_to_prepare_duration"]}; " +
                "user_video_first_frame_duration: ${report["user_video_first_frame_duration"]}; " +
                "cover_gone_duration: ${report["cover_gone_duration"]}; " +
                "cover_dismiss_duration: ${report["cover_dismiss_duration"]}; " +
                "item_cover_idle_dismiss_duration: ${report["item_cover_idle_dismiss_duration"]}; " +
                "item_offset_when_cover_dismiss: ${report["item_offset_when_cover_dismiss"]}; " +
                "user_video_start_duration: ${report["user_video_start_duration"]}; " +
                "item_click_to_selected: ${report["item_click_to_selected"]}; " +
                "user_video_first_frame_duration_click: ${report["user_video_first_frame_duration_click"]}; ")
        return report as HashMap<String, Any>
    }

    private class OffsetTracker {

        /**
         * Float.MIN_VALUE, the smallest positive float, serves as the not-set marker.
         */
        private var offset = Float.MIN_VALUE
        private var initialOffset = Float.MIN_VALUE

        private fun isOffsetSet(offset: Float): Boolean {
            return offset != Float.MIN_VALUE
        }

        fun getOffset(): Float {
            if (!isOffsetSet(offset)) return 1f
            return offset
        }
    }
}
