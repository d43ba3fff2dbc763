package com.bytedance.tux.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The search bar that search actions bind to. */
class TuxSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
