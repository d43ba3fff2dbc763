/*
 * Shows a frameless dialog with an image that spins endlessly and dismisses it later; also
 * supplies a host and a fixed endpoint string. Showing and hiding share the dialog field, so only
 * the most recently shown dialog can be hidden. Showing again replaces that reference without
 * closing the earlier dialog.
 */
package com.fenleza.middleware.account.verify

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.fenleza.middleware.account.AccountContext
import com.fenleza.middleware.account.AccountResIds
import com.bytedance.bdturing.twiceverify.b_2
import java.util.HashMap

class VerifyDialogHelper : b_2 {
    private var dialog: AlertDialog? = null
    override fun a() {
        // Does nothing if no dialog was shown or it is already hidden; the spin is cleared before
        // dismissal.
        if (dialog?.isShowing == true) {
            val drawingImage: View? =
                dialog?.findViewById(AccountResIds.AccountResIdGroupOne.resId)
            drawingImage?.clearAnimation()
            dialog?.dismiss()
        }
    }

    override fun a(activity: Activity, str: String?) {
        val dialog = activity.run {
            val dialog = AlertDialog.Builder(this).create()
            // The plain ColorDrawable replaces the default dialog frame; the window is asserted
            // non-null, and the content is set after show.
            dialog.window!!.setBackgroundDrawable(ColorDrawable())
            dialog.show()
            dialog.setContentView(AccountResIds.AccountResIdGroupTwo.resId)
            dialog
        }
        this.dialog = dialog

        // Turns a full circle around the view's own centre (0.5 of its width and height) every
        // 1000 ms, at constant speed and without end, until a() clears it.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()

        // If the layout lacks this view, no animation starts but the dialog still shows.
        val drawingImage: View? =
            dialog?.findViewById(AccountResIds.AccountResIdGroupOne.resId)
        drawingImage?.startAnimation(rotateAnimation)
    }

    override fun a(params: HashMap<String, String>?, callback: b_2.a_2?) {}

    override fun b(): String {
        // Falls back to an empty string when AccountContext is unavailable or returns no host.
        return com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AccountContext::class)?.getHost() ?: ""
    }

    override fun b(params: HashMap<String, String>?, callback: b_2.a_2?) {}

    /**
     * Returns the same endpoint whatever host b() reports.
     */
    override fun c(): String {
        return "https://verification-va.example/verifycenter/authentication"
    }
}
