/*
 * Holds the cover image view of one inner topic item, found once when the holder is built.
 */
package com.bytedance.flow.butterfly.feed.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.platform_xspace.R
import com.facebook.drawee.view.SimpleDraweeView

class TopicCardInnerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val coverView: SimpleDraweeView? = itemView.findViewById(R.id.cover_image)
}
