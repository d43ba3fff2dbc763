/*
 * Tracks which items of a RecyclerView are on screen and passes their string ids to two reporters
 * supplied by the caller. Every trigger (adapter changes, layout changes, visibility flips seen
 * during draw, and scrolling) runs the same path. collectVisibleIds finds the visible adapter
 * range, filters items by their visible size, and fills collectedIds, screenStates and the global
 * pending map. reportScreen then sends ids that are new since the previous pass, and reportGlobal
 * sends pending ids in batches of 20 and moves them to the success map. Nothing is collected until
 * bind is called; paused stops both collection and reporting, while a hidden list stops only
 * reporting.
 */
package com.bytedance.flow.butterfly.mob

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap

/**
 * visiblePercent is a fraction (0 to 1) of an item's width and, separately, of its height that
 * must be visible. The two isDetectListMove flags decide whether a layout that only shifts the
 * list sideways or vertically starts a new pass.
 */
class ExposureHelper(
    lifecycleOwner: LifecycleOwner?,
    scene: String = "unknown",
    private val visiblePercent: Float = 0.001f,
    private val isDetectListMoveVertical: Boolean = true,
    private val isDetectListMoveHorizontal: Boolean = true,
) {
    /**
     * Volatile, so a pause set on one thread is seen by passes run on another.
     */
    @Volatile
    private var paused = false
    /**
     * Unlike setPaused(false), this also runs a full collect-and-report pass at once if the list
     * is visible.
     */
    fun resume() {
        paused = false
        if (isRecyclerViewVisible()) {
            collectVisibleIds()
            reportScreen()
            reportGlobal()
        }
    }

    private var recyclerView: RecyclerView? = null
    private var idProvider: ((Int) -> String)? = null
    /**
     * Each reporter receives an id set plus success and failure callbacks, and is expected to call
     * one of them with a set of ids.
     */
    private var globalReporter: ((Set<String>, (Set<String>)->Unit, (Set<String>)->Unit)->Unit)? = null
    private var screenReporter: ((Set<String>, (Set<String>)->Unit, (Set<String>)->Unit)->Unit)? = null
    private var enabled = true
    private val tag = "ExposureHelper_$scene"

    /**
     * Both global maps are used as sets; every value is placeholder. An id is kept in at most one
     * of them, because reportGlobal moves pending ids to success and the failure callback moves
     * them back.
     */
    private val globalPendingMap = ConcurrentHashMap<String, Any?>()
    private val globalSuccessMap = ConcurrentHashMap<String, Any?>()

    /**
     * Ids accepted in the latest pass only. It is cleared at the start of each pass.
     */
    private val collectedIds = mutableSetOf<String>()
    /**
     * Per visible id, true only in the first pass where it appears. Ids that drop out of view are
     * removed, so their next appearance counts as new again.
     */
    private val screenStates = mutableMapOf<String, Boolean>()
    /**
     * Scratch rectangle shared by isRecyclerViewVisible (the list's rectangle) and
     * collectVisibleIds (each item's rectangle). Its contents depend on whichever of these ran
     * last.
     */
    private val visibleRect = Rect()
    private val placeholder = Any()


    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        private fun reportAfterChange() {
            collectVisibleIds()
            reportScreen()
            reportGlobal()
        }
        override fun onChanged() {
            super.onChanged()
            ALog.i(tag, "onChanged")
            // Every callback posts its own pass 500 ms later on the view's queue, so quick
            // successive changes each post a pass and none are merged. Nothing is posted while
            // recyclerView is null.
            recyclerView?.postDelayed({ reportAfterChange() }, 500)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            ALog.i(tag, "onItemRangeChanged")
            recyclerView?.postDelayed({ reportAfterChange() }, 500)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            ALog.i(tag, "onItemRangeInserted")
            recyclerView?.postDelayed({ reportAfterChange() }, 500)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            ALog.i(tag, "onItemRangeMoved")
            recyclerView?.postDelayed({ reportAfterChange() }, 500)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            ALog.i(tag, "onItemRangeRemoved")
            recyclerView?.postDelayed({ reportAfterChange() }, 500)
        }
    }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        private var reported = false
        private var lastRect = Rect()

        override fun onGlobalLayout() {
            if (!isRecyclerViewVisible()) return

            // At this point visibleRect holds the list's rectangle, written by the
            // isRecyclerViewVisible call just above. That makes this check compare the list's
            // current position with its position at the last accepted layout.
            if (!reported || lastRect != visibleRect) {
                ALog.i(tag, "onGlobalLayout: $reported, left: $isDetectListMoveHorizontal > ${lastRect.left - visibleRect.left}, top: $isDetectListMoveVertical > ${lastRect.top - visibleRect.top}")
                if (reported) {
                    val isLeftChanged = (lastRect.left - visibleRect.left) != 0
                    val isTopChanged = (lastRect.top - visibleRect.top) != 0
                    // If the move is on an axis whose detection is off, lastRect is left as it
                    // was, so later layouts are still compared against the older position.
                    if (isLeftChanged && !isDetectListMoveHorizontal || isTopChanged && !isDetectListMoveVertical) {
                        return
                    }
                }
                reported = true
                // The rectangle is copied because visibleRect is overwritten with item rectangles
                // by the collection that follows.
                lastRect = Rect(visibleRect)
                collectVisibleIds()
                reportScreen()
                reportGlobal()
            }
        }
    }

    private val drawListener = object : ViewTreeObserver.OnDrawListener {
        private var lastVisible = false

        // Runs on every frame but only acts when visibility flips. Collection runs on both flips,
        // so screenStates matches what is visible at that moment, and reports fire only when the
        // list becomes visible.
        override fun onDraw() {
            val isVisible = isRecyclerViewVisible()
            if (lastVisible != isVisible) {
                lastVisible = isVisible
                ALog.i(tag, "onDraw: $isVisible")
                collectVisibleIds()
                if (isVisible) {
                    reportScreen()
                    reportGlobal()
                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private var firstScroll = true

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            ALog.i(tag, "onScrollStateChanged: $newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                collectVisibleIds()
                reportScreen()
                reportGlobal()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The first callback runs a full pass whatever its deltas are. After that, only
            // positive dx or dy collect and screen-report, with global reporting left to the idle
            // state.
            if (firstScroll) {
                ALog.i(tag, "onScrolled: first report")
                firstScroll = false
                collectVisibleIds()
                reportScreen()
                reportGlobal()
            } else if (dx > 0 || dy > 0) {
                collectVisibleIds()
                reportScreen()
            }
        }
    }

    fun bind(
        recyclerView: RecyclerView?,
        idProvider: ((Int) -> String)?,
        screenReporter: ((Set<String>, (Set<String>)->Unit, (Set<String>)->Unit)->Unit)? = null,
        globalReporter: ((Set<String>, (Set<String>)->Unit, (Set<String>)->Unit)->Unit)? = null
    ) {
        ALog.i(tag, "init: ${recyclerView != null}")

        this.recyclerView = recyclerView
        this.idProvider = idProvider
        this.screenReporter = screenReporter
        this.globalReporter = globalReporter

        // Adapter observers throw IllegalStateException when registered twice or unregistered
        // while absent. Removing first and swallowing errors keeps a repeated bind from adding
        // listeners twice. Only the adapter set at bind time is observed.
        try {
            recyclerView?.adapter?.unregisterAdapterDataObserver(adapterObserver)
        } catch (ignored: Throwable) {

        }
        try {
            recyclerView?.adapter?.registerAdapterDataObserver(adapterObserver)
        } catch (ignored: Throwable) {

        }

        try {
            recyclerView?.viewTreeObserver?.removeOnDrawListener(drawListener)
        } catch (ignored: Throwable) {

        }
        try {
            recyclerView?.viewTreeObserver?.addOnDrawListener(drawListener)
        } catch (ignored: Throwable) {

        }

        try {
            recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        } catch (ignored: Throwable) {

        }
        try {
            recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        } catch (ignored: Throwable) {

        }

        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    fun setPaused(isPaused: Boolean) {
        this.paused = isPaused
    }

    fun getGlobalSuccessIds(): Set<String> {
        // Returns the map's key view, not a copy, so it reflects later successes and failures.
        return globalSuccessMap.keys
    }

    private fun collectVisibleIds() {
        // An early return leaves collectedIds and screenStates as the last pass left them.
        if (!enabled || paused) return
        try {
            collectedIds.clear()
            val range = findVisiblePositionRange()
            val (startIndex, endIndex) = range
            for (index in startIndex..endIndex) {
                val holder = recyclerView?.findViewHolderForAdapterPosition(index)

                // A missing holder counts as not visible. Width and height are checked separately:
                // with visiblePercent 0.5, a 1080x400 item needs at least 540 px by 200 px
                // visible.
                val valid = holder?.itemView?.getGlobalVisibleRect(visibleRect) == true
                        && visibleRect.width() >= holder.itemView.width * visiblePercent
                        && visibleRect.height() >= holder.itemView.height * visiblePercent
                Log.d(tag, "getGlobalVisibleRect: $index, ${visibleRect.width()}, ${visibleRect.height()} : ${holder?.itemView?.width}, ${holder?.itemView?.height}")
                if (!valid) continue

                // An empty id, including every id when idProvider is null, is skipped entirely.
                val cardId = idProvider?.invoke(index).orEmpty()
                if (cardId.isNotEmpty()) {
                    collectedIds.add(cardId)

                    // true only on the first pass in which the id is visible
                    screenStates[cardId] = !screenStates.containsKey(cardId)

                    // Ids already in the success map are never queued again unless a failure
                    // callback moves them out.
                    if (!globalSuccessMap.containsKey(cardId)) {
                        globalPendingMap[cardId] = placeholder
                    }
                }
            }

            // Removing ids missing from this pass is what allows a returning item to report again.
            // For example, pass 1 sees A (A true), pass 2 sees A and B (A false, B true), pass 3
            // sees only B (A removed), and pass 4 sees A (A true).
            val iterator = screenStates.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (!collectedIds.contains(entry.key)) iterator.remove()
            }

            Log.d(tag, "collectReportIds: $range > ${screenStates.keys}, ${globalPendingMap.keys}")
        } catch (e: Throwable) {
            e.printStackTrace()
            ALog.e(tag, e)
            ApmErrorReporter.reportException(e)
        }
    }

    private fun reportGlobal() {
        if (!enabled || paused) return
        try {
            if (!isRecyclerViewVisible()) {
                ALog.i(tag, "reportGlobalEvent: recyclerView not visible")
                return
            }

            // Ids are marked as succeeded before the reporter is called, so collection does not
            // re-queue them while a report is in flight. The failure callback undoes this.
            val ids = globalPendingMap.keys.toList()
            globalPendingMap.clear()
            ids.forEach { id ->
                globalSuccessMap[id] = placeholder
            }
            ALog.e(tag, "fireReport for global: $ids")

            if (ids.isEmpty()) return
            val batchSize = 20
            // This is a ceiling division. For 45 ids it gives 2 + 1 = 3 batches covering indices
            // 0-19, 20-39 and 40-44; the end clamp cuts the last batch from 59 to 44.
            val batchCount = ids.size / batchSize + if (ids.size % batchSize == 0) 0 else 1

            for (i in 0 until batchCount) {
                val startIndex = (batchSize * i).let { if (it >= ids.size) ids.size - 1 else it }
                val endIndex = (batchSize * (i + 1) - 1).let { if (it >= ids.size) ids.size - 1 else it }
                val _ids = ids.subList(startIndex, endIndex + 1).toSet()
                ALog.e(tag, "fireReport for global >>> $startIndex - $endIndex, ${ids.size}, $_ids")
                globalReporter?.invoke(_ids, {
                }, { failSet ->
                    // failed ids go back to pending so they are reported again
                    failSet.forEach { id ->
                        globalSuccessMap.remove(id)
                        globalPendingMap[id] = placeholder
                    }
                })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ALog.e(tag, e)
            ApmErrorReporter.reportException(e)
        }
    }

    private fun reportScreen() {
        if (!enabled || paused) return
        try {
            if (!isRecyclerViewVisible()) {
                ALog.i(tag, "reportScreenEvent: recyclerView not visible")
                return
            }

            // Only ids whose state is true, meaning they are new in the latest pass, are sent.
            // Both callbacks are empty, so failed screen reports are not retried.
            val ids = collectedIds.filterTo(mutableSetOf()) { screenStates[it] == true }
            if (ids.isNotEmpty()) {
                ALog.w(tag, "fireReport for screen: $ids")
                screenReporter?.invoke(ids, {

                }, {

                })
            }
        } catch (e: Throwable) {
            // Errors are logged and passed to ApmErrorReporter but never rethrown, so a failing
            // pass does not escape the view callbacks.
            e.printStackTrace()
            ALog.e(tag, e)
            ApmErrorReporter.reportException(e)
        }
    }

    /**
     * Returns (-1, -1) when there is no layout manager or one of another type; in that case the
     * collection loop runs once, for index -1.
     */
    private fun findVisiblePositionRange(): Pair<Int, Int> {
        var startIndex = -1
        var endIndex = -1
        val layoutManager = recyclerView?.layoutManager

        when (layoutManager) {
            is GridLayoutManager, is LinearLayoutManager -> {
                // GridLayoutManager extends LinearLayoutManager, so this single cast serves both
                // cases.
                val customLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
                customLayoutManager?.apply {
                    startIndex = findFirstVisibleItemPosition()
                    endIndex = findLastVisibleItemPosition()
                }
            }

            is StaggeredGridLayoutManager -> {
                val customLayoutManager = recyclerView?.layoutManager as? StaggeredGridLayoutManager
                customLayoutManager?.apply {
                    // Across spans, the smallest first position and the largest last position are
                    // taken. Firsts [3, 4] and lasts [9, 8] give the range 3..9.
                    val startIndexArray = findFirstVisibleItemPositions(null)
                    startIndex = startIndexArray?.minOrNull() ?: -1
                    val endIndexArray = findLastVisibleItemPositions(null)
                    endIndex = endIndexArray?.maxOrNull() ?: -1
                }
            }
        }

        return Pair(startIndex, endIndex)
    }

    private fun isRecyclerViewVisible(): Boolean {
        // isShown also requires every ancestor to be visible. getGlobalVisibleRect writes the
        // list's rectangle into visibleRect, which the global layout listener relies on.
        return recyclerView?.run {
            isShown
                    && visibility == View.VISIBLE
                    && getGlobalVisibleRect(visibleRect)
        } == true
    }
}
