package com.bytedance.tux.widget.spring

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The layout that pull-to-refresh containers build on; it adds nothing its callers use yet. */
open class SpringLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr)
