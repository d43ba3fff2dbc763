/*
 * Feeds cover images to an inner list from a list of topic card items. With looping off, the count
 * is the real item count. With looping on, the count is Int.MAX_VALUE and each position wraps back
 * onto the real items, so an auto-scrolling list can keep moving without reaching an end.
 */
package com.bytedance.flow.butterfly.feed.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.platform_xspace.R

class TopicCardInnerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<TopicCardItem> = mutableListOf()
    private var loopEnabled = false

    fun setItems(items: MutableList<TopicCardItem>) {
        this.items = items
    }

    fun setLoopEnabled(enabled: Boolean) {
        loopEnabled = enabled
    }

    override fun getItemCount(): Int {
        // Looping reports a huge count and leaves wrapping to bindItem. With 3 items, position 7
        // binds items[7 % 3], which is items[1].
        return if (loopEnabled) Int.MAX_VALUE else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as TopicCardInnerItemViewHolder, position)
    }

    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): TopicCardInnerItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_topic_inner_item, parent, false)
        return TopicCardInnerItemViewHolder(itemView)
    }

    private fun bindItem(holder: TopicCardInnerItemViewHolder, position: Int) {
        // Guards the modulo below against division by zero. With looping on and no items, every
        // row binds nothing.
        if (items.isEmpty()) {
            return
        }
        val item = items[position % items.size]
        holder.coverView?.loadSmallImage(item.content.coverImage)
    }
}
