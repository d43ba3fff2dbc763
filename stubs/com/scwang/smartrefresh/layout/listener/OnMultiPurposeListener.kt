// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout, not served by Maven Central) OnMultiPurposeListener:
// the pull's states, the header's moves and its end, with the refresh and load-more calls.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

interface OnMultiPurposeListener : OnRefreshListener, OnLoadMoreListener {
    fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState)

    /** [percent] is the pull's offset over the header's height (1 = far enough to refresh). */
    fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    )

    fun onHeaderFinish(header: RefreshHeader?, success: Boolean)
}
