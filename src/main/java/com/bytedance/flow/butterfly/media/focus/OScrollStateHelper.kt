/*
 * Tracks a RecyclerView's scroll state, direction and adapter changes, and turns them into focus
 * and visibility callbacks for the attached view holders. attachRecyclerView must run first: it
 * stores the RecyclerView, registers scroll, adapter, child-attach and lifecycle observers, and
 * wraps each attached CardViewHolder or DisplayItem. Scroll-idle, drag, settle, data-change and
 * resume events all end in dispatchAll, which runs dispatchFocus and then dispatchDisplay.
 * dispatchFocus lets the FocusStrategy pick one candidate, while dispatchDisplay hands the sorted
 * display wrappers to a CardVisibilityDispatcher. Pause, child detach and release send closing
 * states to pending wrappers, and release also unregisters everything.
 */
package com.bytedance.flow.butterfly.media.focus

import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * RecyclerView 滚动监听
 */
class OScrollStateHelper(
    initialOrientation: Int? = null,
    private val focusStrategy: FocusStrategy = NearestFocusStrategy(),
    private val parentLifecycleOwner: LifecycleOwner = AlwaysResumeLifecycleOwner()
) : RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Set only by attachRecyclerView; every path that reads it either checks isInitialized first
     * or runs only after attach.
     */
    private lateinit var mRecyclerView: RecyclerView

    // 检测相对滑动方向
    val scrollDirection get() = _scrollDirection

    /**
     * Last state from onScrollStateChanged (IDLE, DRAGGING or SETTLING), copied into each
     * CardContextState.
     */
    var scrollState: Int = 0
        private set
    /**
     * Defaults to VERTICAL and is replaced by the constructor's initialOrientation or a
     * Linear/StaggeredGrid layout manager's orientation; it decides which delta
     * updateScrollDirection reads.
     */
    var orientation: Int = RecyclerView.VERTICAL
        private set
    private var orientationDetected = false

    /**
     * When true, updateScrollDirection ignores deltas shorter than touchSlop.
     */
    private var ignoreSmallMoves = true
    private var focusCallback: FocusMarker = object : FocusMarker {}
    private var focusParent: FocusParent? = null

    private var focusOnDragging = false
    private var dispatchOnDragging = false
    private var focusOnIdle = false
    private var focusOnScrollStop = false
    private var flingInProgress = false
    private var scrollingSlow = false
    private var isTouchDragging = false

    /**
     * Counts onScrolled calls since the last scroll-state change or throttled dispatch;
     * dispatchScrollDistance uses it to dispatch only on every scrollCounterThreshold-th call.
     */
    private var scrollCounter = 0
    private var scrollCounterThreshold = 5
    private val scrollDistanceThreshold = 100

    private val touchSlop get() = touchSlopLazy.value
    /**
     * Half the RecyclerView's own touch slop, or half the scaled system slop if the reflective
     * read fails; e.g. a slop of 16 gives 8. Being lazy, it is first read inside
     * updateScrollDirection, after the RecyclerView is set.
     */
    private val touchSlopLazy = lazy {
        val realTouchSlop = try {
            // RecyclerView keeps its touch slop in a private field, read it via reflection
            val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field.isAccessible = true
            field.get(mRecyclerView) as Int
        } catch (error: Throwable) {
            null
        }
        (realTouchSlop ?: ViewConfiguration.get(mRecyclerView.context).scaledTouchSlop) * 0.5f
    }

    /**
     * Keeps per-key display state across dispatches; pause and detach clear a wrapper's key after
     * sending it a zero range.
     */
    private val displayDispatcher = CardVisibilityDispatcher()

    private var _scrollDirection = ScrollDirection.NONE

    /**
     * One cache shared by every ViewHolderCardWrapper and emptied by release.
     */
    private val focusCache = CardStateMap.create()
    private val scrollListeners = mutableListOf<RecyclerView.OnScrollListener>()
    /**
     * Copy-on-write, so it can be iterated from dispatchDisplay while callbacks are added or
     * removed.
     */
    private val displayCallbacks = CopyOnWriteArrayList<DispatchCallback>()
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // A full data change makes the old direction meaningless, so it goes back to NONE
            // before the delayed dispatch.
            _scrollDirection = ScrollDirection.NONE
            Log.d("OScrollStateHelper", "onChanged: ")
            dispatchDelayed(CardContextState.TriggerReason.DATA_CHANGE)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Dispatches only when nothing was counted or the inserted range is the whole list;
            // e.g. 3 inserted into an adapter now holding 10 items logs and skips the dispatch,
            // while 10 of 10 dispatches.
            if (itemCount > 0 && adapterItemCount > itemCount) {
                Log.d("OScrollStateHelper", "onItemRangeInserted: changed by remove")
            } else {
                Log.d("OScrollStateHelper", "onItemRangeInserted: changed not by remove")
                dispatchDelayed(CardContextState.TriggerReason.DATA_CHANGE)
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            // Same rule as for inserts: a move of fewer items than the adapter holds does not
            // dispatch.
            if (itemCount > 0 && adapterItemCount > itemCount) {
                Log.d("OScrollStateHelper", "onItemRangeMoved: changed by remove")
            } else {
                Log.d("OScrollStateHelper", "onItemRangeMoved: changed not by remove")
                dispatchDelayed(CardContextState.TriggerReason.DATA_CHANGE)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            Log.d("OScrollStateHelper", "onItemRangeRemoved: ")
            dispatchDelayed(CardContextState.TriggerReason.DATA_CHANGE)
        }
    }

    /**
     * Both dispatchFocus and dispatchDisplay do nothing unless the parent lifecycle is at least
     * RESUMED.
     */
    private val isLifecycleResumed get() = parentLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Zero before attach or when the RecyclerView has no adapter.
     */
    private val adapterItemCount: Int
        get() {
            return if (::mRecyclerView.isInitialized) {
                mRecyclerView.adapter?.itemCount ?: 0
            } else 0
        }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // On pause, every focus wrapper still pending gets a LIFECYCLE state so no active card
        // stays active while hidden.
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            // 在此处把该来的回调都给它调用掉
            focusListeners.forEach {
                if (it.isCallbackPending()) {
                    it.onCardStateChanged(
                        CardContextState(
                            scrollState,
                            CardContextState.TriggerReason.LIFECYCLE,
                            orientation,
                            _scrollDirection,
                        )
                    )
                }
            }

            displayListeners.forEach {
                val state = CardContextState(
                    scrollState,
                    CardContextState.TriggerReason.LIFECYCLE,
                    orientation,
                    _scrollDirection,
                )
                // Pending display wrappers get a state change and a zero range, and their
                // dispatcher key is cleared so the next dispatch treats them as new.
                if (it.isCallbackPending()) {
                    it.onCardStateChanged(state)
                    it.onCardRange(state, Range(0f, 0f))
                    displayDispatcher.clearKey(it.displayItemKey)
                }

                // Every display wrapper, pending or not, is told its visible ratio is 0.
                it.onCardVisibleRatio(state, 0f)
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // Re-evaluates focus and visibility on resume; this also runs when the observer is
            // added to an already resumed lifecycle, because the lifecycle brings a new observer
            // up to its current state.
            dispatchAll(CardContextState.TriggerReason.LIFECYCLE)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Each state change restarts the throttling count.
            scrollState = newState
            scrollCounter = 0

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                dispatchAll(CardContextState.TriggerReason.SCROLL)
            }
            // With dispatchOnDragging, the start of a fling also dispatches, not only the stop.
            if (dispatchOnDragging && newState == RecyclerView.SCROLL_STATE_SETTLING) {
                dispatchAll(CardContextState.TriggerReason.SCROLL)
            }

            // Outside listeners are called after this helper's own dispatch, so they see updated
            // card states.
            scrollListeners.forEach {
                it.onScrollStateChanged(recyclerView, newState)
            }

            // Reset after forwarding, so listeners still read the last direction in their IDLE
            // callback.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                _scrollDirection = ScrollDirection.NONE
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            Log.d("OScrollStateHelper", "onScrolled ${System.currentTimeMillis()}, dx=$dx, dy=$dy")
            // Runs before the dispatches below, since focusNearestEntry and the strategy read the
            // direction.
            updateScrollDirection(dx, dy)
            scrollCounter++

            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // A drag not flagged as a touch drag dispatches only when focusOnIdle is set and
                // some focus wrapper is still pending; a touch drag always goes through
                // dispatchScrollDistance.
                if (!isTouchDragging) {
                    if (focusOnIdle && focusListeners.any { it.isCallbackPending() }) {
                        dispatchScrollDistance(dy)
                    }
                } else {
                    dispatchScrollDistance(dy)
                }
            }

            // During a fling, dispatching per scroll step happens only with focusOnDragging.
            if (focusOnDragging && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                dispatchScrollDistance(dy)
            }
            scrollListeners.forEach {
                it.onScrolled(recyclerView, dx, dy)
            }
        }
    }

    init {
        if (initialOrientation != null) {
            this.orientation = initialOrientation
            orientationDetected = true
        }
    }

    /**
     * Wrappers in attach order; dispatchDisplay sorts displayListeners in place each time, while
     * dispatchFocus sorts a filtered copy and leaves focusListeners unsorted.
     */
    private val focusListeners = mutableListOf<ViewHolderCardWrapper>()
    private val displayListeners = mutableListOf<DisplayItemWrapper>()
    /**
     * These comparators are built on each access, so they use the current orientation, including
     * one detected later in attachRecyclerView.
     */
    private val focusComparator get() = RectComparator<ViewHolderCardWrapper>(orientation) { it.getVisibleRect() }
    private val displayComparator get() = RectComparator<DisplayItemWrapper>(orientation) { it.getVisibleRect() }

    private fun dispatchScrollDistance(dy: Int) {
        if (flingInProgress && !(dy < scrollDistanceThreshold || dy > -scrollDistanceThreshold)) return
        // When scrollingSlow is set, only every scrollCounterThreshold-th onScrolled dispatches;
        // with the threshold 5, calls 5, 10 and so on do, and the counter resets to 0 after each.
        if (scrollingSlow && scrollCounter % scrollCounterThreshold == 0) {
            dispatchAll(CardContextState.TriggerReason.SCROLL)
            scrollCounter = 0
        } else if (!scrollingSlow) {
            dispatchAll(CardContextState.TriggerReason.SCROLL)
        }
    }

    /**
     * Gives focus to one wrapper that is neither pending nor the strategy's candidate, taken from
     * the list start when scrolling LEFT or TOP and from its end otherwise.
     */
    private fun focusNearestEntry(entry: ViewHolderCardWrapper?) {
        if (focusListeners.isEmpty()) {
            return
        }
        val nextFocusMarker = if (scrollDirection == ScrollDirection.LEFT ||
            scrollDirection == ScrollDirection.TOP
        ) {
            focusListeners.firstOrNull { !it.isCallbackPending() && it != entry }
        } else {
            focusListeners.lastOrNull { !it.isCallbackPending() && it != entry }
        }

        // Does nothing when no wrapper qualifies.
        nextFocusMarker?.onFocusChanged(1)
    }

    /**
     * Returns this for chaining; without an adapter it returns at once and registers nothing, so
     * the helper stays unattached.
     */
    fun attachRecyclerView(recyclerView: RecyclerView): OScrollStateHelper {
        val adapter = recyclerView.adapter ?: return this

        // The layout manager's orientation overrides the constructor value; other layout manager
        // types keep the current orientation.
        recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                orientation = it.orientation
                orientationDetected = true
            }
        }

        recyclerView.layoutManager?.let {
            if (it is StaggeredGridLayoutManager) {
                orientation = it.orientation
                orientationDetected = true
            }
        }

        // Stored before the listeners are registered, because their callbacks read mRecyclerView.
        this.mRecyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        adapter.registerAdapterDataObserver(adapterDataObserver)

        recyclerView.addOnChildAttachStateChangeListener(this)
        // Register the holders that are already attached
        recyclerView.children2.forEach {
            if (it.isAttachedToWindow) {
                recyclerView.getChildViewHolder(it)?.apply {
                    // Holders that are FocusMarker2 are never wrapped, here or in the child-attach
                    // callbacks; one holder can be both a focus and a display listener.
                    if (this !is FocusMarker2 && this is CardViewHolder) {
                        addFocusListener(this)
                    }
                    if (this !is FocusMarker2 && this is DisplayItem) {
                        addDisplayListener(this)
                    }
                }
            }
        }

        // Added last so a resumed lifecycle's immediate onResume dispatch sees every wrapper
        // registered above.
        parentLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // The INIT dispatch runs 200 ms later, after the first layout and any running item
        // animations.
        dispatchDelayed(CardContextState.TriggerReason.INIT)
        return this
    }

    /**
     * Detects the scroll direction from the scroll delta.
     */
    fun updateScrollDirection(dx: Int, dy: Int) {
        // Ignored before attach or while the RecyclerView is off the window.
        if (!::mRecyclerView.isInitialized || !mRecyclerView.isAttachedToWindow) {
            return
        }
        if (ignoreSmallMoves && dx * dx + dy * dy < touchSlop * touchSlop) {
            return
        }
        // Only the axis matching orientation is read; a zero delta on that axis keeps the previous
        // direction.
        if (orientation == RecyclerView.HORIZONTAL && dx != 0) {
            _scrollDirection = if (dx > 0) ScrollDirection.RIGHT else ScrollDirection.LEFT
        } else if (orientation == RecyclerView.VERTICAL && dy != 0) {
            _scrollDirection = if (dy > 0) ScrollDirection.BOTTOM else ScrollDirection.TOP
        }
    }

    /**
     * Dispatches focus and display state to all [CardViewHolder] and [DisplayItem] listeners.
     * Errors thrown while dispatching are swallowed.
     */
    fun dispatchAll(triggerReason: CardContextState.TriggerReason) {
        // Same attach and window guard as updateScrollDirection, so delayed dispatches after the
        // view leaves the window do nothing.
        if (!::mRecyclerView.isInitialized || !mRecyclerView.isAttachedToWindow) {
            return
        }
        runCatching {
            dispatchFocus(triggerReason)
            dispatchDisplay(triggerReason)
        }
    }

    /**
     * Sends a [CardContextState.TriggerReason.DETACH] state to the wrapper of [displayListener].
     */
    private fun detachDisplayListener(displayListener: DisplayItem): DisplayItem? {
        // Matches by delegate and returns the wrapper even when it was not pending, so callers can
        // still remove it; returns null if the holder was never added.
        return displayListeners.firstOrNull { it.delegate == displayListener }?.also {
            if (it.isCallbackPending()) {
                val state = CardContextState(
                    scrollState,
                    CardContextState.TriggerReason.DETACH,
                    orientation,
                    scrollDirection
                )
                it.onCardStateChanged(state)
                it.onCardVisibleRatio(state, 0f)
                it.onCardRange(state, Range(0f, 0f))

                displayDispatcher.clearKey(it.displayItemKey)
            }
        }
    }

    /**
     * Sends a [CardContextState.TriggerReason.DETACH] state to the wrapper of [focusListener].
     */
    private fun detachFocusListener(focusListener: CardViewHolder): CardViewHolder? {
        // Only a pending wrapper gets the DETACH state; like the display version, the wrapper is
        // returned for removal either way.
        return focusListeners.firstOrNull { it.delegate == focusListener }?.also {
            if (it.isCallbackPending()) {
                it.onCardStateChanged(
                    CardContextState(
                        scrollState,
                        CardContextState.TriggerReason.DETACH,
                        orientation,
                        scrollDirection
                    )
                )
            }
        }
    }

    fun addDisplayListener(displayListener: DisplayItem) {
        displayListeners.add(DisplayItemWrapper(displayListener))
    }

    /**
     * No duplicate check is made: adding the same holder twice makes two wrappers, and each remove
     * call drops only the first.
     */
    fun addFocusListener(focusListener: CardViewHolder) {
        focusListeners.add(ViewHolderCardWrapper(focusListener, focusCache))
    }

    /**
     * 延迟触发 dispatch 激活
     */
    fun dispatchDelayed(triggerReason: CardContextState.TriggerReason) {
        // The block runs on the main thread 200 ms later and does nothing if no RecyclerView was
        // ever attached.
        MainThreadUtils.postDelayed(200) {
            if (!::mRecyclerView.isInitialized) {
                return@postDelayed
            }
            val itemAnimator = mRecyclerView.itemAnimator
            if (itemAnimator != null) {
                // The listener runs at once when no animation is running, or when the running
                // animations finish, so positions are read after animations end.
                itemAnimator.isRunning {
                    dispatchAll(triggerReason)
                }
            } else {
                dispatchAll(triggerReason)
            }
        }
    }

    fun removeDisplayListener(displayListener: DisplayItem) {
        detachDisplayListener(displayListener)?.also {
            displayListeners.remove(it)
        }
    }

    fun removeFocusListener(focusListener: CardViewHolder) {
        detachFocusListener(focusListener)?.also {
            focusListeners.remove(it)
        }
    }

    /**
     * 执行焦点事件
     */
    private fun dispatchFocus(reason: CardContextState.TriggerReason) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        Log.d("funlogger", "dispatchFocus start：${currentTimeMillis}")
        // A paused parent gets no focus changes; the pause observer already closed pending
        // wrappers.
        if (!isLifecycleResumed) {
            return
        }

        // Only focusable wrappers are candidates, but all wrappers can be told to leave the
        // pending state below.
        var candidateListeners = focusListeners.filterTo(mutableListOf()) { it.isFocusable }
        // Returns only when no focus wrappers exist at all; with wrappers but no focusable ones,
        // the strategy still runs on an empty list.
        if (candidateListeners.isEmpty() && focusListeners.isEmpty()) {
            return
        }

        val state = CardContextState(
            scrollState, reason, orientation, _scrollDirection
        )

        // Sorted in order to test and pick candidates.
        candidateListeners.sortWith(focusComparator)

        // Without a FocusParent, the RecyclerView itself gives the bounds for the strategy.
        val parent = focusParent ?: ViewFocusParent(mRecyclerView)
        val candidateEntry = focusStrategy.findNearest(this, parent, candidateListeners, state)

        // Every pending wrapper except the chosen one gets the new state first, so the old card is
        // released before the new one acts.
        focusListeners.forEach {
            if (it != candidateEntry && it.isCallbackPending()) {
                it.onCardStateChanged(state)
            }
        }

        // Outside the enabled drag modes, the candidate acts only once scrolling is IDLE, and
        // never when it is already pending.
        if ((dispatchOnDragging || focusOnDragging || isTouchDragging || scrollState == RecyclerView.SCROLL_STATE_IDLE)
            && candidateEntry != null && !candidateEntry.isCallbackPending()
        ) {
            candidateEntry.onCardAction(state, focusCallback)
        }

        // After a SCROLL-triggered focus pass, focusOnScrollStop also marks one more wrapper via
        // focusNearestEntry.
        if (focusOnScrollStop) {
            if (reason == CardContextState.TriggerReason.SCROLL) {
                focusNearestEntry(candidateEntry)
            }
        }

        val millis = SystemClock.elapsedRealtime() - currentTimeMillis
        Log.d("funlogger", "dispatchFocus 执行用时：${millis}")
    }

    /**
     * 分发可见区域
     */
    private fun dispatchDisplay(reason: CardContextState.TriggerReason) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        Log.d("funlogger", "dispatchDisplay start：${currentTimeMillis}")
        if (!isLifecycleResumed) {
            return
        }
        if (displayListeners.isEmpty()) {
            return
        }
        // Sorted in place on each call using the current orientation, so the dispatcher receives
        // them in visible-rect order.
        displayListeners.sortWith(displayComparator)

        val parent = focusParent ?: ViewFocusParent(mRecyclerView)
        displayDispatcher.dispatch(this, parent, displayListeners, reason, focusCallback)
        // DispatchCallbacks run after every display dispatch that passed the lifecycle and empty
        // checks.
        displayCallbacks.forEach { it.onDispatched() }
        val millis = SystemClock.elapsedRealtime() - currentTimeMillis
        Log.d("funlogger", "dispatchDisplay 执行用时：${millis}")
    }

    /**
     * 释放资源
     */
    fun release() {
        // The iterator removes each wrapper while the loop walks, after it has had its chance to
        // receive DETACH.
        val focusIterator = focusListeners.iterator()
        while (focusIterator.hasNext()) {
            detachFocusListener(focusIterator.next().delegate)?.also {
                focusIterator.remove()
            }
        }
        val displayIterator = displayListeners.iterator()
        while (displayIterator.hasNext()) {
            detachDisplayListener(displayIterator.next().delegate)?.also {
                displayIterator.remove()
            }
        }
        focusCache.clear()
        parentLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        if (::mRecyclerView.isInitialized) {
            mRecyclerView.removeOnChildAttachStateChangeListener(this)

            // Exceptions from unregistering are swallowed, so release can run even when an
            // observer is not registered; removeOnChildAttachStateChangeListener above is not
            // guarded.
            try {
                mRecyclerView.removeOnScrollListener(scrollListener)
            } catch (ignored: IllegalStateException) {
            }
            try {
                mRecyclerView.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
            } catch (ignored: IllegalStateException) {
            }
        }
        scrollListeners.clear()
        displayCallbacks.clear()
    }

    /**
     * Called by the RecyclerView only after attachRecyclerView registered this helper, so
     * mRecyclerView is set.
     */
    override fun onChildViewAttachedToWindow(view: View) {
        val holder = mRecyclerView.getChildViewHolder(view)
        if (holder is CardViewHolder && holder !is FocusMarker2) {
            addFocusListener(holder)
        }
        if (holder is DisplayItem && holder !is FocusMarker2) {
            addDisplayListener(holder)
        }
    }

    /**
     * Pending wrappers get DETACH before being dropped, matching the attach-side type checks.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        val holder = mRecyclerView.getChildViewHolder(view)
        if (holder is CardViewHolder && holder !is FocusMarker2) {
            removeFocusListener(holder)
        }
        if (holder is DisplayItem && holder !is FocusMarker2) {
            removeDisplayListener(holder)
        }
    }

    companion object {}

    enum class ScrollDirection {
        NONE, LEFT, TOP, RIGHT, BOTTOM;

        /**
         * True for RIGHT and BOTTOM, the directions updateScrollDirection sets for positive dx or
         * dy.
         */
        val isPositive get() = this == RIGHT || this == BOTTOM

        companion object
    }

    /**
     * Instances live in displayCallbacks and are notified at the end of dispatchDisplay; release
     * empties that list.
     */
    interface DispatchCallback {
        /**
         * Called after each display dispatch of [OScrollStateHelper].
         */
        fun onDispatched()
    }
}
