// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout, not served by Maven Central) RefreshFooter:
// the view below the content that a pull up at its end reveals while more loads.
package com.scwang.smartrefresh.layout.api

interface RefreshFooter : RefreshInternal {
    /** Returns whether the footer shows the no-more state itself. */
    fun setNoMoreData(noMoreData: Boolean): Boolean
}
