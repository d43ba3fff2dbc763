package com.bytedance.hybrid.spark.lifecycle

import android.content.Context
import android.view.View

/**
 * A page's loading and error views, made for the page's context by [attach].
 */
abstract class StatusPlaceholder {
    abstract fun attach(context: Context)

    /** The loading view, or null when there is none. */
    abstract fun showLoading(): View?

    /** The error view, whose retry hands on to [refresher]; null when there is none. */
    abstract fun showError(refresher: Refresher): View?
}
