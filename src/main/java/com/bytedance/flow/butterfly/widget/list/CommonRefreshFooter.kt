/*
 * Load-more footer for a SmartRefreshLayout list that shows a spinner while more items load and a
 * no-more-data label once the end is reached. The layout calls onStartAnimator when loading
 * begins, which hides the label and starts the spinner. onFinish and setNoMoreData stop and hide
 * the spinner, and setNoMoreData also shows or hides the label. Child views are looked up through
 * getCachedView and kept in viewCache. The remaining RefreshFooter callbacks have empty bodies.
 */
package com.bytedance.flow.butterfly.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class CommonRefreshFooter(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), RefreshFooter {

    /**
     * Holds the spinner and label once found, so callbacks during a load skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.common_refresh_footer, this)
    }

    /**
     * Returns 0, so the layout waits no extra time after loading finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        getCachedView<TuxLoadingView>(ResourceIds.ViewIds.loading_view)?.gone()
        getCachedView<TuxLoadingView>(ResourceIds.ViewIds.loading_view)!!.stop()
        return 0
    }


    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Stops the spinner in either case and returns true whatever noMoreData is.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        getCachedView<TuxLoadingView>(ResourceIds.ViewIds.loading_view)?.gone()
        getCachedView<TuxLoadingView>(ResourceIds.ViewIds.loading_view)!!.stop()
        if (noMoreData) {
            getCachedView<TextView>(ResourceIds.ViewIds.no_more_tv)?.visible()
        } else {
            getCachedView<TextView>(ResourceIds.ViewIds.no_more_tv)?.gone()
        }
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        getCachedView<TextView>(ResourceIds.ViewIds.no_more_tv)?.gone()
        getCachedView<TuxLoadingView>(ResourceIds.ViewIds.loading_view)?.visible()
        getCachedView<TuxLoadingView>(ResourceIds.ViewIds.loading_view)!!.start()
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    // Caches findViewById lookups by id
    private fun <T : View> getCachedView(id: Int): T? {
        // A null lookup returns early without being stored, so a missing view is searched for
        // again next time.
        if (viewCache[id] == null) {
            viewCache[id] = findViewById(id) ?: return null
        }
        return viewCache[id] as? T
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun getView(): View {
        return this
    }

    /**
     * Translate makes the footer move with the list content instead of staying fixed.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }
}
