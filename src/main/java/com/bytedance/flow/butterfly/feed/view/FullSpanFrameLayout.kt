/*
 * Provides a transparent item one dp tall and full width, for use as a thin spacer in a list,
 * which claims a whole row when its parent is an item of a staggered grid.
 */
package com.bytedance.flow.butterfly.feed.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.flow.butterfly.util2.DimensionUtils

class FullSpanFrameLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(1)
        )
        setBackgroundColor(Color.TRANSPARENT)
    }

    // Lets the item span every column when it sits in a staggered grid.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is set on the parent's params, not this view's own. If the parent is missing or
        // not in a staggered grid, either cast yields null and nothing changes.
        val parentView = parent as? View
        val params = parentView?.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        params?.isFullSpan = true
    }
}
