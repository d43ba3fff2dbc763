/*
 * Places a tooltip popup around either an anchor view or a fixed point, and dresses its bubble,
 * arrows and content views. bindContent fills the bubble, tints and shows one arrow pair, attaches
 * the content view and applies the shadow style. layoutTooltip measures the popup and runs
 * computeLocation, which writes the bubble's left, top and arrow anchor into locationData through
 * clamp, arrow and clamp steps. The bundle is shared, mutable state: flipForRtl and applyTimings
 * rewrite its position, offsets and timings. They must run before layout, because layoutTooltip
 * reads screenMargin and the flipped values. show reads locationData, so it only scales from the
 * right pivot after layoutTooltip.
 */
package com.bytedance.tux.tooltip

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bytedance.tux.Tux
import com.bytedance.tux.drawable.GradientBuilder
import com.bytedance.tux.util.TuxViewSpacing
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.getScreenHeight
import com.bytedance.tux.util.getScreenWidth
import com.bytedance.tux.util.getStatusBarHeight
import com.bytedance.tux.util.resolveColorFromArray
import kotlin.math.roundToInt

/**
 * The presenter mutates the bundle it is given in place (color, position, offsets, timeout,
 * duration), so those changes are also seen by whoever else holds that bundle.
 */
internal class TooltipPresenter(
    private val context: Context,
    var bundle: TuxTooltipBundle,
    private val tooltip: TuxTooltipHost,
    private val tooltipView: View,
    private val includeStatusBar: Boolean
) {
    /**
     * The arrow's extent along the bubble edge, in whole pixels, because all bounds checks compare
     * it with integer coordinates. At density 2 it is 96 px in shadow style and 64 px otherwise.
     * The shadow value matches arrowTipLength in setupShadowLayout, so the layout math uses the
     * size the arrow is drawn at.
     */
    private val arrowLength: Int = (if (bundle.isShadowStyle) {
        dpToPx(48)
    } else {
        dpToPx(32)
    }).roundToInt()
    /**
     * Space between the anchor and the bubble. computeLocation subtracts it for TOP and START and
     * adds it for BOTTOM and END so the bubble does not touch the anchor.
     */
    private val arrowGap: Int = dpToPx(1).roundToInt()

    /**
     * Measured popup size, set only by layoutTooltip. Until then both are 0, so any clamping
     * before it treats the bubble as having no size.
     */
    private var tooltipWidth = 0
    private var tooltipHeight = 0

    /**
     * The single result object computeLocation fills. After layoutTooltip it holds the bubble's
     * top-left and the point the arrow tip aims at; show turns the difference into the scale
     * pivot.
     */
    val locationData = TooltipLocationData()

    /**
     * Gap kept between the arrow and the bubble's corners, and between the arrow and the screen
     * edge, in adjustArrowPosition. applyTimings also subtracts it from the margin to form
     * screenMargin.
     */
    private val edgePadding = dpToPx(4).roundToInt()

    //this is the margin to the screen (adjusted for the edgePadding computation)
    private var screenMargin = edgePadding

    /**
     * Slides the arrow along the bubble edge so it stays near the anchor but inside both the
     * screen and the bubble. If the arrow does not fit, the bubble is moved. The anchor is then
     * re-centred on the arrow, and the arrow offset is converted to bubble-relative coordinates.
     * Must run after left/top and the anchor are set.
     */
    private fun adjustArrowPosition(
        position: TuxTooltipPosition,
        locationData: TooltipLocationData
    ) {
        // TOP and BOTTOM arrows move along x against the screen width. START and END arrows move
        // along y between getLeftBound and getRightBound.
        when (position) {
            TuxTooltipPosition.TOP, TuxTooltipPosition.BOTTOM -> {
                /* Position the arrow */
                var arrowX: Float = locationData.anchorX().toFloat() - arrowLength / 2.0f
                // The arrow starts centred on the anchor and is clamped to the screen first.
                // Example at density 2 (arrowLength 64, edgePadding 8, screenMargin 0), anchorX
                // 20: arrowX = 20 - 32 = -12, which is below 8, so arrowX becomes 8.
                if (arrowX < screenMargin + edgePadding) {
                    arrowX = (screenMargin + edgePadding).toFloat()
                } else if (arrowX + arrowLength + edgePadding > context.getScreenWidth() - screenMargin) {
                    arrowX =
                        (context.getScreenWidth() - screenMargin - arrowLength - edgePadding).toFloat()
                }

                /* Bubble is too close to the edge to fit arrow */
                if (arrowX < locationData.left() + edgePadding) {
                    // The bubble is shifted so the arrow sits exactly edgePadding inside its left
                    // corner. The right-side branch does the same against the bubble's right edge
                    // using tooltipWidth.
                    locationData.setLeft(arrowX.roundToInt() - edgePadding)
                } else if (arrowX + arrowLength + edgePadding > locationData.left() + tooltipWidth) {
                    /* Bubble is too close to the right edge to fit the arrow */
                    locationData.setLeft(arrowX.roundToInt() + arrowLength + edgePadding - tooltipWidth)
                }

                // anchorX is rewritten to the arrow's centre, so the show pivot follows the arrow
                // actually drawn. In the example above, 8 + 32 = 40.
                locationData.setAnchorX((arrowX + arrowLength / 2.0f).roundToInt())

                // From here arrowX is measured from the bubble's left plus edgePadding. With left
                // 0 in the example: 8 - (0 + 8) = 0.
                arrowX -= locationData.left() + edgePadding

                // The shadow view and the arrow view for the chosen side get the same offset, so
                // the shadow stays under the arrow.
                val arrowView = if (position == TuxTooltipPosition.TOP) {
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_top_shadow).apply { x = arrowX }
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_top)
                } else {
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_bottom_shadow).apply { x = arrowX }
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_bottom)
                }
                // Only the arrow view for the chosen side is moved. The views for the other sides
                // keep their old offsets and are hidden by updateArrowVisibility.
                arrowView.x = arrowX
            }
            // Same steps along y: the upper limit is getLeftBound, which counts the status bar
            // when includeStatusBar is set. The lower limit is getRightBound minus screenMargin.
            TuxTooltipPosition.START, TuxTooltipPosition.END -> {
                var arrowY = locationData.anchorY() - arrowLength / 2.0f

                if (arrowY < getLeftBound() + edgePadding) {
                    arrowY = (getLeftBound() + edgePadding).toFloat()
                } else if (arrowY + arrowLength + edgePadding > getRightBound() - screenMargin) {
                    arrowY = (getRightBound() - screenMargin - arrowLength - edgePadding).toFloat()
                }

                /* Bubble is too close to the edge to fit arrow */
                if (arrowY < locationData.top() + edgePadding) {
                    // Unlike the x branch, arrowY is truncated with toInt here rather than rounded
                    // before the bubble top is moved.
                    locationData.setTop(arrowY.toInt() - edgePadding)
                } else if (arrowY + arrowLength + edgePadding > locationData.top() + tooltipHeight) {
                    /* Bubble is too close to the bottom edge to fit the arrow */
                    locationData.setTop(arrowY.toInt() + arrowLength + edgePadding - tooltipHeight)
                }

                // anchorY follows the clamped arrow centre, just as anchorX does for TOP and
                // BOTTOM.
                locationData.setAnchorY((arrowY + arrowLength / 2.0f).roundToInt())

                // Converts arrowY to an offset from the bubble's top plus edgePadding before it is
                // applied to the views.
                arrowY -= locationData.top() + edgePadding

                val arrowView = if (position == TuxTooltipPosition.START) {
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_start_shadow).apply { y = arrowY }
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_start)
                } else {
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_end_shadow).apply { y = arrowY }
                    tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_end)
                }
                // The shadow view's y was already set in the apply block above, and the main arrow
                // gets the same value.
                arrowView.y = arrowY
            }
        }
    }

    /**
     * Moves the bubble back on screen: its left edge for [LinearLayout.VERTICAL], its top edge otherwise.
     * @return false if the bubble had to be moved along the axis its arrow points in
     */
    private fun clampToVerticalScreen(
        position: TuxTooltipPosition,
        locationData: TooltipLocationData,
        orientation: Int
    ): Boolean {
        // VERTICAL clamps the left edge against the screen width; HORIZONTAL clamps the top edge
        // between getLeftBound and getRightBound. Every path not listed as returning false ends in
        // true, including a clamp across the arrow's axis.
        if (orientation == LinearLayout.VERTICAL) {
            when (position) {
                TuxTooltipPosition.TOP, TuxTooltipPosition.BOTTOM -> {
                    // A left edge inside screenMargin is pulled back to it. Either branch leaves
                    // the result true for TOP and BOTTOM.
                    if (locationData.left() < screenMargin) {
                        locationData.setLeft(screenMargin)
                        return true
                    } else if (locationData.left() + tooltipWidth > context.getScreenWidth() - screenMargin) {
                        // Aligns the right edge screenMargin inside the screen. Example: width
                        // 1080, tooltipWidth 300, margin 0, left 900 gives left 780.
                        locationData.setLeft(context.getScreenWidth() - tooltipWidth - screenMargin)
                    }
                }
                TuxTooltipPosition.START, TuxTooltipPosition.END -> {
                    if (locationData.left() < screenMargin) {
                        locationData.setLeft(screenMargin)
                        return false
                    } else if (locationData.left() + tooltipWidth > context.getScreenWidth() - screenMargin) {
                        locationData.setLeft(context.getScreenWidth() - tooltipWidth - screenMargin)
                        return false
                    }
                }
            }
        } else {
            when (position) {
                TuxTooltipPosition.TOP, TuxTooltipPosition.BOTTOM -> {
                    // The top limit is getLeftBound, not plain 0, so with includeStatusBar the
                    // bubble stays below the status bar.
                    if (locationData.top() < getLeftBound()) {
                        locationData.setTop(getLeftBound())
                        return false
                    } else if (locationData.top() + tooltipHeight > getRightBound() - screenMargin) {
                        // Example: getRightBound 2400, tooltipHeight 200, margin 0, top 2300 gives
                        // top 2200, and the result is false.
                        locationData.setTop(getRightBound() - tooltipHeight - screenMargin)
                        return false
                    }
                }
                TuxTooltipPosition.START, TuxTooltipPosition.END -> {
                    if (locationData.top() < getLeftBound()) {
                        locationData.setTop(getLeftBound())
                    } else if (locationData.top() + tooltipHeight > getRightBound() - screenMargin) {
                        locationData.setTop(getRightBound() - tooltipHeight - screenMargin)
                    }
                }
            }
        }
        return true
    }

    /**
     * Smallest allowed top coordinate. Example with a 63 px status bar and screenMargin 0: 63 when
     * includeStatusBar is set, 0 otherwise. screenMargin is already added here, so callers do not
     * add it again.
     */
    private fun getLeftBound(): Int {
        return if (includeStatusBar) {
            context.getStatusBarHeight() + (this.screenMargin)
        } else {
            this.screenMargin
        }
    }

    /**
     * Largest allowed bottom coordinate, status bar height plus screen height. Callers subtract
     * screenMargin themselves.
     */
    private fun getRightBound(): Int {
        return context.getStatusBarHeight() + context.getScreenHeight()
    }

    /**
     * Computes the bubble's left, top and anchor point around the anchor for [position].
     *
     * @return the result of the last [clampToVerticalScreen] call
     */
    private fun computeLocation(
        position: TuxTooltipPosition,
        locationData: TooltipLocationData,
        anchorWidth: Int,
        anchorHeight: Int,
        anchorX: Int,
        anchorY: Int
    ): Boolean {
        // Each case follows the same steps. It sets the raw left/top, then clamps across the
        // arrow's axis and ignores that result. It then sets the anchor, lets adjustArrowPosition
        // fit the arrow, and returns the clamp along the arrow's axis.
        when (position) {
            TuxTooltipPosition.TOP -> {
                // Integer midpoint of the anchor. Example: anchorX 100, anchorWidth 51 gives (100
                // + 100 + 51) / 2 = 125.
                val centerOfAnchor = (anchorX + anchorX + anchorWidth) / 2
                // Centres the bubble on the anchor and adds offsetX. Example: tooltipWidth 300
                // gives 125 - 150 = -25, which the next clamp raises to screenMargin.
                locationData.setLeft(centerOfAnchor - tooltipWidth / 2 + bundle.offsetX)
                // The bubble's bottom edge sits arrowGap above the anchor's top, shifted by
                // offsetY.
                locationData.setTop(anchorY - tooltipHeight + bundle.offsetY - arrowGap)

                clampToVerticalScreen(position, locationData, LinearLayout.VERTICAL)
                // The anchor is set after the clamp, so the arrow still aims at the anchor centre
                // plus arrowOffset even when the bubble was shifted.
                locationData.setAnchorX(centerOfAnchor + bundle.arrowOffset)
                // The arrow tip's y is the bubble's bottom edge, which is the value the top was
                // derived from.
                locationData.setAnchorY(anchorY + bundle.offsetY - arrowGap)

                adjustArrowPosition(position, locationData)
                // Only this second clamp decides the result: false means the bubble was pushed up
                // or down off its intended spot.
                return clampToVerticalScreen(position, locationData, LinearLayout.HORIZONTAL)
            }

            TuxTooltipPosition.START -> {
                // The bubble's right edge ends arrowGap before the anchor's left edge, then
                // offsetX is applied.
                locationData.setLeft(anchorX - tooltipWidth + bundle.offsetX - arrowGap)
                val centerOfAnchorY = (anchorY + anchorY + anchorHeight) / 2
                locationData.setTop(centerOfAnchorY - tooltipHeight / 2 + bundle.offsetY)

                clampToVerticalScreen(position, locationData, LinearLayout.HORIZONTAL)
                // The tip x is the bubble's right edge as first computed, before any clamp moved
                // the bubble.
                locationData.setAnchorX(anchorX + bundle.offsetX - arrowGap)
                locationData.setAnchorY(centerOfAnchorY + bundle.arrowOffset)

                adjustArrowPosition(position, locationData)
                // The result is false if the bubble had to be moved left or right to stay on
                // screen.
                return clampToVerticalScreen(position, locationData, LinearLayout.VERTICAL)
            }

            TuxTooltipPosition.END -> {
                // The bubble starts arrowGap past the anchor's right edge, shifted by offsetX.
                locationData.setLeft(anchorX + anchorWidth + bundle.offsetX + arrowGap)
                val centerOfAnchorY = (anchorY + anchorY + anchorHeight) / 2
                locationData
                    .setTop(centerOfAnchorY - tooltipHeight / 2 + bundle.offsetY)

                clampToVerticalScreen(position, locationData, LinearLayout.HORIZONTAL)
                // Unlike START, the tip x is read back after the clamp, so it is the bubble's
                // possibly moved left edge.
                locationData.setAnchorX(locationData.left())
                locationData.setAnchorY(centerOfAnchorY + bundle.arrowOffset)

                adjustArrowPosition(position, locationData)
                return clampToVerticalScreen(position, locationData, LinearLayout.VERTICAL)
            }
            TuxTooltipPosition.BOTTOM -> {
                val centerOfAnchor = (anchorX + anchorX + anchorWidth) / 2
                locationData.setLeft(centerOfAnchor - tooltipWidth / 2 + bundle.offsetX)
                // The bubble's top sits arrowGap below the anchor's bottom edge, shifted by
                // offsetY.
                locationData.setTop(anchorY + anchorHeight + bundle.offsetY + arrowGap)

                clampToVerticalScreen(position, locationData, LinearLayout.VERTICAL)
                locationData.setAnchorX(centerOfAnchor + bundle.arrowOffset)
                // The tip y equals the unclamped bubble top, that is, the anchor's bottom plus
                // offsetY and arrowGap.
                locationData.setAnchorY(anchorY + anchorHeight + bundle.offsetY + arrowGap)

                adjustArrowPosition(position, locationData)
                return clampToVerticalScreen(
                    bundle.position,
                    locationData,
                    LinearLayout.HORIZONTAL
                )
            }
        }
    }

    /**
     * Does nothing unless shadow style is set. It raises the bubble and frames with elevation and
     * turns off clipping on the root and its parent so shadows can draw past view bounds. It then
     * resizes the four arrows and their shadow views to the shadow-style sizes.
     */
    private fun setupShadowLayout() {
        if (bundle.isShadowStyle) {
            // Below Lollipop the elevation stays null, so the elevation block is skipped while the
            // clipping and resizing still happen.
            val elevation: Float? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dpToPx(16)
            } else {
                null
            }
            // 48 dp matches the shadow-style arrowLength field, so the drawn arrow spans the
            // length the placement math assumed.
            val arrowTipLength: Float = dpToPx(48).roundToInt().toFloat()
            val arrowTipWidth: Float = dpToPx(12).roundToInt().toFloat()
            // This local value shadows the arrowGap field and is only used as the thickness of the
            // shadow views.
            val arrowGap: Float = dpToPx(16).roundToInt().toFloat()

            // Inside apply, this is the elevation value itself, set on each listed view.
            elevation?.apply {
                arrayOf<Int>(
                    Tux.IdRes.tux_tooltip_bubble,
                    Tux.IdRes.tux_tooltip_top_frame,
                    Tux.IdRes.tux_tooltip_bottom_frame,
                    Tux.IdRes.tux_tooltip_start_frame,
                    Tux.IdRes.tux_tooltip_end_frame
                ).forEach {
                    tooltipView.requireViewById<View>(it).elevation = this
                }
            }

            val bubbleRoot = tooltipView.requireViewById<ViewGroup>(Tux.IdRes.tux_tooltip_root)
            bubbleRoot.clipChildren = false
            bubbleRoot.clipToPadding = false

            // The bubble root's parent, or null when the root is not attached to one.
            fun getRoot(): ViewGroup? {
                return bubbleRoot.parent as ViewGroup?
            }

            // With no parent, the method returns here and the arrow and shadow views keep their
            // layout sizes.
            getRoot()?.apply {
                clipChildren = false
                clipToPadding = false
            } ?: return

            // Top and bottom shadows lie flat: the tip length across x and the 16 dp thickness
            // along y.
            listOf(Tux.IdRes.tux_tooltip_arrow_bottom_shadow, Tux.IdRes.tux_tooltip_arrow_top_shadow).forEach {
                tooltipView.requireViewById<View>(it).layoutParams.also { param ->
                    param.width = arrowTipLength.toInt()
                    param.height = arrowGap.toInt()
                }
            }
            // Top and bottom arrows are arrowTipLength wide and arrowTipWidth tall.
            listOf(Tux.IdRes.tux_tooltip_arrow_bottom, Tux.IdRes.tux_tooltip_arrow_top).forEach {
                tooltipView.requireViewById<View>(it).layoutParams.also { param ->
                    param.width = arrowTipLength.toInt()
                    param.height = arrowTipWidth.toInt()
                }
            }
            // Side shadows use the same sizes with width and height swapped, because they point
            // along x.
            listOf(Tux.IdRes.tux_tooltip_arrow_end_shadow, Tux.IdRes.tux_tooltip_arrow_start_shadow).forEach {
                tooltipView.requireViewById<View>(it).layoutParams.also { param ->
                    param.width = arrowGap.toInt()
                    param.height = arrowTipLength.toInt()
                }
            }
            listOf(Tux.IdRes.tux_tooltip_arrow_end, Tux.IdRes.tux_tooltip_arrow_start).forEach {
                tooltipView.requireViewById<View>(it).layoutParams.also { param ->
                    param.width = arrowTipWidth.toInt()
                    param.height = arrowTipLength.toInt()
                }
            }
        }
    }
    /**
     * Adds bundle.contentView to the bubble root next to the bubble and gives the bubble a minimum
     * size equal to the content's. It then wires RelativeLayout rules so the content and the frame
     * for bundle.layoutPosition sit on the right side. A null contentView leaves the view
     * untouched.
     */
    private fun attachToAnchor() {
        bundle.contentView?.apply {
            // Existing params are reused after every rule a previous attach may have set is
            // cleared (addRule with 0 removes a rule). They must be RelativeLayout.LayoutParams or
            // null, since any other type makes the cast throw. Null params become fresh
            // wrap_content params.
            val contentParams = (this.layoutParams as RelativeLayout.LayoutParams?)?.also {param ->
                listOf<Int>(
                        RelativeLayout.ALIGN_PARENT_TOP,
                        RelativeLayout.ALIGN_LEFT,
                        RelativeLayout.ALIGN_RIGHT,
                        RelativeLayout.BELOW,
                        RelativeLayout.ALIGN_TOP,
                        RelativeLayout.ALIGN_BOTTOM,
                        RelativeLayout.RIGHT_OF
                ).forEach { rule ->
                    param.addRule(rule, 0)
                }

                // END_OF exists only from API 17, so older devices rely on RIGHT_OF, which is
                // cleared above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    param.addRule(RelativeLayout.END_OF, 0)
                }
            } ?: RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The frames refer to the content by id in BELOW and END_OF rules, so a view without
            // an id gets a fixed one.
            if (id == View.NO_ID) {
                id = Tux.IdRes.tux_tooltip_content
            }
            val bubbleRoot = this@TooltipPresenter.tooltipView.requireViewById<ViewGroup>(Tux.IdRes.tux_tooltip_root)
            // The content is laid over the bubble and aligned to its edges, so the bubble takes the content's own size.
            measure(0, 0)
            // The size comes from measure(0, 0), that is, an unspecified spec on both axes. So the
            // bubble's minimum is the content's natural size, not one bounded by the screen.
            this@TooltipPresenter.tooltipView.requireViewById<View>(Tux.IdRes.tux_tooltip_bubble).let {
                it.minimumWidth = measuredWidth
                it.minimumHeight = measuredHeight
            }
            // This switch reads layoutPosition, while arrows and placement read position.
            when (bundle.layoutPosition) {
                // The content goes at the top of the root across the bubble's width, and the top
                // frame is placed below it.
                TuxTooltipPosition.TOP -> {
                    contentParams.also { param ->
                        param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        param.addRule(RelativeLayout.ALIGN_LEFT, Tux.IdRes.tux_tooltip_bubble)
                        param.addRule(RelativeLayout.ALIGN_RIGHT, Tux.IdRes.tux_tooltip_bubble)
                    }
                    // The frame's params must be RelativeLayout.LayoutParams, or the cast throws.
                    // The id here is the content view's id, since this block runs inside the
                    // content's apply.
                    this@TooltipPresenter.tooltipView.requireViewById<View>(Tux.IdRes.tux_tooltip_top_frame)
                            .layoutParams.apply {
                                this as RelativeLayout.LayoutParams
                                addRule(RelativeLayout.BELOW, id)
                            }
                }
                // ALIGN_PARENT_TOP is cleared so the content can follow the bubble's top and
                // bottom. The start frame is then placed after the content.
                TuxTooltipPosition.START -> {
                    contentParams.also { params ->
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                        params.addRule(RelativeLayout.ALIGN_TOP, Tux.IdRes.tux_tooltip_bubble)
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, Tux.IdRes.tux_tooltip_bubble)
                    }

                    this@TooltipPresenter.tooltipView.requireViewById<View>(Tux.IdRes.tux_tooltip_start_frame)
                        .layoutParams.apply {
                            this as RelativeLayout.LayoutParams
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                addRule(RelativeLayout.END_OF, id)
                            } else {
                                addRule(RelativeLayout.RIGHT_OF, id)
                            }
                        }
                }
                // The content spans the bubble vertically and sits after the end frame.
                TuxTooltipPosition.END -> {
                    contentParams.also { params ->
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                        params.addRule(RelativeLayout.ALIGN_TOP, Tux.IdRes.tux_tooltip_bubble)
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, Tux.IdRes.tux_tooltip_bubble)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            params.addRule(RelativeLayout.END_OF, Tux.IdRes.tux_tooltip_end_frame)
                        } else {
                            params.addRule(RelativeLayout.RIGHT_OF, Tux.IdRes.tux_tooltip_end_frame)
                        }
                    }
                }
                // The content spans the bubble's width and sits below the bottom frame.
                TuxTooltipPosition.BOTTOM -> {
                    contentParams.also { param ->
                        param.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                        param.addRule(RelativeLayout.ALIGN_LEFT, Tux.IdRes.tux_tooltip_bubble)
                        param.addRule(RelativeLayout.ALIGN_RIGHT, Tux.IdRes.tux_tooltip_bubble)
                        param.addRule(RelativeLayout.BELOW, Tux.IdRes.tux_tooltip_bottom_frame)
                    }
                }
            }

            // Remove contentView from its previous parent
            val currentParent = parent
            // A view that already has a parent cannot be added to another ViewGroup; addView would
            // throw. So the content is detached first.
            if (currentParent != null && currentParent is ViewGroup) {
                currentParent.removeView(this)
            }
            // The params are passed with the view, so the rules set above take effect on attach.
            bubbleRoot.addView(this, contentParams)
        }
    }

    /**
     * Hides all eight arrow and shadow views, then shows only the pair for bundle.position when
     * hasIcon is set. The main arrow is tinted with bundle.color when a color is present.
     */
    private fun updateArrowVisibility() {
        val arrowBottom = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_bottom)
        val arrowBottomTop = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_bottom_shadow)
        val arrowTop = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_top)
        val arrowTopTop = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_top_shadow)
        val arrowEnd = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_end)
        val arrowEndTop = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_end_shadow)
        val arrowStart = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_start)
        val arrowStartTop = tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_start_shadow)

        listOf(
                arrowBottom,
                arrowBottomTop,
                arrowTop,
                arrowTopTop,
                arrowEnd,
                arrowEndTop,
                arrowStart,
                arrowStartTop
        ).forEach {
            it.visibility = View.GONE
        }

        // Without an icon every arrow stays GONE, and the bubble has no pointer.
        if (bundle.hasIcon) {
            // The drawable stays null when bundle.color is null, and the visible arrow then keeps
            // whatever drawable its layout gave it.
            var arrowDrawable: Drawable? = null
            bundle.color?.also { color ->
                val isVertical = bundle.position == TuxTooltipPosition.TOP
                        || bundle.position == TuxTooltipPosition.BOTTOM

                // TOP and BOTTOM use the vertical arrow drawable; START and END use the horizontal
                // one.
                val arrowDrawableRes = if (isVertical) {
                    Tux.DrawableRes.tux_tooltip_arrow_vertical
                } else {
                    Tux.DrawableRes.tux_tooltip_arrow_horizontal
                }

                // If the drawable cannot be loaded, the method returns here and all arrows remain
                // hidden.
                ContextCompat.getDrawable(context, arrowDrawableRes)?.run {
                    // The drawable is wrapped so DrawableCompat.setTint can apply the color on
                    // every API level.
                    arrowDrawable = DrawableCompat.wrap(this).apply {
                        DrawableCompat.setTint(this, color)
                    }
                } ?: return
            }

            // Only the main arrow receives the tinted drawable; its shadow view keeps its own
            // image.
            when (bundle.position) {
                TuxTooltipPosition.TOP -> {
                    arrowTop.visibility = View.VISIBLE
                    arrowTopTop.visibility = View.VISIBLE
                    arrowDrawable?.let {
                        arrowTop.setImageDrawable(it)
                    }
                }
                TuxTooltipPosition.START -> {
                    arrowStart.visibility = View.VISIBLE
                    arrowStartTop.visibility = View.VISIBLE
                    arrowDrawable?.let {
                        arrowStart.setImageDrawable(it)
                    }
                }
                TuxTooltipPosition.END -> {
                    arrowEnd.visibility = View.VISIBLE
                    arrowEndTop.visibility = View.VISIBLE
                    arrowDrawable?.let {
                        arrowEnd.setImageDrawable(it)
                    }
                }
                TuxTooltipPosition.BOTTOM -> {
                    arrowBottom.visibility = View.VISIBLE
                    arrowBottomTop.visibility = View.VISIBLE
                    arrowDrawable?.let {
                        arrowBottom.setImageDrawable(it)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless isAnimated is set. The popup's visibility is left to the caller. A
     * custom animator factory takes the popup view and the direction; otherwise the built-in
     * animation scales the view.
     */
    fun show(locationData: TooltipLocationData, isEntering: Boolean) {
        if (bundle.isAnimated) {
            // The factory receives the popup view and whether it is entering, and returns the
            // animator to run.
            val animator = if (bundle.customAnimator != null) {
                bundle.customAnimator!!.invoke(this.tooltipView, isEntering)
            } else {
                // Runs 0 to 1 when entering and 1 to 0 when leaving, and each frame is applied by
                // applyAnimationScale.
                ValueAnimator.ofFloat(if (isEntering) 0f else 1f, if (isEntering) 1f else 0f)
                    .apply {
                        addUpdateListener {
                            applyAnimationScale(this@TooltipPresenter, it as ValueAnimator)
                        }
                        duration = bundle.duration
                    }.let {
                        // The value animator is wrapped in a set to carry the show or hide
                        // interpolator.
                        AnimatorSet().also { set ->
                            set.interpolator =
                                if (isEntering) bundle.showInterpolator else bundle.hideInterpolator
                            set.playTogether(it)
                        }
                    }
            }.also {
                // bundle.duration is set on the result too, so it also replaces any duration a
                // custom animator chose.
                it.duration = bundle.duration
            }

            // The pivot is the arrow tip relative to the bubble, so scaling grows out of the
            // arrow. Example: anchorX 125 and left 0 give pivotX 125.
            tooltipView.pivotX = (locationData.anchorX() - locationData.left()).toFloat()
            tooltipView.pivotY = (locationData.anchorY() - locationData.top()).toFloat()
            animator.start()
        }
    }

    /**
     * Must run after bindContent, because it measures the popup with unspecified specs to get its
     * natural size. Returns the result of computeLocation, which fills the locationData field.
     */
    fun layoutTooltip(): Boolean {
        tooltipView.measure(0, 0)
        tooltipWidth = tooltipView.measuredWidth
        tooltipHeight = tooltipView.measuredHeight

        // An anchor view supplies its own size and window position; otherwise the bundle's point
        // is used as a zero-size anchor.
        return if (bundle.anchorView != null) {
            val anchorRect = bundle.anchorView!!
            val anchorWidth: Int = anchorRect.width
            val anchorHeight: Int = anchorRect.height
            val contentPosition = IntArray(2)
            // Window coordinates, which the clamps compare with screen width and height.
            anchorRect.getLocationInWindow(contentPosition)

            val x: Int = contentPosition[0]
            val y: Int = contentPosition[1]
            computeLocation(
                bundle.position,
                locationData,
                anchorWidth,
                anchorHeight,
                x,
                y
            )
        } else {
            // With zero width and height the anchor centre equals the point itself. Example:
            // anchorX 300 gives centerOfAnchor (300 + 300 + 0) / 2 = 300.
            computeLocation(
                bundle.position,
                locationData,
                0,
                0,
                bundle.anchorX,
                bundle.anchorY
            )
        }
    }

    /**
     * Mirrors the bundle for right-to-left locales: it swaps START and END, negates offsetX and
     * negates arrowOffset for TOP and BOTTOM. It changes the bundle in place, so a second call on
     * the same bundle undoes the first. It must come before binding and layout.
     */
    fun flipForRtl() {
        if (TuxViewSpacing.isRtl(context)) {
            when (bundle.position) {
                TuxTooltipPosition.START -> bundle.position = TuxTooltipPosition.END
                TuxTooltipPosition.END -> bundle.position = TuxTooltipPosition.START
                else -> {}
            }

            // Checked after the swap. START and END are unaffected because their arrowOffset moves
            // along y, which RTL does not mirror.
            if (bundle.position == TuxTooltipPosition.TOP || bundle.position == TuxTooltipPosition.BOTTOM) {
                bundle.arrowOffset = -bundle.arrowOffset
            }

            // Negated for every position, so a nudge to the right becomes a nudge to the left.
            bundle.offsetX = -bundle.offsetX
            // The footer gets RTL direction explicitly; layoutDirection needs API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tooltipView.requireViewById<FrameLayout>(Tux.IdRes.tux_tooltip_footer_container).layoutDirection =
                    View.LAYOUT_DIRECTION_RTL
            }
        }
    }

    /**
     * Registers the listeners and derives screenMargin, then puts defaults in place of negative
     * timeout and duration values. Must run before layoutTooltip, which reads screenMargin.
     */
    fun applyTimings() {
        tooltip.setShowCallback(bundle.showListener)
        tooltip.setDismissCallback(bundle.dismissListener)
        // screenMargin = max(edgePadding, tooltipMargin) - edgePadding, so screenMargin +
        // edgePadding equals the larger of the two. Example with edgePadding 8: tooltipMargin 20
        // gives 12, and tooltipMargin 5 gives 0.
        screenMargin = if (edgePadding > bundle.tooltipMargin) {
            edgePadding
        } else {
            bundle.tooltipMargin
        }
        screenMargin -= edgePadding

        // Every negative timeout except -1001 becomes 5000; -1001 and non-negative values are
        // kept.
        if (bundle.timeout < 0 && bundle.timeout != -1001L) {
            bundle.timeout = 5000
        }

        // Only negative durations are replaced, so a duration of 0 is kept.
        if (bundle.duration < 0) {
            bundle.duration = 250
        }
        // The host (the popup window) reads its show, hide and stay times from the bundle itself.
    }

    /**
     * Fills the bubble with either the custom view or the bundle's footer and a rounded colored
     * background. It then sets arrows, content and shadow style, in that order.
     */
    fun bindContent() {

        // Hide the shadow arrows before Lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Shadow arrow views are hidden below Lollipop, where setupShadowLayout also sets no
            // elevation.
            tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_bottom_shadow).visibility =
                View.GONE
            tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_top_shadow).visibility = View.GONE
            tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_end_shadow).visibility =
                View.GONE
            tooltipView.requireViewById<ImageView>(Tux.IdRes.tux_tooltip_arrow_start_shadow).visibility =
                View.GONE
        }

        // A custom view replaces every child of the bubble and drops its background. bundle.color
        // is not resolved on this path, so it may stay null, and the arrows then keep their layout
        // drawable.
        if (bundle.customView != null) {
            tooltipView.requireViewById<FrameLayout>(Tux.IdRes.tux_tooltip_bubble).apply {
                removeAllViews()
                // The custom view must not already have a parent, or addView throws.
                addView(bundle.customView)
            }.apply {
                background = null
                bundle.customViewAttached = false
            }
        } else {
            bundle.footerView?.also {
                tooltipView.requireViewById<FrameLayout>(Tux.IdRes.tux_tooltip_footer_container).apply {
                    removeAllViews()
                    addView(it)
                }
            }

            // A caller's color wins. Otherwise the theme attribute is used, and defaultColor when
            // the theme has none.
            if (bundle.color == null) {
                bundle.color =
                    context.resolveColorFromArray(
                        Tux.StyleableRes.TuxTooltip,
                        Tux.StyleableRes.TuxTooltip_bubbleColor,
                        Tux.AttrRes.tuxTooltipBubbleColor
                    ) ?: defaultColor
            }

            // The bubble gets a rounded background in the resolved color with a 12 dp corner
            // radius.
            bundle.color?.also {
                val gb = GradientBuilder()
                gb.cornerRadius = dpToPx(12)
                gb.solidColor = it
                val backgroundDrawable = gb.build(context)
                tooltipView.requireViewById<FrameLayout>(Tux.IdRes.tux_tooltip_bubble).apply {
                    background = backgroundDrawable
                }
            }
        }

        // Runs after the color is resolved, so updateArrowVisibility can tint the arrow.
        // setupShadowLayout comes last and resizes the arrow views that the calls before it made
        // visible.
        updateArrowVisibility()
        attachToAnchor()
        setupShadowLayout()
    }

    companion object {
        /**
         * Drives scale and opacity from one value. Alpha rises twice as fast and is capped at 1.
         * Example: value 0.3 gives scale 0.3 and alpha 0.6; from 0.5 up, alpha stays 1.
         */
        private fun applyAnimationScale(presenter: TooltipPresenter, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            presenter.tooltipView.scaleX = value
            presenter.tooltipView.scaleY = value
            presenter.tooltipView.alpha = (value * 2).coerceAtMost(1.0f)
        }

        private val defaultColor = Color.parseColor("#FF00C6E9")
    }
}
