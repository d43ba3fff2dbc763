package com.bytedance.flow.butterfly.widget.recyclerView

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The app's grid layout manager: a [GridLayoutManager] its lists build in code and may adapt by
 * overriding (for example to stop scrolling).
 */
open class FixedGridLayoutManager(
    context: Context?,
    spanCount: Int,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout)
