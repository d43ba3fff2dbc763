/*
 * Shows a title-and-description tip as a full-width popup pinned to the top of a window and fades
 * it in over 500 ms. The layout is inflated once in init, with its content fully transparent.
 * showTip fills in the text, shows the popup and starts the fade. hideTip makes the content
 * transparent again before dismissing. Both methods swallow any Throwable, so a failed show or
 * hide leaves no error for the caller.
 */
package com.bytedance.flow.butterfly.permission

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.PopupWindow
import android.widget.TextView
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds

class PermissionTipPopup(private val activity: Activity, private val window: Window?) :
    PopupWindow(), PermissionTip {
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null

    init {
        val view = LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.layout_permission_tip, null)
        contentView = view
        // Starts invisible so the fade in showTip animates from 0; hideTip restores this before
        // dismissing, so each new show fades in again.
        contentView.alpha = 0f
        titleView = view.findViewById(ResourceIds.ViewIds.tv_permission_tip_title)
        descriptionView = view.findViewById(ResourceIds.ViewIds.tv_permission_tip_description)
        isOutsideTouchable = true
        // -2 and -1 are the LayoutParams values WRAP_CONTENT and MATCH_PARENT: the popup is as
        // tall as its content and spans the full width.
        this.height = -2
        this.width = -1
    }

    override fun hideTip() {
        try {
            contentView?.alpha = 0f;
            dismiss()
        } catch (t: Throwable) {
        }
    }

    override fun showTip(title: String, description: String) {
        try {
            titleView?.text = title
            descriptionView?.text = description
            // Falls back to the activity's own window when no window was passed in.
            val targetView = window?.decorView ?: activity.window.decorView
            showAtLocation(targetView, Gravity.TOP, 0, 0)
            val animator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f)
            animator.duration = 500
            animator.start()
        } catch (t: Throwable) {
        }
    }
}
