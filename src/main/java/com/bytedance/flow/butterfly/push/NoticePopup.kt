/*
 * Shows a NoticeBundle in a full-width popup window at the top of a parent view, using a
 * BFDragUpNoticeContentView as its content. The content slides in when shown and slides out before
 * the window closes. When the state is Shown with needAutoDismiss, the popup dismisses itself
 * after stayDuration. Companion fields weakly remember the last anchor and popup, so showing again
 * on the same anchor closes the earlier popup at once. Every close runs the optional dismiss
 * callback, then the Shown state's dismissListener.
 */
package com.bytedance.flow.butterfly.push

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bytedance.flow.butterfly.m.ButterflyLogger
import java.lang.ref.WeakReference

class NoticePopup(
    private val context: Context,
    private val parent: View,
    private val bundle: NoticeBundle
) : PopupWindow() {

    private lateinit var root: BFDragUpNoticeContentView
    private var dismissCallback: (() -> Unit)? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Lets the window extend past the screen bounds, so the content can reach the very top
        // edge.
        isClippingEnabled = false
        setupContent()
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun show() {
        try {
            // Zero specs are UNSPECIFIED, so the content gets its natural measured size before it
            // is placed and animated.
            root.measure(0, 0)
            showAtLocation(parent, Gravity.TOP, 0, 0)
            root.animateSlide(true)

            val state = bundle.state
            if (state is PushState.Shown && state.needAutoDismiss) {
                // This calls the animated dismiss, so an auto-close also slides out first.
                Handler(Looper.getMainLooper()).postDelayed(
                    { dismiss() }, 
                    (bundle.state as PushState.Shown).stayDuration
                )
            }
        } catch (e: Exception) {
            // Failures are logged, not rethrown, and the anchor bookkeeping below still runs.
            logHookError("TuxFloatingNotice", e.toString())
        }

        // Dismiss previous popup if shown
        if (sharedAnchorRef?.get() == parent) {
            // Only a different popup that is still showing on this same anchor is closed, and it
            // closes without animation.
            sharedPopupRef?.get()?.let { previous ->
                if (previous != this && previous.isShowing) {
                    previous.dismissPopup()
                }
            }
        }
        // Weak references keep the static companion from holding the view or popup in memory.
        sharedAnchorRef = WeakReference(parent)
        sharedPopupRef = WeakReference(this)
    }

    fun dismissNow() {
        dismiss()
    }

    /**
     * Closing takes two steps: the slide-out starts now, and the window itself closes 300 ms later
     * on the main thread.
     */
    override fun dismiss() {
        root.animateSlide(false)

        Handler(Looper.getMainLooper()).postDelayed({
            dismissPopup()
        }, 300L)
    }

    /**
     * Closes the window at once with no animation; errors from the platform dismiss are logged and
     * swallowed.
     */
    private fun dismissPopup() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            logHookError("FloatingNotice", e.toString())
        }
    }

    private fun setupContent() {
        root = BFDragUpNoticeContentView(context)
        contentView = root

        root.setBundle(bundle)
        // A slide gesture closes the window directly, skipping the delayed animated path.
        root.setSlideDismissCallback { onSlideDismiss(this) }
        // Taps on the end icon or end button use the animated dismiss.
        root.endIconClickListener = { dismissNow() }
        root.endBtnClickListener = { dismissNow() }

        // Runs on every close path, including dismissPopup, so the callbacks fire once for each
        // close of the window.
        setOnDismissListener { onPopupDismissed(this) }
        setBackgroundDrawable(ColorDrawable(0))
    }

    companion object {
        private var sharedAnchorRef: WeakReference<View>? = null
        private var sharedPopupRef: WeakReference<NoticePopup>? = null

        private fun onSlideDismiss(popup: NoticePopup) {
            popup.dismissPopup()
        }

        private fun onPopupDismissed(popup: NoticePopup) {
            popup.dismissCallback?.invoke()

            // Only the Shown state carries a dismissListener; the other states add nothing here.
            when (val state = popup.bundle.state) {
                is PushState.Shown -> state.dismissListener?.invoke()
                else -> Unit
            }
        }

        private fun logHookError(tag: String, message: String) {
            // The same message goes to ButterflyLogger under the tag with "->hook" appended, and
            // to logcat under the plain tag.
            ButterflyLogger.error("$tag->hook", message)
            Log.e(tag, message)
        }
    }
}
