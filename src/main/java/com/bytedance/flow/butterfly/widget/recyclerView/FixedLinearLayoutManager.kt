package com.bytedance.flow.butterfly.widget.recyclerView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The app's linear layout manager: a [LinearLayoutManager] its lists build in code and may adapt by
 * overriding (for example to stop scrolling), like [FixedGridLayoutManager].
 */
open class FixedLinearLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
