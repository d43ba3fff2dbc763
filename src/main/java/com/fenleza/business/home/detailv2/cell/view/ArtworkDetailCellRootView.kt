/*
 * Routes the touch events of one detail cell to gesture detectors. In normal mode a slide-exit
 * detector gets the events, and in clean mode a slide detector gets them instead. A
 * GestureDetector also reports double taps and long presses to the listeners. dispatchTouchEvent
 * feeds each event to a second detector whose scroll and fling callbacks clear longPressEnable,
 * and each down sets it again, so a long press fires only if no scroll or fling came after the
 * last down. The ancestor list view, the outer pager and the first-child pager are looked up on
 * first use and cached, and setCleanMode turns their scrolling off or on.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleza.business.home.detailv2.cell.view.gesture.ArtworkDetailCellSlideExitTouchDetector
import com.fenleza.business.home.detailv2.cell.view.gesture.SlideExitListener
import com.fenleza.business.home.detailv2.cell.view.gesture.SlideGestureDetector
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView
import com.bytedance.tiktok.sdk.powerviewpager.PowerViewPager

open class ArtworkDetailCellRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called from onDoubleTap with the second tap's event. That callback returns true whether or
     * not a listener is set.
     */
    var onDoubleTapListener: ((MotionEvent) -> Unit)? = null
    var onLongPressListener: ((MotionEvent) -> Unit)? = null
    protected open val logTag: String = "ArtworkDetailCellRootView"

    /**
     * Each setter below replaces one of these providers and hands the same lambda to the
     * slide-exit detector as a direction condition.
     */
    private var firstArtworkProvider: () -> Boolean = { false }
    private var lastArtworkProvider: () -> Boolean = { false }
    private var firstResourceProvider: () -> Boolean = { false }

    private val slideExitTouchDetector by lazy {
        ArtworkDetailCellSlideExitTouchDetector(context)
    }
    private val cleanModeTouchDetector by lazy {
        SlideGestureDetector(context)
    }

    private var detailViewPager: PowerViewPager? = null
    private var artworkListView: ArtworkDetailListView? = null
    private var multiImageViewPager: PowerViewPager? = null

    /**
     * Fed from onInterceptTouchEvent. It therefore sees only the events that reach interception,
     * after the active mode's detector has handled them.
     */
    private val gestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // Each new gesture re-arms long press and gives touch input back to the image
                // pager, which undoes what onLongPress turned off.
                longPressEnable = true
                getMultiImageViewPager()?.userInputEnabled = true
                return super.onDown(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                onDoubleTapListener?.invoke(e)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                // A long press is ignored in clean mode, during a slide, or once a scroll or fling
                // has cleared longPressEnable.
                if (longPressEnable && !isCleanMode() && !slideExitTouchDetector.isSliding()) {
                    // Touch input on the image pager stays off until the next down, so the pager
                    // cannot page while the long-press action runs.
                    getMultiImageViewPager()?.userInputEnabled = false
                    onLongPressListener?.invoke(e)
                }
            }

        })
    }

    /**
     * Cleared by gestureDetectorTemp on scroll or fling and set back to true by gestureDetector on
     * each down.
     */
    var longPressEnable = true
    /**
     * Fed from dispatchTouchEvent. It therefore sees moves even when a child has asked this view
     * not to intercept, and a drag still blocks a long press.
     */
    private val gestureDetectorTemp by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                longPressEnable = false
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                longPressEnable = false
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }

    /**
     * Takes the nearest ArtworkDetailListView ancestor and caches it. If none is found it returns
     * null and searches again on the next call.
     */
    private fun getArtworkListView(): ArtworkDetailListView? {
        if (artworkListView == null) {
            var parent: ViewParent? = parent
            while (parent is View) {
                if (parent is ArtworkDetailListView) {
                    artworkListView = parent
                    break
                }
                parent = parent.parent
            }
        }
        return artworkListView
    }

    /**
     * The search starts above the list view, so it returns null while no list view ancestor is
     * found.
     */
    private fun getDetailViewPager(): PowerViewPager? {
        if (detailViewPager == null) {
            var parent: ViewParent? = getArtworkListView()?.parent
            while (parent is View) {
                if (parent is PowerViewPager) {
                    detailViewPager = parent
                    break
                }
                parent = parent.parent
            }
        }
        return detailViewPager
    }

    fun addSlideExitListener(listener: SlideExitListener) {
        slideExitTouchDetector.addListener(listener)
    }

    fun isCleanMode() = cleanModeTouchDetector.isCleanModeEnabled()

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        Log.d(logTag, "dispatchTouchEvent: ${ev.action}")

        gestureDetectorTemp.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only child index 0 is checked. If it is not a PowerViewPager, null is returned and the
     * lookup is tried again on the next call.
     */
    fun getMultiImageViewPager(): PowerViewPager? {
        if (multiImageViewPager == null) {
            multiImageViewPager = getChildAt(0) as? PowerViewPager
        }
        return multiImageViewPager
    }

    override fun onDetachedFromWindow() {
        // Frees the detector's velocity tracker before the view leaves the window.
        slideExitTouchDetector.recycleVelocityTracker()
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        Log.d(logTag, "onInterceptTouchEvent: ${ev.action}")

        // Only one detector gets each event. The clean-mode detector receives the parent, and the
        // slide-exit detector receives this view.
        if (isCleanMode()) {
            cleanModeTouchDetector.handleTouch(ev, parent)
        } else {
            slideExitTouchDetector.handleTouchEvent(ev, this)
        }

        gestureDetector.onTouchEvent(ev)
        // This method does not itself decide to intercept; that is left to the ViewGroup default.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        Log.d(logTag, "onTouchEvent: ${ev.action}")

        if (isCleanMode()) {
            cleanModeTouchDetector.handleTouch(ev, parent)
        } else {
            slideExitTouchDetector.handleTouchEvent(ev, this)
        }

        // Returning true claims the gesture when no child took the down, so the later move and up
        // events keep arriving here.
        return true
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        Log.d(logTag, "requestDisallowInterceptTouchEvent: $disallowIntercept")
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun setCleanMode(value: Boolean) {
        cleanModeTouchDetector.setCleanModeEnabled(value)
        // Clean mode stops vertical list scrolling and outer pager swipes; false turns both back
        // on.
        getArtworkListView()?.scrollEnable = !value
        getDetailViewPager()?.userInputEnabled = !value
    }

    fun setExitCleanModeListener(exitCleanModeListener: () -> Unit) {
        cleanModeTouchDetector.setExitCleanModeListener(exitCleanModeListener)
    }

    fun setFirstArtwork(value: () -> Boolean) {
        firstArtworkProvider = value
        slideExitTouchDetector.setDownCondition(value)
    }

    fun setFirstResource(value: () -> Boolean) {
        firstResourceProvider = value
        slideExitTouchDetector.setLeftCondition(value)
    }

    fun setLastArtwork(value: () -> Boolean) {
        lastArtworkProvider = value
        slideExitTouchDetector.setUpCondition(value)
    }

    fun setSlideIgnoreble(ignore: Boolean) {
        slideExitTouchDetector.setExitEnabled(ignore)
    }
}
