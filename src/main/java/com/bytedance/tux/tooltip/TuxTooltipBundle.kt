package com.bytedance.tux.tooltip

import android.animation.Animator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator

/**
 * What one tooltip shows and how: its anchor (a view, or the point [anchorX], [anchorY] when there
 * is none), side, offsets, content, colour, timings and listeners. The presenter lays it out from
 * these and may change some of them (side and offsets in a right-to-left layout, the resolved
 * colour, the fallback timings).
 */
class TuxTooltipBundle {
    var anchorView: View? = null
    /** The view whose window the tooltip shows over (TuxTooltipListeners.attachTo). */
    var parentView: View? = null
    var anchorX: Int = -1
    var anchorY: Int = -1

    var position: TuxTooltipPosition = TuxTooltipPosition.TOP
    /** The side the content is laid out for; follows [position] unless set. */
    var layoutPosition: TuxTooltipPosition
        get() = fixedLayoutPosition ?: position
        set(value) {
            fixedLayoutPosition = value
        }
    private var fixedLayoutPosition: TuxTooltipPosition? = null

    var offsetX: Int = 0
    var offsetY: Int = 0
    var arrowOffset: Int = 0
    /** The least distance kept from the screen's edges. */
    var tooltipMargin: Int = 0

    /** A view laid beside the bubble; [customView] replaces the bubble's own children. */
    var contentView: View? = null
    var customView: View? = null
    var customViewAttached: Boolean = false
    var footerView: View? = null

    /** Whether the arrow shows. */
    var hasIcon: Boolean = true
    var isShadowStyle: Boolean = false
    /** The bubble's colour; null takes the theme's. */
    var color: Int? = null

    var isAnimated: Boolean = true
    var customAnimator: ((View, Boolean) -> Animator)? = null
    /** The show and hide animation's length in ms; negative takes 250. */
    var duration: Long = 250
    var showInterpolator: Interpolator = OvershootInterpolator()
    var hideInterpolator: Interpolator = AccelerateInterpolator()
    /** Whether dismiss() plays the hide animation before the window goes. */
    var animateDismiss: Boolean = true

    /** How long the tooltip stays, in ms; -1001 keeps it until dismissed, another negative 5000. */
    var timeout: Long = 5000
    /** Shows even when it fits on neither side. */
    var forceShow: Boolean = false

    var showListener: TuxTooltipListeners.ShowListener? = null
    var dismissListener: TuxTooltipListeners.DismissListener? = null
    var locationListener: TuxTooltipListeners.LocationListener? = null
    var clickListener: View.OnClickListener? = null
}
