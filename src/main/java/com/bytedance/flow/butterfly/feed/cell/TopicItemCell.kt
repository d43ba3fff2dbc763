/*
 * Binds a TopicItem into item_topic_cell: the card spans every column of a staggered grid, shows
 * the topic's title after "#" and its artwork count, and opens the topic page on a debounced tap.
 */
package com.bytedance.flow.butterfly.feed.cell

import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.ies.powerlist.PowerCell
import com.fenleza.fly.roma.TopicDetailModel

/**
 * A feed's topic card: the topic's title and artwork count across the list's width; a tap opens
 * the topic's page.
 */
class TopicItemCell : PowerCell<TopicItem>() {
    override fun getLayoutId(): Int = R.layout.item_topic_cell

    override fun bindCell(t: TopicItem) {
        super.bindCell(t)
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        // A null topic still binds: the title shows just "#" and the count shows "0".
        val topic = t.topic
        itemView.findViewById<TextView>(R.id.topic_card_title)?.text = "#" + topic?.title.orEmpty()
        itemView.findViewById<TextView>(R.id.topic_card_count)?.text = (topic?.totalArtworkCnt ?: 0L).toString()
        // The click uses the topic captured at this bind, so a rebind replaces the listener with
        // the new topic.
        itemView.setDebouncedClickListener { TopicDetailModel.openTopicDetail(topic, itemView.context) }
    }
}
