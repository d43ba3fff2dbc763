/*
 * A vertical, one-item-per-page list that reports which page is selected and how far the user has
 * scrolled into it to registered PageScrollListener objects, and lets touch scrolling be switched
 * off. The init block installs OffscreenLayoutManager, paging touch slop and a PagerSnapHelper,
 * then attaches a data observer and a scroll listener. Both of those feed dispatchPageSelected,
 * which uses currentPosition and currentCell to drop repeated selections, and dispatchPageScroll,
 * which turns accumulated dy into an offset within a page. Exceptions thrown inside either
 * dispatch go to ApmErrorReporter and are not rethrown.
 */
package com.fenleza.business.home.detailv2.list.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.widget.recyclerView.FixedLinearLayoutManager
import com.bytedance.ies.powerlist.PowerAdapterDataObserver
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.services.apm.api.ApmErrorReporter

class ArtworkDetailListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PowerList(context, attrs, defStyle) {

    /**
     * Page height in pixels, read lazily from the first visible item; while it is 0 each scroll
     * dispatch tries again, and once it is positive it is never refreshed.
     */
    private var itemHeight = 0

    /**
     * Cell that last triggered onPageSelected; its artworkId is compared so that new content at an
     * unchanged position still counts as a selection.
     */
    private var currentCell: CellModel? = null

    /**
     * Linear layout manager that can lay out one extra page on each side,
     * and never scrolls to bring a focused child on screen.
     */
    private class OffscreenLayoutManager(
        recyclerView: RecyclerView, orientation: Int, reverseLayout: Boolean
    ) : FixedLinearLayoutManager(recyclerView.context, orientation, reverseLayout) {
        private val recyclerView: RecyclerView = recyclerView
        /**
         * Pages of extra layout on each side of the viewport; 0 until enableOffscreen raises it to
         * 1, and nothing lowers it.
         */
        private var offscreenPages = 0

        /**
         * Length of the scroll axis without padding, so one page of extra space equals one
         * viewport.
         */
        private val visibleSpace: Int
            get() {
                return if (orientation == RecyclerView.HORIZONTAL) recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight else recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom
            }

        /**
         * Only the first call changes the value and requests a relayout; later calls do nothing.
         */
        fun enableOffscreen() {
            if (offscreenPages <= 0) {
                offscreenPages = 1
                requestLayout()
            }
        }

        override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
            Log.d(
                TAG,
                "calculateExtraLayoutSpace: ${state.itemCount}, offscreen: $offscreenPages"
            )

            // Replaces whatever super computed: with offscreenPages 0 no extra space is added, and
            // with 1 and a 1800px viewport, 1800px is laid out both before and after, so
            // neighbouring pages are bound ahead of time.
            extraLayoutSpace[0] = visibleSpace * offscreenPages
            extraLayoutSpace[1] = extraLayoutSpace[0]
        }

        override fun requestChildRectangleOnScreen(
            parent: RecyclerView,
            child: View,
            rect: Rect,
            immediate: Boolean,
            focusedChildVisible: Boolean
        ): Boolean {
            // Returning false means a focus change never scrolls the list, so focus cannot pull it
            // off a snapped page.
            return false
        }

