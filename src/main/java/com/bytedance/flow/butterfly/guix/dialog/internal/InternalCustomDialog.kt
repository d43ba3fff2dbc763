/*
 * Shows a BFDialog's content view in a window and animates a separate view on enter and exit. The
 * constructor makes the window titleless, transparent, dimmed and full width, and binds the dialog
 * to a FragmentActivity's lifecycle when one is found. Show and dismiss start the enter and hide
 * animations, while focus changes attach or detach the toast focus guard.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.animation.DialogAnimator
import com.bytedance.tux.Tux
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.toast.ToastFocusGuard
import com.bytedance.tux.util.findActivity

/**
 * @suppress
 *
 * InternalCustomDialog
 */
@Suppress("MemberVisibilityCanBePrivate")
class InternalCustomDialog(dialog: BFDialog, private val contentView: View, private val animView: View) : AppCompatDialog(dialog.context, Tux.StyleRes.DIALOG) {
    private val animator = DialogAnimator()
    private var windowFocused = false

    companion object {
        private fun startEnterAnimation(dialog: InternalCustomDialog) {
            dialog.animator.createShowAnimator(dialog.animView).start()
        }
    }

    init {
        // The no-title feature must be requested before setContentView, because a window rejects
        // feature requests once content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A style of 0 means none; any other style is applied over the theme with forced values.
        dialog.style.takeIf { it != 0 }?.let { context.theme.applyStyle(it, true) }
        setContentView(contentView)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val activity = dialog.context.findActivity()
            if (activity is FragmentActivity) {
                DialogLifecycleBinder
                    .bind(activity, this@InternalCustomDialog)
                    .attach()
                    .observe()
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes.dimAmount = dialog.dimAmount
            attributes.gravity = Gravity.CENTER_HORIZONTAL
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }


    override fun dismiss() {
        // The hide animation starts at once, and the real dismissal follows 50 ms later on the
        // main looper. Any exception from that dismissal is swallowed.
        animator.createHideAnimator(animView).start()
        Handler(Looper.getMainLooper())
            .postDelayed({
                try {
                    super.dismiss()
                } catch (e: Exception) {
                    // ignored
                }
            }, 50)
    }

    override fun onDetachedFromWindow() {
        // Resets the focus flag so that a later focus gain attaches the guard again.
        windowFocused = false
        ToastFocusGuard.detach()
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only a real change of focus toggles the guard, so repeated callbacks with the same value
        // never attach or detach twice.
        if (windowFocused != hasFocus) {
            if (hasFocus) {
                ToastFocusGuard.attach(this)
            } else {
                ToastFocusGuard.detach()
            }
            windowFocused = hasFocus
        }
    }

    override fun show() {
        try {
            super.show()
            // The enter animation is posted to the content view, so it runs on a later pass of the
            // main looper rather than inside show. If show throws BadTokenException, the exception
            // is swallowed and no animation is scheduled.
            contentView.post {
                startEnterAnimation(this@InternalCustomDialog)
            }
        } catch (bad: WindowManager.BadTokenException) {
            // ignored
        }
    }
}
