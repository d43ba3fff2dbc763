/*
 * Declares a provider of three non-null views: loading, error and empty.
 */
package com.bytedance.hybrid.spark.lifecycle

import android.view.View

interface ViewStateProvider {
    fun getLoadingView(): View

    fun getErrorView(): View

    fun getEmptyView(): View
}
