/*
 * Measures how long the face album and the normal album take to show, timing each from a start
 * call to its matching report call. Each timer runs at most once until reset() clears its reported
 * flag, and a start while that timer runs is ignored. A report computes the elapsed milliseconds
 * and clears the timer. Then, on an IO coroutine, it logs the result and passes it to b_2.a as
 * "album_open_time_v2". All state lives in volatile fields of this singleton.
 */
package com.fenleza.business.creation.album.impl.util

import com.bytedance.apm.b_2
import com.bytedance.flow.butterfly.algorithm.ilasdk.ILASdkAlbumHelper
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope
import org.json.JSONObject

object AlbumMonitor {

    val TAG = "AlbumMonitor"

    @Volatile
    private var firstFaceIndex = -1

    /**
     * A start does nothing unless ILASdkAlbumHelper.isEnterFaceAlbum() returns true and no face
     * timer is running or already reported, so the earliest start sets the start time.
     */
    fun startFaceTiming(isFirstAuthor: Boolean) {
        if(!ILASdkAlbumHelper.isEnterFaceAlbum()) return
        if (isFaceAlbumShowing || isFaceReported) return
        // First-author flags only ever turn on here, and both the face and the normal flag are
        // raised; only reset() turns them off.
        isFaceFirstAuthor = isFaceFirstAuthor || isFirstAuthor
        isNormalFirstAuthor = isFirstAuthor || isNormalFirstAuthor
        startFaceTime = System.currentTimeMillis()
        isFaceAlbumShowing = true
    }

    fun startNormalTiming(isFirstAuthor: Boolean) {
        if (isNormalAlbumShowing || isNormalReported) return
        isNormalFirstAuthor = isNormalFirstAuthor || isFirstAuthor
        isFaceFirstAuthor = isFirstAuthor || isFaceFirstAuthor
        startNormalTime = System.currentTimeMillis()
        isNormalAlbumShowing = true
    }

    fun reportFaceAlbumShownTime(isMultiSelect: Boolean) {
        if (isFaceAlbumShowing) {
            // Elapsed time since the start call; for example, a start at 1000 ms and a report at
            // 1350 ms gives 350.
            val time = System.currentTimeMillis() - startFaceTime
            // Captured now because the coroutine runs later, when reset() may already have cleared
            // the field.
            val isFirstAuthor = isFaceFirstAuthor
            isFaceAlbumShowing = false
            startFaceTime = 0
            isFaceReported = true
            GlobalScope.safeLaunch(Dispatchers.IO) {
                ALog.i(TAG, "album_open_time_v2: time:$time, isMulti:$isMultiSelect, " +
                        "isFace: true, isFirstAuthor:$isFirstAuthor, firstFaceIndex = ${getFirstFaceIndex()}")
                b_2.a(
                    "album_open_time_v2",
                    JSONObject().apply {
                        put("isMulti", isMultiSelect)
                        put("isFace", true)
                        put("isFirstAuthor", isFirstAuthor)
                        // -1 means no index was set, so the key is left out of the event.
                        if (getFirstFaceIndex() != -1) {
                            put("firstFaceIndex", getFirstFaceIndex()) //第一张人脸图片所处于相册的索引
                        }
                    },
                    JSONObject().apply { put("time", time) },
                    JSONObject()
                )
            }
        }
    }

    fun setFirstFaceIndex(index: Int) {
        firstFaceIndex = index
    }

    @JvmStatic
    fun getFirstFaceIndex() = firstFaceIndex

    fun reportNormalAlbumShownTime(isMultiSelect: Boolean) {
        if (isNormalAlbumShowing) {
            val isFirstAuthor = isNormalFirstAuthor
            val time = System.currentTimeMillis() - startNormalTime
            isNormalAlbumShowing = false
            startNormalTime = 0
            isNormalReported = true
            GlobalScope.safeLaunch(Dispatchers.IO) {
                ALog.i(TAG, "album_open_time_v2: time:$time, isMulti:$isMultiSelect," +
                        " isFace: false, isFirstAuthor:$isFirstAuthor")
                b_2.a(
                    "album_open_time_v2",
                    JSONObject().apply {
                        put("isMulti", isMultiSelect)
                        put("isFace", false)
                        put("isFirstAuthor", isFirstAuthor)
                    },
                    JSONObject().apply { put("time", time) },
                    JSONObject()
                )
            }
        }
    }

    /**
     * Puts every flag, start time and the face index back to its initial value, which allows one
     * more report of each kind.
     */
    fun reset() {
        isFaceFirstAuthor = false
        isNormalFirstAuthor = false
        isFaceReported = false
        isNormalReported = false
        isFaceAlbumShowing = false
        isNormalAlbumShowing = false
        startFaceTime = 0
        startNormalTime = 0
        firstFaceIndex = -1
    }

    /**
     * Set by a start and cleared by the matching report; while it is true, further starts are
     * ignored.
     */
    @Volatile
    private var isFaceAlbumShowing = false

    @Volatile
    private var isNormalAlbumShowing = false

    /**
     * Set after a report, so later starts do nothing until reset().
     */
    @Volatile
    private var isFaceReported = false

    @Volatile
    private var isNormalReported = false

    @Volatile
    private var isFaceFirstAuthor = false

    @Volatile
    private var isNormalFirstAuthor = false

    @Volatile
    private var startFaceTime: Long = 0

    @Volatile
    private var startNormalTime: Long = 0
}
