package com.bytedance.flow.butterfly.widget.recyclerView

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Wraps a page's root in a frame that takes focus before its children, so that a list inside does
 * not take focus on its first layout and scroll the collapsing header above the page.
 */
object RecyclerViewWrapper {
    fun wrap(view: View): View = FrameLayout(view.context).apply {
        isFocusableInTouchMode = true
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
