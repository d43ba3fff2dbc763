/*
 * Binds the comment list header row, filling the count text view with the comment count.
 */
package com.fenleza.business.home.comment.cell

import com.fenleza.business.home.R
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.ies.powerlist.PowerCell

class CommentHeaderItemCell : PowerCell<CommentHeaderItem>() {

    override fun getLayoutId(): Int {
        return R.layout.comment_header_item
    }

    override fun bindCell(t: CommentHeaderItem) {
        super.bindCell(t)

        itemView.findViewById<BFTextView?>(R.id.comment_count_text)?.apply {
            val format = itemView
                .context
                .getString(R.string.comment_count)
            // The count is shortened by toShortDisplayStr and then put into the comment_count
            // format string, which needs one string placeholder for it.
            text = String.format(
                format,
                t.commentCount.toShortDisplayStr()
            )
        }
    }
}
