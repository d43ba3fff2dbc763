/*
 * Hosts a ViewPager2 of picture items with a page indicator, and auto-advances it one page at a
 * time by fake-dragging. The init block inflates the layout, attaches the adapter, and then wires
 * the indicator and the scroll-state callback. The auto-scroll runs only while the view-tree
 * lifecycle is resumed, the view is visible and there is more than one item. A pending loop lives
 * on a main-thread Handler guarded by loopRunning. The cycle re-arms itself: a fake drag moves the
 * pager out of idle, which cancels the loop, and the return to idle posts the next step.
 */
package com.fenleza.business.home.creation.ai_self_show.pager

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources.LayoutIds
import com.fenleza.business.home.HomeResources.ViewIds
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowState
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.widget.pageIndicator.BFPageIndicatorView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AISelfShowViewPager(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Created in setupPager before setupIndicator runs, so setupIndicator can register its data
     * observer on it; the two calls in init must keep that order.
     */
    var viewPagerAdapter: AISelfShowDisplayAdapter? = null
        private set
    var onItemClick: ((PagerItem) -> Unit)? = null
    var onLoop: (() -> Unit)? = null
    private var loopRunning = false
    /**
     * Mirrors the lifecycle owner's resumed state and is one of the gates checked by canLoop.
     */
    private var resumed = false
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    /**
     * Property initializers below this block, such as handler and lifecycleObserver, run after it,
     * so code reached from init must not use them; startLoop stays inert here because resumed is
     * still false.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.aiSelfShowViewPager, this, true)
        setupPager()
        setupIndicator()
    }

    private val handler = Handler(Looper.getMainLooper())

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            resumed = true
            startLoop()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            resumed = false
            cancelLoop()
        }
    }

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private fun setupPager() {
        val pager = findViewById<ViewPager2>(ViewIds.viewPager)
        if (pager == null) {
            registerPageCallback()
            return
        }
        viewPagerAdapter = AISelfShowDisplayAdapter {
            // Resolves the tapped item from the pager's current position mapped into the data
            // list; if there is no item at that index, the callback is skipped.
            onItemClick?.invoke(viewPagerAdapter?.items?.getOrNull(currentPos()) ?: return@AISelfShowDisplayAdapter)
        }
        pager.adapter = viewPagerAdapter
        pager.setPageTransformer(AISelfShowPageTransformer())
        // The pager looks itself up here, so this picks the middle of the adapter's item count,
        // e.g. 1000 items start at position 500.
        val currentItem = (pager.findViewById<ViewPager2>(ViewIds.viewPager)?.adapter?.itemCount ?: 0) / 2
        pager.setCurrentItem(currentItem, false)
        registerPageCallback()
    }

    fun bindImageList(state: AISelfShowState, images: List<PagerItem>) {

        if (state == AISelfShowState.CREATED_WITH_ASSETS) {
            findViewById<BFPageIndicatorView>(ViewIds.pageIndicator)?.setMargins(bottom = 54.dp)
        } else {
            findViewById<BFPageIndicatorView>(ViewIds.pageIndicator)?.setMargins(bottom = 94.dp)
        }
        // Gives the pager a width-to-height ratio scaled by 100. For example, a 1080 width with
        // 2340 height plus a 60 status bar gives 1080 / (2400 × 0.615) × 100 ≈ 73.17, which is
        // applied as "h,73:100", so the height is derived from the width.
        val ratio = ScreenUtils.getSystemScreenWidth() / ((ScreenUtils.getSystemScreenHeight() + ScreenUtils.statusBarHeight).toFloat() * 0.615f) * 100
        ConstraintSet().apply {
            val container = findViewById<AISelfShowViewPagerContainer>(ViewIds.viewPagerContainer)
            clone(container)
            setDimensionRatio(ViewIds.viewPager, "h,${ratio.toInt()}:100")
            applyTo(container)
        }
        // The loop is started only when the adapter's setItems reports true.
        if (viewPagerAdapter?.setItems(images) == true) {
            startLoop()
        }
    }

    val currentPromptText: String
        get() = EffectPromptUtils.stripBracketsAndWeights(currentArtwork?.baseInfo?.title ?: "")

    val nextPromptText: String
        get() = EffectPromptUtils.stripBracketsAndWeights(nextArtwork()?.baseInfo?.title ?: "")

    val currentArtwork: Artwork?
        get() = currentItem?.artwork

    val currentItem: PagerItem?
        get() {
            val items = viewPagerAdapter?.items ?: return null
            val pos = currentPos()
            if (pos !in items.indices) {
                return null
            }
            return items[pos]
        }

    fun getViewPager(): ViewPager2? {
        return findViewById<ViewPager2>(ViewIds.viewPager) ?: null
    }

    fun getViewpager(): ViewPager2? {
        return findViewById<ViewPager2>(ViewIds.viewPager)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps a repeated attach from registering the observer twice.
        // Adding it to a lifecycle that is already resumed delivers onResume, which starts the
        // loop.
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        cancelLoop()
        super.onDetachedFromWindow()
    }

    /**
     * Only records the gesture and may stop the parent from intercepting; the decision to
     * intercept is still left to FrameLayout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                val dx = abs(currentX - touchDownX)
                val dy = abs(currentY - touchDownY)
                // A mostly horizontal drag keeps the parent from taking over the gesture
                if (dx > dy && dx > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startLoop()
        } else {
            cancelLoop()
        }
    }

    private fun setupIndicator() {
        findViewById<BFPageIndicatorView>(ViewIds.pageIndicator)?.refresh(viewPagerAdapter?.items?.size ?: 0)
        viewPagerAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Recounts the indicator on a full data change only.
            override fun onChanged() {
                super.onChanged()
                findViewById<BFPageIndicatorView>(ViewIds.pageIndicator)?.refresh(viewPagerAdapter?.items?.size ?: 0)
            }
        })
        findViewById<ViewPager2>(ViewIds.viewPager)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val dataSize = viewPagerAdapter?.items?.size ?: 0
                // Maps the adapter position into a data index, e.g. position 7 with 3 items
                // selects dot 1.
                val pos = if (dataSize == 0) {
                    position
                } else {
                    position % dataSize
                }
                findViewById<BFPageIndicatorView>(ViewIds.pageIndicator)?.onPageSelected(pos)
            }
        })
    }

    private fun startLoop() {
        if (!canLoop()) {
            return
        }
        // A loop already pending is not posted a second time, so repeated resume, visibility or
        // idle events cannot stack callbacks.
        if (loopRunning) {
            return
        }
        Log.d("AISelfShowViewPager", "startLoop")
        loopRunning = true
        handler.postDelayed(::doLoop, 2500)
    }

    private fun cancelLoop() {
        if (loopRunning) {
            Log.d("AISelfShowViewPager", "cancelLoop")
            loopRunning = false
            // Drops every pending doLoop on this handler; an animator that is already running is
            // not stopped by this.
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun doLoop() {
        // Checked again because conditions may have changed during the 2500 ms wait.
        if (!canLoop() || !loopRunning) {
            return
        }
        val pager = findViewById<ViewPager2>(ViewIds.viewPager) ?: return
        Log.d("AISelfShowViewPager", "doLoop")
        onLoop?.invoke()
        // Scrolls one page forward by fake-dragging across the pager's width
        val animator = ValueAnimator.ofFloat(0f, pager.measuredWidth - 1f)
        // One step therefore takes 2500 ms of handler delay plus 1150 ms of start delay plus 650
        // ms of animation.
        animator.startDelay = 1150L
        animator.duration = 650L
        animator.interpolator = DecelerateInterpolator()

        // Holds the previous animated value so that each update applies only the change since the
        // last frame.
        val lastValue = Ref.FloatRef()
        animator.addUpdateListener { animation ->
            val currentValue = animation.animatedValue as Float
            findViewById<ViewPager2>(ViewIds.viewPager)?.fakeDragBy(lastValue.element - currentValue)
            lastValue.element = currentValue
        }
        animator.doOnStart {
            // Beginning the fake drag leaves the idle scroll state, so the callback in
            // registerPageCallback cancels the loop while the animation runs.
            findViewById<ViewPager2>(ViewIds.viewPager)?.beginFakeDrag()
        }
        animator.doOnEnd {
            // After the drag ends, the pager settles and returns to idle, which calls startLoop
            // and schedules the next step.
            findViewById<ViewPager2>(ViewIds.viewPager)?.endFakeDrag()
        }
        animator.doOnCancel {
            findViewById<ViewPager2>(ViewIds.viewPager)?.beginFakeDrag()
        }
        animator.start()
    }

    /**
     * Auto-scroll needs all three conditions: the lifecycle is resumed, this view is VISIBLE, and
     * there are at least two items.
     */
    private fun canLoop(): Boolean {
        if (!resumed) {
            return false
        }
        if (visibility != VISIBLE) {
            return false
        }
        if ((viewPagerAdapter?.items?.size ?: 0) <= 1) {
            return false
        }
        return true
    }

    private fun registerPageCallback() {
        findViewById<ViewPager2>(ViewIds.viewPager)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Any drag or settle, whether by the user or by the fake drag, pauses the loop, and
            // reaching idle re-arms it.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startLoop()
                } else {
                    cancelLoop()
                }
            }
        })
    }

    private fun currentPos(): Int {
        val pager = findViewById<ViewPager2>(ViewIds.viewPager) ?: return 0
        val pos = pager.currentItem
        val dataSize = viewPagerAdapter?.items?.size ?: 0
        // With no data, the raw pager position is returned unchanged; otherwise, e.g. position 500
        // with 3 items gives index 2.
        return if (dataSize == 0) {
            pos
        } else {
            pos % dataSize
        }
    }

    private fun nextArtwork(): Artwork? {
        return viewPagerAdapter?.items?.getOrNull(nextPos())?.artwork
    }

    private fun nextPos(): Int {
        val pager = findViewById<ViewPager2>(ViewIds.viewPager) ?: return 0
        val pos = pager.currentItem
        val dataSize = viewPagerAdapter?.items?.size ?: 0
        return if (dataSize == 0) {
            pos
        } else {
            (pos + 1) % dataSize
        }
    }

    companion object
}
