/*
 * PowerList whose vertical scrolling can be turned off via scrollEnable, which
 * CommentPanelRootView clears during a panel slide.
 */
package com.fenleza.business.home.comment.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.flow.butterfly.widget.recyclerView.FixedLinearLayoutManager
import com.bytedance.ies.powerlist.PowerList

class CommentListView(context: Context, attrs: AttributeSet?) : PowerList(context, attrs) {

    var scrollEnable = true

    init {
        // Both the layout manager and the view consult the flag, so neither reports vertical
        // scroll while it is false.
        layoutManager = object : FixedLinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return scrollEnable && super.canScrollVertically()
            }
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return scrollEnable && super.canScrollVertically(direction)
    }

}
