package com.bytedance.tux.status.loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.tux.util.findActivity

/**
 * The loading dialog with a percentage that a long save shows: a spinner over the percent done.
 */
class CommandHandler(val context: Context) {

    private val percentView = TextView(context).apply { gravity = Gravity.CENTER }

    private val dialog = Dialog(context).apply {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(percentView)
        })
    }

    var progress: Int = 0
        private set

    fun show() {
        // A dialog needs a live screen to sit on.
        if (context.findActivity()?.isFinishing == false) dialog.show()
    }

    fun setProgress(percent: Int) {
        progress = percent.coerceIn(0, 100)
        percentView.text = formatPercent(progress, "")
    }

    fun isShowing(): Boolean = dialog.isShowing

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
