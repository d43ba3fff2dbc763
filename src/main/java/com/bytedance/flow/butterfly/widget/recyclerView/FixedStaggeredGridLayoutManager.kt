package com.bytedance.flow.butterfly.widget.recyclerView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The app's staggered grid layout manager: a [StaggeredGridLayoutManager] its lists build in code,
 * like [FixedLinearLayoutManager].
 */
open class FixedStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)
