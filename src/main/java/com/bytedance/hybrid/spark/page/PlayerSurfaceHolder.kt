package com.bytedance.hybrid.spark.page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The loading view of a Spark page: a spinner in the middle, shown by showLoading(). */
class PlayerSurfaceHolder(context: Context) : FrameLayout(context) {
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
    }
}
