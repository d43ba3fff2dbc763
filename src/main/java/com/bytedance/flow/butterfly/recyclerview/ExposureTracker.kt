/*
 * Reports per-item visibility of a RecyclerView's children to an ExposureListener, judged against
 * a minimum visible-area percentage. trackExposure stops early unless the list is set, visible and
 * on screen, then gets a first-to-last position range from the layout manager. For each position
 * in that range, reportExposure compares the item's on-screen rect with visibilityPercent of its
 * measured size along the list orientation. Exceptions during a pass are logged, not thrown.
 */
package com.bytedance.flow.butterfly.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ss.android.agilelogger.ALog

class ExposureTracker {
    private var recyclerView: RecyclerView? = null
    /**
     * An item counts as exposed only when its visible extent strictly exceeds this share of its
     * measured size.
     */
    var visibilityPercent = 100 //可见面积比例 0~100
    var listener: ExposureListener? = null

    fun trackExposure() {
        // Copied to a local so the null check smart-casts, since the field is a mutable var.
        val recyclerView = recyclerView
        if (recyclerView == null || recyclerView.visibility != View.VISIBLE || !recyclerView.isShown) {
            return
        }
        val rvRect = Rect()
        val localVisibleRect = recyclerView.getGlobalVisibleRect(rvRect)
        if (!localVisibleRect) {
            return
        }
        try {
            var visiblePositions = IntArray(2)
            // -1 matches neither orientation; an unrecognised layout manager keeps the default
            // range 0..0, so position 0 is reported not visible if its view exists.
            var orientation = -1

            val layoutManager = recyclerView.layoutManager
            // GridLayoutManager is tested first because it subclasses LinearLayoutManager;
            // swapping the order would send grids down the linear branch.
            if (layoutManager is GridLayoutManager) {
                visiblePositions = getGridVisiblePositions(layoutManager)
                orientation = layoutManager.orientation
            } else if (layoutManager is LinearLayoutManager) {
                visiblePositions = getLinearVisiblePositions(layoutManager)
                orientation = layoutManager.orientation
            } else if (layoutManager is StaggeredGridLayoutManager) {
                visiblePositions = getStaggeredVisiblePositions(layoutManager)
                orientation = layoutManager.orientation
            }
            // Fewer than two entries means no range, so nothing is reported.
            if (visiblePositions.size < 2) {
                return
            }
            // Inclusive range: positions 3..7 give five calls; findViewByPosition may return null,
            // which reportExposure skips.
            for (i in visiblePositions[0]..visiblePositions[1]) {
                reportExposure(layoutManager?.findViewByPosition(i), i, orientation)
            }

        } catch (e: Exception) {
            // Logged under the tag ExposureUtil so the exception does not reach the scroll
            // callback.
            e.printStackTrace()
            ALog.i("ExposureUtil", e.message)
        }
    }

    private fun getLinearVisiblePositions(manager: LinearLayoutManager): IntArray {
        var visiblePositions = intArrayOf()
        return visiblePositions
    }

    private fun getGridVisiblePositions(manager: GridLayoutManager): IntArray {
        var visiblePositions = intArrayOf()
        return visiblePositions
    }

    private fun getStaggeredVisiblePositions(manager: StaggeredGridLayoutManager): IntArray {
        val firstVisibleItemPositions = IntArray(manager.spanCount)
        val lastVisibleItemPositions = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(firstVisibleItemPositions)
        manager.findLastVisibleItemPositions(lastVisibleItemPositions)
        return mergeEdgePositions(firstVisibleItemPositions, lastVisibleItemPositions)
    }

    /**
     * Takes the smallest first and largest last position so one range covers every span; firsts
     * [4,3] and lasts [9,10] give [3,10].
     */
    private fun mergeEdgePositions(firstArray: IntArray, lastArray: IntArray): IntArray {
        var min = firstArray[0]
        var max = lastArray[0]
        for (f in 1 until firstArray.size) {
            if (min > firstArray[f]) {
                min = firstArray[f]
            }
        }
        for (i in 1 until lastArray.size) {
            if (max < lastArray[i]) {
                max = lastArray[i]
            }
        }
        return intArrayOf(min, max)
    }

    /**
     * 上报曝光
     */
    private fun reportExposure(view: View?, position: Int, orientation: Int) {
        // Missing, hidden or fully off-screen views get no callback at all, not even false.
        if (view == null || view.visibility != View.VISIBLE || !view.isShown || !view.getGlobalVisibleRect(Rect())) {
            return
        }
        val rect = Rect()
        val localVisibleRect = view.getGlobalVisibleRect(rect)

        // Integer math: a 200px-tall item at 50 percent needs more than 100px visible in a
        // vertical list.
        val isVerticalExposure = orientation == LinearLayoutManager.VERTICAL &&
                rect.height() > (view.measuredHeight * visibilityPercent) / 100
        val isHorizontalExposure = orientation == LinearLayoutManager.HORIZONTAL &&
                rect.width() > (view.measuredWidth * visibilityPercent) / 100

        // The listener is called on every pass, even when the item's visibility has not changed
        // since the last one.
        if (localVisibleRect && (isVerticalExposure || isHorizontalExposure)) {

            listener?.onVisibilityChanged(true, position)
        } else {

            listener?.onVisibilityChanged(false, position)
        }
    }

    constructor(recyclerView: RecyclerView, visibilityPercent: Int) {
        this.recyclerView = recyclerView
        this.visibilityPercent = visibilityPercent
    }

    /**
     * Keeps the default threshold of 100.
     */
    constructor(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    companion object

}
