// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, kept by the app in its widget package; not served
// by Maven Central): a FrameLayout round one content view. Pulling the content down past the header's height and
// letting go refreshes; pulling it up at its end loads more. Each pull's state goes to the listeners and to a
// RefreshHeader/RefreshFooter child (it slides in above/below the content), and finishRefresh/finishLoadMore let the
// content spring back.
package com.bytedance.flow.butterfly.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshInternal
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.abs
import kotlin.math.min

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshLayout {

    final override var state: RefreshState = RefreshState.None
        private set

    final override var isManualRefresh: Boolean = false
        private set

    private var enableRefresh = true
    private var enableLoadMore = false
    private var noMoreData = false
    private var reboundDuration = 300
    private var reboundInterpolator: Interpolator? = null
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var multiListener: OnMultiPurposeListener? = null

    /** How far the content must be pulled to refresh or load more. */
    private val headerHeight = (60 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false
    private var offset = 0
    private var rebound: ValueAnimator? = null

    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshInternal }

    private val header: RefreshHeader?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RefreshHeader } as RefreshHeader?

    private val footer: RefreshFooter?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RefreshFooter } as RefreshFooter?

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This kernel implements nothing, so the header and footer get no way to move the content
        // or change the state through it, unlike SmartRefreshLayout, whose kernel lets them do
        // both.
        val kernel = object : RefreshKernel {}
        header?.onInitialized(kernel, headerHeight, headerHeight * 2)
        footer?.onInitialized(kernel, headerHeight, headerHeight * 2)
        placeEdges()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        placeEdges()
    }

    /** The header stands just above the content, the footer just below it, both moving with the pull. */
    private fun placeEdges() {
        header?.getView()?.let { it.translationY = (offset - it.bottom).toFloat() }
        footer?.getView()?.let { it.translationY = (height - it.top + offset).toFloat() }
    }

    fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout = apply { enableRefresh = enabled }

    fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout = apply { enableLoadMore = enabled }

    fun enableLoadMore(enabled: Boolean): SmartRefreshLayout = setEnableLoadMore(enabled)

    /**
     * The flag is ignored in this stub, so a pull starts only as startDrag allows, unlike
     * SmartRefreshLayout, which stores it to let the content be dragged past its edges.
     */
    fun setEnableOverScrollDrag(enabled: Boolean): SmartRefreshLayout = this

    fun setEnableHeaderAnimation(enabled: Boolean): SmartRefreshLayout = this

    override fun setReboundDuration(duration: Int): SmartRefreshLayout = apply { reboundDuration = duration }

    fun setReboundInterpolator(interpolator: Interpolator): SmartRefreshLayout = apply { reboundInterpolator = interpolator }

    fun setOnRefreshListener(listener: OnRefreshListener?): SmartRefreshLayout = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?): SmartRefreshLayout = apply {
        loadMoreListener = listener
        enableLoadMore = enableLoadMore || listener != null
    }

    fun setOnMultiPurposeListener(listener: OnMultiPurposeListener?): SmartRefreshLayout = apply { multiListener = listener }

    /** With no more data, a running load ends and no pull up loads again. */
    override fun setNoMoreData(noMoreData: Boolean): SmartRefreshLayout = apply {
        this.noMoreData = noMoreData
        footer?.setNoMoreData(noMoreData)
        if (noMoreData) finishLoadMore(true)
    }

    /** Refreshes as a finished pull would, unless a refresh or load is already running. */
    fun autoRefresh(): Boolean {
        if (state != RefreshState.None || !enableRefresh) return false
        moveTo(headerHeight, false)
        startRefresh(false)
        return true
    }

    /** Loads as a finished pull up would, unless a refresh or load runs or there is no more. */
    fun autoLoadMore(): Boolean {
        // Unlike SmartRefreshLayout, whose autoLoadMore slides the footer into view before
        // loading, this stub sets Loading and calls the listeners with the content left where it
        // is.
        if (state != RefreshState.None || !enableLoadMore || noMoreData) return false
        setState(RefreshState.Loading)
        footer?.onStartAnimator(this, headerHeight, headerHeight * 2)
        loadMoreListener?.onLoadMore(this)
        multiListener?.onLoadMore(this)
        return true
    }

    fun finishRefresh(): SmartRefreshLayout = finishRefresh(true)

    override fun finishRefresh(success: Boolean): SmartRefreshLayout {
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased) {
            setState(RefreshState.RefreshFinish)
            header?.onFinish(this, success)
            multiListener?.onHeaderFinish(header, success)
            springBack()
        }
        return this
    }

    /** Ends the refresh [delayed] ms later; [noMoreData] tells whether a pull up may still load. */
    fun finishRefresh(delayed: Int, success: Boolean, noMoreData: Boolean): SmartRefreshLayout {
        val finish = Runnable {
            finishRefresh(success)
            setNoMoreData(noMoreData)
        }
        if (delayed > 0) postDelayed(finish, delayed.toLong()) else finish.run()
        return this
    }

    fun finishLoadMore(): SmartRefreshLayout = finishLoadMore(true)

    override fun finishLoadMore(success: Boolean): SmartRefreshLayout {
        if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
            setState(RefreshState.LoadFinish)
            // Unlike SmartRefreshLayout, which also tells the multi-purpose listener through
            // onFooterFinish, this stub tells only the footer that the load has ended.
            footer?.onFinish(this, success)
            springBack()
        }
        return this
    }

    fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout = setNoMoreData(true)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> startDrag(ev)
        }
        return dragging
    }

    /** A pull starts past the touch slop, once the content's own scroll has reached its top (down) or its end (up). */
    private fun startDrag(ev: MotionEvent) {
        val dy = ev.y - downY
        if (dragging || state != RefreshState.None || abs(dy) <= touchSlop) return
        val child = content
        dragging = if (dy > 0) {
            enableRefresh && child?.canScrollVertically(-1) != true
        } else {
            enableLoadMore && !noMoreData && child?.canScrollVertically(1) != true
        }
        if (dragging) downY = ev.y
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                return state == RefreshState.None
            }
            MotionEvent.ACTION_MOVE -> {
                startDrag(event)
                if (!dragging) return state == RefreshState.None
                // The content follows the finger at half its speed.
                val pull = ((event.y - downY) / 2).toInt()
                val down = pull > 0
                moveTo(if (down) min(pull, headerHeight * 2) else -min(-pull, headerHeight * 2), true)
                val far = abs(pull) >= headerHeight
                setState(
                    when {
                        down && far -> RefreshState.ReleaseToRefresh
                        down -> RefreshState.PullDownToRefresh
                        far -> RefreshState.ReleaseToLoad
                        else -> RefreshState.PullUpToLoad
                    }
                )
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return false
                dragging = false
                val released = event.actionMasked == MotionEvent.ACTION_UP
                when (state) {
                    RefreshState.ReleaseToRefresh -> if (released) {
                        setState(RefreshState.RefreshReleased)
                        header?.onReleased(this, headerHeight, headerHeight * 2)
                        animateTo(headerHeight)
                        startRefresh(true)
                    } else cancelPull(RefreshState.PullDownCanceled)
                    RefreshState.ReleaseToLoad -> if (released) {
                        setState(RefreshState.LoadReleased)
                        animateTo(-headerHeight)
                        footer?.onReleased(this, headerHeight, headerHeight * 2)
                        setState(RefreshState.Loading)
                        footer?.onStartAnimator(this, headerHeight, headerHeight * 2)
                        loadMoreListener?.onLoadMore(this)
                        multiListener?.onLoadMore(this)
                    } else cancelPull(RefreshState.PullUpCanceled)
                    RefreshState.PullDownToRefresh -> cancelPull(RefreshState.PullDownCanceled)
                    else -> cancelPull(RefreshState.PullUpCanceled)
                }
                return true
            }
        }
        return false
    }

    private fun startRefresh(manual: Boolean) {
        isManualRefresh = manual
        setState(RefreshState.Refreshing)
        header?.onStartAnimator(this, headerHeight, headerHeight * 2)
        refreshListener?.onRefresh(this)
        multiListener?.onRefresh(this)
    }

    private fun cancelPull(canceled: RefreshState) {
        setState(canceled)
        springBack()
    }

    private fun setState(newState: RefreshState) {
        if (newState == state) return
        val old = state
        state = newState
        (if (newState.isHeader || newState == RefreshState.None && old.isHeader) header else footer)
            ?.onStateChanged(this, old, newState)
        multiListener?.onStateChanged(this, old, newState)
    }

    /** Back to rest; the state is None once the content stands where it started. */
    private fun springBack() {
        animateTo(0) { setState(RefreshState.None) }
    }

    private fun animateTo(target: Int, end: (() -> Unit)? = null) {
        rebound?.cancel()
        if (offset == target) {
            end?.invoke()
            return
        }
        rebound = ValueAnimator.ofInt(offset, target).apply {
            duration = reboundDuration.toLong()
            reboundInterpolator?.let { interpolator = it }
            addUpdateListener { moveTo(it.animatedValue as Int, false) }
            if (end != null) {
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    private var canceled = false
                    override fun onAnimationCancel(animation: android.animation.Animator) {
                        canceled = true
                    }

                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        if (!canceled) end()
                    }
                })
            }
            start()
        }
    }

    private fun moveTo(position: Int, isDragging: Boolean) {
        offset = position
        content?.translationY = position.toFloat()
        placeEdges()
        // Only pulls down are reported: the footer's onMoving and the listener's onFooterMoving
        // are never called in this stub, unlike SmartRefreshLayout, which reports pulls up to them
        // too.
        if (position >= 0) {
            header?.onMoving(isDragging, position.toFloat() / headerHeight, position, headerHeight, headerHeight * 2)
            multiListener?.onHeaderMoving(
                header, isDragging, position.toFloat() / headerHeight, position, headerHeight, headerHeight * 2
            )
        }
    }
}
