/*
 * An AppCompatDialog that hosts contentView in a transparent, dimmed, full-width window and
 * animates animView when it shows and hides. If the context resolves to a FragmentActivity, the
 * dialog is bound to it through DialogLifecycleBinder and the window fills the height. Otherwise
 * the height wraps the content. Changes in window focus are reported to ToastFocusGuard.
 */
package com.bytedance.tux.dialog.internal

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.bytedance.tux.R
import com.bytedance.tux.dialog.TuxDialog
import com.bytedance.tux.dialog.animation.DialogAnimations
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.toast.ToastFocusGuard
import com.bytedance.tux.util.findActivity

class InternalCustomDialog(dialog: TuxDialog, private val contentView: View, private val animView: View) :
    AppCompatDialog(dialog.context, R.style.CustomDialogTheme) {
    private val animator: DialogAnimations = DialogAnimations()
    /**
     * Last focus state sent to ToastFocusGuard, so that only real changes are reported.
     */
    private var hasWindowFocus = false

    init {
        val window = this.window
        // Features must be requested before setContentView. Android throws if a feature is
        // requested after content is added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView)
        this.window?.run {
            // The transparent window background lets contentView draw its own background, with the
            // dim applied behind it.
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val activity = dialog.context.findActivity()
            val fragmentActivity: FragmentActivity? = if (activity is FragmentActivity) {
                activity
            } else {
                null
            }
            if (fragmentActivity == null) {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                DialogLifecycleBinder.bind(fragmentActivity, this@InternalCustomDialog).configure().commit()
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Darkens the content behind the dialog by half.
            attributes.dimAmount = 0.5f
            attributes.gravity = Gravity.CENTER_HORIZONTAL
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun dismiss() {
        // The hide animation starts now, and the real dismissal follows 50 ms later whatever the
        // animation's length. Exceptions from that delayed dismissal are swallowed.
        animator.createHideAnimator(animView).start()
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                super.dismiss()
            } catch (e: Exception) {
            }
        }, 50)
    }

    override fun onDetachedFromWindow() {
        hasWindowFocus = false
        // Clearing on detach keeps ToastFocusGuard from holding a dialog that is no longer on
        // screen.
        ToastFocusGuard.clearFocusedDialog()
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Repeated calls with the same focus value do nothing.
        if (hasWindowFocus != hasFocus) {
            if (hasFocus) {
                ToastFocusGuard.setFocusedDialog(this)
            } else {
                ToastFocusGuard.clearFocusedDialog()
            }
            hasWindowFocus = hasFocus
        }
    }

    override fun show() {
        try {
            super.show()
            // Posting to contentView starts the show animation only after show has attached the
            // window. If the window token is invalid, show returns quietly and no animation runs.
            contentView.post { animator.createShowAnimator(animView).start() }
        } catch (e: WindowManager.BadTokenException) {
        }
    }
}
