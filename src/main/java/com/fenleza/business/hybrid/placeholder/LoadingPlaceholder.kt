/*
 * Supplies one CommonLoadingView as the hybrid container's loading and error placeholder and
 * switches its status on each call. attach must run first; before that, both show methods return
 * null. The retry action in the error state calls the given Refresher.
 */
package com.fenleza.business.hybrid.placeholder

import android.content.Context
import android.view.View
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.hybrid.spark.lifecycle.Refresher
import com.bytedance.hybrid.spark.lifecycle.StatusPlaceholder

class LoadingPlaceholder : StatusPlaceholder() {
    private var loadingView: CommonLoadingView? = null

    override fun showLoading(): View? {
        loadingView?.updateStatus(CommonLoadingView.Status.LOADING)
        return loadingView
    }

    override fun showError(refresher: Refresher): View? {
        loadingView?.updateStatus(CommonLoadingView.Status.ERROR_TRY, function = {
            refresher.refresh()
        })
        return loadingView
    }

    override fun attach(context: Context) {
        // Each attach replaces the view, so later show calls update and return the newest one.
        loadingView = CommonLoadingView(context)
    }
}
