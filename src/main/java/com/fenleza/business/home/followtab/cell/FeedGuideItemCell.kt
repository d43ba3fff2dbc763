/*
 * Renders a FeedGuideItem as a full-width row in a staggered grid. Binding puts the item's display
 * text into the text view. Attaching sets a debounced click that opens the home tab on its inspire
 * second tab and logs a click event.
 */
package com.fenleza.business.home.followtab.cell

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenleza.business.home.R
import com.fenleza.business.home.followtab.FeedGuideLogger
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.withLandTab
import com.fenleza.fly.roma.withSecondTab
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView

/**
 * 关注feed流内容用户，跳转到首页灵感的导流
 */
class FeedGuideItemCell : PowerCell<FeedGuideItem>() {
    override fun getLayoutId(): Int = R.layout.feed_guide_item

    override fun bindCell(t: FeedGuideItem) {
        super.bindCell(t)
        itemView.findViewById<TuxTextView>(R.id.tv_guide)?.apply {
            text = t.getDisplayText(itemView.context)
        }
    }

    override fun onAttach() {
        super.onAttach()
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            // Without full span, the guide would fill only one column of the staggered grid.
            isFullSpan = true
        }
        itemView.findViewById<TuxTextView>(R.id.tv_guide)?.setDebouncedClickListener {
            HomeSchemaModel()
                .withLandTab(MainTabItem.TAB_HOME)
                .withSecondTab(MainTabItem.TAB_INSPIRE)
                .routeModel()
            // If getCellData() returns null here, the event reports guide_type 2.
            FeedGuideLogger.reportExploreMoreClick(getCellData()?.type,itemView.context)
        }
    }
}
