package com.bytedance.hybrid.spark.page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.bytedance.hybrid.spark.R

/** What a Spark page shows when it failed to load: a retry button in the middle. */
class RetryView(context: Context) : FrameLayout(context) {
    private val button = Button(context).apply { setText(R.string.spark_retry) }

    var retryClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            button.setOnClickListener(value)
        }

    init {
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
