/*
 * Pulls the single content child left to reveal an inflated load-more indicator once the content
 * can scroll no further right. onInterceptTouchEvent claims a mostly horizontal leftward drag,
 * onTouchEvent moves content and indicator by a damped offset, and release either springs back or
 * starts a load. A release at or past triggerDistance sets loadingMore, calls loadMoreBlock after
 * 250 ms, then springs back. loadingMore blocks all new gestures until backAnimator ends.
 * readAttributes must run before onFinishInflate, which sets content, inflates the indicator,
 * settles maxOffset and builds the animator.
 */
package com.bytedance.flow.butterfly.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.bytedance.extensions.animator.listener.AnimatorListenerUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.tux.util.dpToPx
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Holds a single child; pulling it left once it can no longer scroll reveals a load-more view.
 */
class PullLeftToLoadMoreLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cap on the damped pull in pixels, raised to at least indicatorWidth in initLoadMoreView; the
     * raw finger distance is clamped to twice this.
     */
    private var maxOffset: Float = 0f
    /**
     * Content translation at release needed to start a load.
     */
    private var triggerDistance: Float = 0f
    /**
     * Distance over which the indicator fades in; replaced by the indicator's measured width when
     * that is positive.
     */
    private var indicatorWidth: Float = 0f
    private var indicatorHeight: Float = 0f
    /**
     * Multiplier from content offset to indicator offset; 1 moves both together.
     */
    private var dragFactor = 1f
    /**
     * With factor 10 this returns 1 - (1 - t)^20, which is already about 0.9 at t = 0.11 and
     * reaches 1 at t = 1.
     */
    private val interpolator = DecelerateInterpolator(10f)

    @LayoutRes
    private var loadMoreLayoutId: Int = 0

    /**
     * Null means a triggering release still animates back but loads nothing.
     */
    private var loadMoreBlock: (() -> Unit)? = null


    /**
     * Only LOAD_MORE_MODE_CARD_STACK is checked, and only to hide the indicator at init.
     */
    private var loadMoreMode: Int = 0

    /**
     * 按下时 X 坐标
     */
    private var downX: Float = 0f

    /**
     * 按下时 Y 坐标
     */
    private var downY: Float = 0f

    /**
     * 上一次移动的 X 坐标
     */
    private var lastX: Float = 0f

    /**
     * While true, intercept claims every event and onTouchEvent skips its own handling, so
     * children get no touches until the back animation ends.
     */
    private var loadingMore = false

    private var content: View? = null

    private var loadMoreView: View? = null

    private var backAnimator: ValueAnimator? = null

    /**
     * When true, the pull is never claimed.
     */
    var disabled = false

    init {
        readAttributes(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs before the indicator is added, so index 0 is the inflated content child.
        content = getChildAt(0)
        initLoadMoreView()
        initBackAnimator()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.d("PullLeftToLoadMoreLayout", "dispatchTouchEvent: ${ev?.action}")
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Log.d("PullLeftToLoadMoreLayout", "onInterceptTouchEvent: ${ev.action}, $loadingMore")
        // Holds the gesture during a load so the content cannot be dragged or tapped
        // mid-animation.
        if (loadingMore) return true
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                downX = lastX
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Both offsets are measured from the down point, so direction is judged by total
                // displacement, not the last step.
                val offsetX = ev.x - downX
                val offsetY = ev.y - downY

                Log.d(
                    "PullLeftToLoadMoreLayout",
                    "onInterceptTouchEvent: move >>> ${abs(offsetX)} >= ${abs(offsetY)}, ${canScrollContent()}, $disabled"
                )

                // Example: down at (300, 100), move to (280, 105): offsetX = -20, |20| >= 5, so
                // the drag is claimed if the content is at its right end. Equal offsets count as
                // horizontal.
                if (abs(offsetX) >= abs(offsetY) && offsetX < 0 && !canScrollContent() && !disabled) {
                    Log.d("PullLeftToLoadMoreLayout", "onInterceptTouchEvent: consume!!!")
                    // Keeps the parent from stealing the rest of the drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("PullLeftToLoadMoreLayout", "onTouchEvent: ${event.action}, $loadingMore")
        if (loadingMore) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                lastX = event.x
                // Leftward distance since down, clamped to [0, 2 * maxOffset]; a rightward drag
                // gives 0.
                val offset = (downX - lastX).coerceIn(0f, maxOffset * 2)
                // The gesture is kept even when nothing moves.
                if (content == null || offset <= 0) {
                    Log.d("PullLeftToLoadMoreLayout", "onTouchEvent: consume1 !!!")
                    return true
                }
                // halve the drag distance and damp it towards maxOffset
                val actual = (offset / 2f).let {
                    // Example with maxOffset 90: a 20 px drag gives it = 10, t ≈ 0.11, actual ≈ 9;
                    // a 180 px drag gives it = 90, t = 1, actual = 90, so content never moves past
                    // maxOffset.
                    it * interpolator.getInterpolation(it / maxOffset)
                }
                content?.translationX = -actual
                applyPullOffset(actual, false)
                Log.d("PullLeftToLoadMoreLayout", "onTouchEvent: consume2 !!!")
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // The release decision uses the content's current translation; without content the
                // event is simply consumed.
                val offset = content?.translationX?.absoluteValue ?: return true
                if (offset >= triggerDistance) {
                    // Set at once so no new gesture starts during the 250 ms wait, while the
                    // content stays pulled.
                    loadingMore = true
                    postDelayed({ finishLoadMore(offset) }, 250)
                } else {
                    backAnimator?.setFloatValues(offset, 0f)
                    backAnimator?.start()
                }
                Log.d("PullLeftToLoadMoreLayout", "onTouchEvent: consume3 !!!")
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Throws once a child exists and records the new child as content; the indicator is added
     * through addViewInternal, which calls super.addView and so skips this check.
     */
    override fun addView(child: View) {
        if (childCount >= 1) {
            throw RuntimeException("you can only attach one child")
        }

        content = child

        super.addView(child)
    }

    /**
     * The callback runs before the spring-back starts; loadingMore is cleared only when the
     * animator ends.
     */
    private fun finishLoadMore(offset: Float) {
        loadMoreBlock?.invoke()
        backAnimator?.setFloatValues(offset, 0f)
        backAnimator?.start()
    }

    private fun initLoadMoreView() {
        // Right-aligned and vertically centred, with a negative right margin so the indicator sits
        // just past the right edge until translated in.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight.toInt()).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            setMargins(0, 0, -indicatorWidth.toInt(), 0)
        }

        loadMoreView =
            LayoutInflater.from(context).inflate(loadMoreLayoutId, this, false).apply {
                layoutParams = params
            }

        // Starts invisible; applyPullOffset fades it in during a drag.
        loadMoreView?.alpha = 0f
        addViewInternal(loadMoreView)

        // Measured unconstrained before layout so its own width, when positive, replaces
        // indicatorWidth and the margin.
        loadMoreView?.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        (loadMoreView?.measuredWidth ?: 0).takeIf { it > 0 }?.let {
            indicatorWidth = it.toFloat()
            // params is the object already set as the indicator's layoutParams, so this margin
            // takes effect at its next layout.
            params.rightMargin = -it
        }

        // Example: maxOffset 90 and a measured width of 120 give maxOffset 120, so the damped pull
        // can reveal the whole indicator.
        maxOffset = max(maxOffset, indicatorWidth)

        if (loadMoreMode == LOAD_MORE_MODE_CARD_STACK) {
            loadMoreView?.gone()
        }
    }

    /**
     * Alpha changes only during a drag; animated frames move the indicator but leave its alpha as
     * the drag left it. Example: indicatorWidth 45, offset 30 gives alpha ≈ 0.67.
     */
    private fun applyPullOffset(actual: Float, animated: Boolean) {
        val offset = actual * dragFactor
        loadMoreView?.translationX = -offset
        if (!animated) {
            if (offset > indicatorWidth) {
                loadMoreView?.alpha = 1f
            } else {
                loadMoreView?.alpha = offset / indicatorWidth
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.PullLeftToLoadMoreLayout)

        loadMoreLayoutId =
            array.getResourceId(ResourceIds.Styleable.PullLeftToLoadMoreLayout_loadMoreLayout, 0)

        maxOffset = array.getDimensionPixelSize(
            ResourceIds.Styleable.PullLeftToLoadMoreLayout_maxOffset,
            90.dpToPx().roundToInt()
        ).toFloat()

        indicatorWidth = array.getDimensionPixelSize(
            ResourceIds.Styleable.PullLeftToLoadMoreLayout_indicatorWidth,
            45.dpToPx().roundToInt()
        ).toFloat()

        indicatorHeight = array.getDimensionPixelSize(
            ResourceIds.Styleable.PullLeftToLoadMoreLayout_indicatorHeight,
            45.dpToPx().roundToInt()
        ).toFloat()

        // Defaults to the attribute-read indicatorWidth, before any measured width replaces it.
        triggerDistance =
            array.getDimensionPixelSize(
                ResourceIds.Styleable.PullLeftToLoadMoreLayout_triggerDistance,
                indicatorWidth.toInt()
            ).toFloat()


        dragFactor = array.getFloat(ResourceIds.Styleable.PullLeftToLoadMoreLayout_dragFactor, 1f)

        loadMoreMode = array.getInt(ResourceIds.Styleable.PullLeftToLoadMoreLayout_loadMoreMode, 0)

        array.recycle()
    }

    private fun addViewInternal(childView: View?) {
        childView ?: return
        super.addView(childView)
    }

    /**
     * Without content no animator is built, and setFloatValues/start become no-ops through the
     * null-safe calls.
     */
    private fun initBackAnimator() {
        content ?: return
        backAnimator = ValueAnimator.ofFloat(maxOffset, 0f).apply {
            duration = 350
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                val actual =
                    if (value <= maxOffset) {
                        value * interpolator.getInterpolation(value / maxOffset)
                    } else {
                        value
                    }
                content?.translationX = -actual
                applyPullOffset(actual, true)
            }

            AnimatorListenerUtils.doOnEnd(this) {
                // Clears the lock after both a plain spring-back and a finished load, re-enabling
                // gesture handling.
                loadingMore = false
            }
        }
    }

    fun setLoadMoreBlock(blk: () -> Unit) {
        this.loadMoreBlock = blk
    }

    fun setLoadMoreVisible(visible: Boolean) {
        if (visible) {
            loadMoreView?.visible()
        } else {
            loadMoreView?.gone()
        }
    }

    private fun canScrollContent(): Boolean {
        // Checks scrolling toward the right; with no content this is false, so a drag can still be
        // claimed.
        return content?.canScrollHorizontally(1) ?: false
    }

    companion object {
        /**
         * Compared against the loadMoreMode attribute read in readAttributes.
         */
        const val LOAD_MORE_MODE_CARD_STACK = 1
    }
}
