package com.bytedance.flow.butterfly.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The blocking progress dialog shown while a request runs: a spinner on a dark card in the middle
 * of the screen. Neither the back key nor a touch outside closes it unless cancelling is enabled;
 * the screen behind is dimmed only when the mask is visible.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val spinner = ProgressBar(context)
    private var maskVisible = false

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val size = (72 * context.resources.displayMetrics.density).toInt()
        val card = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 12 * context.resources.displayMetrics.density
            }
            addView(spinner, FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        }
        setContentView(card, ViewGroup.LayoutParams(size, size))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        applyMask()
    }

    /** Whether the spinner shows (it does unless turned off). */
    fun setLoading(loading: Boolean) {
        spinner.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    fun setShowLoading(show: Boolean) = setLoading(show)

    /** Whether the back key closes the dialog; a touch outside never does. */
    fun setCancelEnabled(enabled: Boolean) = setCancelable(enabled)

    fun setCancelableFlag(cancelable: Boolean) = setCancelEnabled(cancelable)

    /** Whether the screen behind the dialog is dimmed. */
    fun setMaskVisible(visible: Boolean) {
        maskVisible = visible
        applyMask()
    }

    private fun applyMask() {
        val window = window ?: return
        if (maskVisible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.5f)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