        override fun onLayoutCompleted(state: RecyclerView.State?) {
            super.onLayoutCompleted(state)
            Log.d(
                TAG,
                "onLayoutCompleted: ${state?.itemCount}"
            )
        }
    }

    companion object {
        private const val TAG = "ArtworkDetailListView"
    }

    /**
     * -1 until the first selection; only dispatchPageSelected changes it.
     */
    var currentPosition = -1
        private set

    private val listeners = ArrayList<PageScrollListener>()

    interface PageScrollListener {
        // Default empty bodies let an implementer override only the callback it needs.
        fun onPageScrolled(position: Int, offset: Int) {}

        fun onPageSelected(position: Int) {}
    }

    // The layout manager is fixed in setupLayoutManager; outside calls are ignored.
    override fun setLayoutManager(layout: LayoutManager?) {
    }

    /**
     * When false, onInterceptTouchEvent and onTouchEvent return false without calling super, so
     * drags do not scroll the list.
     */
    var scrollEnable = true

    /**
     * listeners and the other properties declared above are initialized before this block, so the
     * observers it registers see them ready.
     */
    init {
        setupLayoutManager()
    }

    /**
     * position is the total dy, not an index. For example, with itemHeight 2000 and a total of
     * 4500, offset is 500 and is sent with currentPosition. coerceAtLeast(1) avoids division by
     * zero while the height is unknown, which makes offset 0. A negative total gives a negative
     * offset, because % keeps the sign of the dividend.
     */
    private fun dispatchPageScroll(position: Int) {
        runCatching {
            if (itemHeight <= 0) {
                (findViewHolderForAdapterPosition(findFirstVisibleItem())?.itemView?.height
                    ?: 0).also {
                    itemHeight = it
                }
            }
            val offset = position % itemHeight.coerceAtLeast(1)

            Log.d(
                TAG, "notifyOnPageScroll: $currentPosition, $offset, $itemHeight"
            )

            listeners.forEach {
                it.onPageScrolled(currentPosition, offset)
            }
        }.onFailure {
            ApmErrorReporter.report(it)
        }
    }

    private fun dispatchPageSelected(
        position: Int,
        cell: CellModel?
    ) {
        // Skips NO_POSITION (-1) from the layout manager and indexes with no cell in state.
        if (position < 0 || cell == null) return
        runCatching {
            val currentId = (currentCell as? ArtworkItem)?.artwork?.baseInfo?.artworkId
            val nextId = (cell as? ArtworkItem)?.artwork?.baseInfo?.artworkId
            // Fires when the position moves, or when it stays the same but the artworkId differs.
            // If the position is unchanged and both ids are null, nothing fires.
            if (position != currentPosition || currentId != nextId) {
                Log.d(
                    TAG, "notifyOnPageSelected: $position, $nextId"
                )
                currentPosition = position
                currentCell = cell
                listeners.forEach {
                    it.onPageSelected(currentPosition)
                }
            }
        }.onFailure {
            ApmErrorReporter.report(it)
        }
    }

    private fun setupLayoutManager() {
        // Calls super directly because this class's setLayoutManager override ignores every call.
        super.setLayoutManager(OffscreenLayoutManager(this, RecyclerView.VERTICAL, false))
        // Uses the paging touch slop, which needs a longer drag before scrolling starts than the
        // default.
        setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        PagerSnapHelper().attachToRecyclerView(this)

        registerListeners()
    }

    private fun registerListeners() {
        addDataObserver(object : PowerAdapterDataObserver() {

            // Reads the first partly visible item, since right after a data change no item may be
            // fully visible yet.
            private fun selectCurrentPage(view: ArtworkDetailListView) {
                runCatching {
                    view.findFirstVisibleItem().also { position ->
                        val cell = view.state?.items?.getOrNull(position)
                        Log.d(TAG, "onDataUpdates: $position")
                        view.dispatchPageSelected(position, cell)
                    }
                }.onFailure {
                    ApmErrorReporter.report(it)
                }
            }

            override fun onItemsChanged() {
                super.onItemsChanged()
                // Wait for the new data to be laid out before reading the visible position.
                this@ArtworkDetailListView.postDelayed({
                    selectCurrentPage(this@ArtworkDetailListView)
                }, 50)
            }
        })

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running sum of every dy since registration, never reset. The offset math therefore
            // assumes that all pages share itemHeight.
            private var totalDy = 0
            private var firstScroll = true
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    SCROLL_STATE_IDLE -> {
                        // Once the snap has settled, the fully visible item is the selected page,
                        // and the final offset is reported after it.
                        val position = this@ArtworkDetailListView.findFirstCompletelyVisibleItem()
                        val cell = this@ArtworkDetailListView.state?.items?.getOrNull(position);
                        Log.d(
                            TAG, "onScrollStateChanged: $position, $totalDy"
                        )
                        this@ArtworkDetailListView.dispatchPageSelected(position, cell)
                        this@ArtworkDetailListView.dispatchPageScroll(totalDy)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Rechecks the selection on the first callback and whenever dy is 0, for example
                // when RecyclerView reports a scroll after a layout pass with no movement.
                if (firstScroll || dy == 0) {
                    firstScroll = false
                    val position = this@ArtworkDetailListView.findFirstCompletelyVisibleItem()
                    val cell = this@ArtworkDetailListView.state?.items?.getOrNull(position);
                    Log.d(
                        TAG, "onScrolled init: $position, dy: $dy"
                    )
                    this@ArtworkDetailListView.dispatchPageSelected(position, cell)
                }
                totalDy += dy;
                Log.d(
                    TAG, "onScrolled: $dy, $totalDy"
                )
                this@ArtworkDetailListView.dispatchPageScroll(totalDy)
            }
        })

    }

    /**
     * Returns -1 when no item is fully visible, which dispatchPageSelected ignores, and 0 when the
     * layout manager is not a LinearLayoutManager.
     */
    private fun findFirstCompletelyVisibleItem(): Int {
        return (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?: 0
    }

    private fun findFirstVisibleItem(): Int {
        return (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
    }

    /**
     * Only has an effect when the installed layout manager is an OffscreenLayoutManager.
     */
    fun preloadOffscreen() {
        (layoutManager as? OffscreenLayoutManager)?.enableOffscreen()
    }

    fun addPageScrollListener(listener: PageScrollListener) {
        // Duplicates are detected with equals, so the same listener is never called twice for one
        // event.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.d(TAG, "dispatchTouchEvent: ${ev?.action}, ${this@ArtworkDetailListView.scrollEnable}")
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        Log.d(
            TAG,
            "onInterceptTouchEvent: ${e?.action}, ${this@ArtworkDetailListView.scrollEnable}"
        )
        // The && short-circuits, so when scrolling is disabled RecyclerView never sees the event
        // at all.
        return this@ArtworkDetailListView.scrollEnable && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        Log.d(TAG, "onTouchEvent: ${e?.action}, ${this@ArtworkDetailListView.scrollEnable}")
        return this@ArtworkDetailListView.scrollEnable && super.onTouchEvent(e)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        Log.d(
            TAG,
            "requestDisallowInterceptTouchEvent: $disallowIntercept, ${this@ArtworkDetailListView.scrollEnable}"
        )
        // Only logs, then forwards the request unchanged.
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
