/*
 * Keeps a RedDotView count badge on the top-right corner of an anchor view, drawn inside a
 * separate container and following the anchor as it moves. attach adds the badge to the container
 * and registers this controller for global-layout and scroll-changed callbacks on the anchor's
 * ViewTreeObserver. It also feeds counts from the LiveData into the badge, capped at 99. Each
 * callback runs updatePosition, which finds the corner in container coordinates and moves the
 * badge only if the corner or the badge width changed. detach runs when the owner is destroyed: it
 * unregisters the listeners, removes the badge and clears both references.
 */
package com.fenleza.business.home.home.badge

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.home.dot.RedDotView
import com.bytedance.flow.butterfly.appinfo.AppDebugState
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Keeps a count badge placed at the top-right corner of an anchor view inside a container.
 */
class TabBadgeController(context: Context) : ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * Set by attach and cleared by detach; while it is null, both callbacks do nothing.
     */
    private var anchorView: View? = null
    /**
     * Parent of the badge and the reference frame for its coordinates; updatePosition skips all
     * work while this is null.
     */
    private var container: ViewGroup? = null

    init {
        MethodCollector.i(8789)
    }

    /**
     * Distance in pixels that the badge is lifted above the anchor's top edge.
     */
    private val verticalOffset = context.resources.getDimension(HomeResources.DimenIds.verticalOffset)

    /**
     * Scratch array reused by both getLocationInWindow calls in findAnchorPoint, so a layout pass
     * allocates no new array.
     */
    private val location = IntArray(2)

    /**
     * Corner used for the last placement, starting at (0, 0); updatePosition compares against it
     * to skip redundant moves.
     */
    private val anchorPoint = Point()

    /**
     * Badge width used for the last placement, so a width change also re-centres the badge.
     */
    private var lastBadgeWidth = 0

    /**
     * One badge view, created once and moved between containers by attach.
     */
    private val dot = RedDotView(context)

    init {
        MethodCollector.o(8789)
    }

    /**
     * Fires after every layout pass of the anchor's view tree, so the badge follows size and
     * position changes.
     */
    override fun onGlobalLayout() {
        MethodCollector.i(8813)
        anchorView?.let(::updatePosition)
        MethodCollector.o(8813)
    }

    override fun onScrollChanged() {
        MethodCollector.i(8859)
        anchorView?.let(::updatePosition)
        MethodCollector.o(8859)
    }

    /**
     * Subtracts the container's window position from the anchor's and adds the anchor width. For
     * example, an anchor at (300, 1800) with width 120 in a container at (0, 1700) gives (420,
     * 100).
     */
    private fun findAnchorPoint(anchorView: View, container: ViewGroup): Point {
        MethodCollector.i(9066)
        val point = location
        anchorView.getLocationInWindow(point)
        val anchorXInWindow = point[0]
        val anchorYInWindow = point[1]
        // The second call overwrites the shared array, so the anchor's values must be copied out
        // first.
        container.getLocationInWindow(point)
        val containerXInWindow = point[0]
        val containerYInWindow = point[1]
        if (AppDebugState.isDebuggable()) {
            ButterflyLogger.debug(
                "HomeTabBadge",
                """findAnchorPoint => view=$anchorView
                anchor_width=${anchorView.width}, anchor_in_window=[$anchorXInWindow, $anchorYInWindow],
                container_in_window=[$containerXInWindow, $containerYInWindow],
                anchor_point=[${anchorXInWindow - containerXInWindow + anchorView.width}, ${anchorYInWindow - containerYInWindow}]
            """
            )
        }
        // A new Point is returned so the result can be compared with the stored anchorPoint
        // without aliasing it.
        return Point(
            anchorXInWindow - containerXInWindow + anchorView.width,
            anchorYInWindow - containerYInWindow
        )
            .also { MethodCollector.o(9066) }
    }

    /**
     * Undoes attach; after this, callbacks and relocation find null references and do nothing.
     */
    private fun detach() {
        MethodCollector.i(8942)
        anchorView?.viewTreeObserver?.let { observer ->
            observer.removeOnGlobalLayoutListener(this)
            observer.removeOnScrollChangedListener(this)
        }
        removeFromParent(dot)
        anchorView = null
        container = null
        MethodCollector.o(8942)
    }

    private fun relocateBadge(x: Int, y: Int) {
        MethodCollector.i(8968)
        if (AppDebugState.isDebuggable()) {
            ButterflyLogger.debug("HomeTabBadge", "tryRelocateBadge => x=$x, y=$y")
        }
        val badge = dot
        // Before the badge's first measure this is 0, so the badge's left edge sits on x until a
        // later pass re-centres it.
        val badgeWidth = badge.measuredWidth
        // Puts the badge back into the container if it has no parent; this is skipped when the
        // container is null.
        if (badge.parent == null) {
            container?.addView(badge, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }
        // Center the badge horizontally on the anchor's right edge and lift it above the top edge.
        badge.translationX = x - (badgeWidth / 2f)
        // Example: x=420, width 30 and offset 8 with y=100 give translationX 405 and translationY
        // 92.
        badge.translationY = y - verticalOffset
        MethodCollector.o(8968)
    }

    /**
     * Entry point for both callbacks; it leaves the badge untouched while no container is
     * attached.
     */
    private fun updatePosition(view: View) {
        MethodCollector.i(9031)
        val container = container
        if (container != null) {
            val point = findAnchorPoint(view, container)
            val x = point.x
            val y = point.y
            val (lastX, lastY) = anchorPoint
            // Layout and scroll callbacks fire often, so the badge is moved only when the corner
            // or the badge width actually changed.
            val badgeWidth = dot.measuredWidth
            if (lastX != x || lastY != y || lastBadgeWidth != badgeWidth) {
                anchorPoint.set(x, y)
                lastBadgeWidth = badgeWidth
                relocateBadge(x, y)
            }
        }
        MethodCollector.o(9031)
    }

    private fun removeFromParent(view: View) {
        MethodCollector.i(9117)
        (view.parent as? ViewGroup)?.removeView(view)
        MethodCollector.o(9117)
    }

    /**
     * Binds the badge to a new anchor and container. The count source is called once per attach,
     * and every value is shown with visible=true, so counts of 0 or less hide the badge.
     */
    fun attach(
        owner: LifecycleOwner,
        anchorView: View,
        container: ViewGroup,
        dotScene: String,
        number: () -> LiveData<Int>,
    ) {
        MethodCollector.i(8891)
        // Listeners are removed from a previous anchor only when it differs from the new one.
        this.anchorView?.takeIf { it != anchorView }?.let {
            val observer = it.viewTreeObserver ?: return@let
            observer.removeOnGlobalLayoutListener(this)
            observer.removeOnScrollChangedListener(this)
        }
        this.anchorView = anchorView
        this.container = container
        dot.run {
            // Removes the badge from any earlier container before adding it to this one, since a
            // view can have only one parent.
            removeFromParent(this)
            container.addView(this, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        }
        val viewObserver = anchorView.viewTreeObserver
        viewObserver.addOnGlobalLayoutListener(this)
        viewObserver.addOnScrollChangedListener(this)
        MainThreadUtils.observe(number(), owner) {
            MethodCollector.i(9168)
            dot.updateCount(it.coerceAtMost(99), true, dotScene)
            MethodCollector.o(9168)
        }
        // Ties cleanup to the owner's lifecycle, so listeners and the badge are released on
        // destroy.
        owner.doOnDestroy {
            detach()
        }
        MethodCollector.o(8891)
    }
}
