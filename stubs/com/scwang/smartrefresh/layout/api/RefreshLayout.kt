// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout, not served by Maven Central) RefreshLayout:
// the refresh container as its listeners see it. The layout is com.bytedance.flow.butterfly.widget.SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api

import com.scwang.smartrefresh.layout.constant.RefreshState

interface RefreshLayout {
    val state: RefreshState

    /** Whether the refresh that runs came from a pull (not from autoRefresh). */
    val isManualRefresh: Boolean

    fun finishRefresh(success: Boolean): RefreshLayout

    fun finishLoadMore(success: Boolean): RefreshLayout

    fun setNoMoreData(noMoreData: Boolean): RefreshLayout

    /** How long the header takes to spring back, in ms. */
    fun setReboundDuration(duration: Int): RefreshLayout
}
