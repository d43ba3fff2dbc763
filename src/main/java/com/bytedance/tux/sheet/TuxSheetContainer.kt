/*
 * Wraps a bottom sheet's content and, while it is attached, listens to the sheet's
 * BottomSheetBehavior. Measuring forces the fixed height when one is set. Attaching walks up to
 * the CoordinatorLayout and registers one private callback; that callback forwards every event to
 * bottomSheetCallback and calls dismissFunc on hiding. Detaching unregisters it.
 */
package com.bytedance.tux.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A sheet's content container: a fixed height when [fixedHeightPx] is positive, the [variant] of the
 * sheet, and the sheet's behaviour hooks. On attach it finds the bottom sheet behaviour above it,
 * hands it [bottomSheetCallback] and calls [dismissFunc] once the sheet is hidden.
 */
class TuxSheetContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * A value of 0 or below keeps the parent's height spec.
     */
    var fixedHeightPx: Int = -1
    var variant: Int = 0
    var dismissFunc: (() -> Unit)? = null
    /**
     * Read at each event, so it can be replaced after attach.
     */
    var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var behavior: BottomSheetBehavior<View>? = null

    /**
     * A single instance, so detach removes exactly the callback that attach added.
     */
    private val hideCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            bottomSheetCallback?.onStateChanged(bottomSheet, newState)
            // Runs after the forwarded callback, once for each change into the hidden state.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissFunc?.invoke()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (fixedHeightPx > 0) {
            // For example, 600 gives an exact 600px height whatever the parent offers, and the
            // children are measured within it.
            MeasureSpec.makeMeasureSpec(fixedHeightPx, MeasureSpec.EXACTLY)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var child: View = this
        var parent = child.parent
        // The behaviour sits on the params of the CoordinatorLayout's direct child, which may be
        // this view or an ancestor. The walk stops at the first CoordinatorLayout, even if that
        // child has no bottom sheet behaviour.
        while (parent is View) {
            val params = child.layoutParams
            if (parent is CoordinatorLayout && params is CoordinatorLayout.LayoutParams) {
                @Suppress("UNCHECKED_CAST")
                behavior = params.behavior as? BottomSheetBehavior<View>
                behavior?.addBottomSheetCallback(hideCallback)
                return
            }
            child = parent
            parent = child.parent
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering here keeps a later re-attach from adding a second registration.
        behavior?.removeBottomSheetCallback(hideCallback)
        behavior = null
        super.onDetachedFromWindow()
    }
}
