/*
 * Hosts a tooltip bubble in a PopupWindow. The constructor inflates the bubble layout, wraps it in
 * a TooltipPresenter and binds the bundle. updateAndShow asks the presenter for a layout, retries
 * once on the opposite side, then showPopup places the window at the presenter's computed
 * coordinates. The bundle is shared, mutable state between this window and the presenter, and
 * bindBundle keeps both references pointing at the same object. Dismissal can play a hide
 * animation before the real dismiss, and a lifecycle observer closes the window when its host is
 * destroyed.
 */
package com.bytedance.tux.tooltip.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bytedance.tux.R
import com.bytedance.tux.tooltip.TooltipPresenter
import com.bytedance.tux.tooltip.TuxTooltipBundle
import com.bytedance.tux.tooltip.TuxTooltipHost
import com.bytedance.tux.tooltip.TuxTooltipListeners
import com.bytedance.tux.tooltip.TuxTooltipPosition
import com.bytedance.tux.util.findActivity

/**
 * Tux Tooltip.
 */
internal class TuxTooltipPopupWindow(
    context: Context,
    toolTipBundle: TuxTooltipBundle
) : PopupWindow(), LifecycleObserver, TuxTooltipHost {

    /**
     * Kept so the activity can be checked at show time, not only at construction.
     */
    private val hostContext: Context = context
    private val contentView: View
    private var bundle: TuxTooltipBundle = toolTipBundle
    private val controller: TooltipPresenter
    /**
     * True while an animated dismiss is pending; repeated dismiss calls in that window are
     * ignored.
     */
    private var dismissing: Boolean = false
    private val hostLifecycle: Lifecycle?

    init {
        val anchor = toolTipBundle.anchorView
        // Resolved once: the anchor's view-tree owner comes first, then the context if it is a
        // LifecycleOwner. When neither exists, hostLifecycle is null and no destroy hook is
        // installed.
        val life = if (anchor != null) {
            anchor.findViewTreeLifecycleOwner()
                ?: ((context as? LifecycleOwner))
        } else {
            (context as? LifecycleOwner)
        }
        // Observed only while shown: showPopup adds the observer and the dismiss listener removes it.
        hostLifecycle = life?.lifecycle
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        contentView = LayoutInflater.from(context).inflate(R.layout.tux_base_tooltip_popup, null)
        setContentView(contentView)
        controller = TooltipPresenter(context, bundle, this, contentView, true)
        // Runs on every close path, including the animated and ON_DESTROY ones, so the observer is
        // removed and the client's dismiss listener is notified.
        setOnDismissListener {
            hostLifecycle?.removeObserver(this)
            bundle.dismissListener?.onDismiss()
        }

        controller.flipForRtl()

        bindBundle(bundle)
    }

    private fun showPopup() {
        // A dialog's context wraps its activity, so the activity is looked up through wrappers.
        val host = hostContext.findActivity()
        // In this case nothing is shown, no observer is added and no listener fires.
        if (host !is Activity || host.isFinishing) {
            return
        }
        hostLifecycle?.addObserver(this)
        // Receives the coordinates before the window is shown.
        bundle.locationListener?.onLocationResolved(controller.locationData)
        // The parent falls back from parentView to anchorView to the activity's decor view. With
        // NO_GRAVITY, the presenter's left/top are used as the window's x/y offsets.
        showAtLocation(bundle.parentView ?: bundle.anchorView ?: host.window.decorView, Gravity.NO_GRAVITY,
            controller.locationData.left(), controller.locationData.top())

        bundle.showListener?.onShow()
        controller.show(controller.locationData, true)

        // A timeout of -1001 disables auto dismiss. Any other value posts dismiss after that many
        // milliseconds on the calling thread's looper, and it goes through the override, so the
        // hide animation still applies.
        if (bundle.timeout != -1001L) {
            // Tips Auto dismiss.
            Handler().postDelayed({
                dismiss()
            }, bundle.timeout)
        }
    }

    override fun updateAndShow() {
        // Requires either an anchor view or both anchor coordinates non-negative; otherwise it
        // returns without layout or callbacks.
        if (bundle.anchorView == null && (bundle.anchorX < 0 || bundle.anchorY < 0)) {
            return
        }
        // Second attempt example: BOTTOM fails, so position becomes TOP; if TOP also fails and
        // forceShow is false, nothing is shown. Positions outside these four are retried
        // unchanged.
        val hasPlacement = controller.layoutTooltip()
        if (!hasPlacement) {
            // No room on the requested side: try the opposite one.
            when (bundle.position) {
                TuxTooltipPosition.START -> {
                    bundle.position = TuxTooltipPosition.END
                }
                TuxTooltipPosition.END -> {
                    bundle.position = TuxTooltipPosition.START
                }
                TuxTooltipPosition.BOTTOM -> {
                    bundle.position = TuxTooltipPosition.TOP
                }
                TuxTooltipPosition.TOP -> {
                    bundle.position = TuxTooltipPosition.BOTTOM
                }
                else -> {
                }
            }
            // Rebinding pushes the flipped position to the presenter before the second layout. The
            // bundle is changed in place, so the flip persists for later calls.
            bindBundle(bundle)
            // forceShow shows the window even when the second layout fails, at whatever
            // locationData the presenter holds.
            if (controller.layoutTooltip() || bundle.forceShow) {
                showPopup()
            }
        } else {
            showPopup()
        }
    }

    override fun setShowCallback(listener: TuxTooltipListeners.ShowListener?) {
        bundle.showListener = listener
    }

    override fun setDismissCallback(listener: TuxTooltipListeners.DismissListener?) {
        bundle.dismissListener = listener
    }

    /**
     * Updates the presenter's bundle first, so applyTimings and bindContent read the new one.
     */
    fun bindBundle(bundle: TuxTooltipBundle) {
        controller.bundle = bundle
        this.bundle = bundle
        controller.applyTimings()
        controller.bindContent()
    }

    override fun applyOutsideTouchable(outsideTouchable: Boolean) {
        isOutsideTouchable = outsideTouchable
    }

    override fun setTouchableWithClick(
        touchable: Boolean,
        clickListener: View.OnClickListener?
    ) {
        // The listener is stored even when touchable is false, but it is attached to the container
        // only when touchable.
        bundle.clickListener = clickListener
        if (touchable) {
            isTouchable = true
            contentView.requireViewById<FrameLayout>(R.id.bubble_main_container).setOnClickListener(clickListener)
        } else {
            isTouchable = false
        }
    }

    override fun dismiss() {
        // With animateDismiss, the presenter plays the hide transition and the real dismiss runs
        // bundle.duration milliseconds later.
        if (bundle.animateDismiss) {
            if (!dismissing) {
                controller.show(controller.locationData, false)
                dismissing = true
                Handler().postDelayed({
                    super.dismiss()
                    dismissing = false
                }, bundle.duration)
            }
        } else {
            super.dismiss()
        }
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    /**
     * Host destruction closes the window immediately, skipping the animated path.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        super.dismiss()
    }
}
