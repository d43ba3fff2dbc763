/*
 * When reset is set, empties the list and adds a single count header built from the artwork's
 * comment count. It then posts that count with the artwork id on the LiveDataBus.
 */
package com.fenleza.business.home.comment.model

import com.fenleza.business.home.comment.cell.CommentHeaderItem
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.comment.CommentCountEvent
import com.bytedance.flow.butterfly.utils.setValueSafely
import com.bytedance.ies.powerlist.model.CellModel

internal class ResetListWithHeader(
    private val reset: Boolean,
    private val model: CommentListViewModel
) {
    fun resetAndShowCount(list: MutableList<CellModel>) {
        // With reset false, the list is left untouched and no event is posted.
        if (reset) {
            list.clear()
            // A missing artwork or count gives 0.
            val commentCount = model.getArtwork()?.relationInfo?.commentCount?.toInt() ?: 0
            list.add(
                CommentHeaderItem(
                    commentCount
                )
            )

            LiveDataBus.getInstance().getEvent(CommentCountEvent::class.java).setValueSafely(
                CommentCountEvent(
                    model.getArtwork()?.baseInfo?.artworkId ?: 0L,
                    commentCount
                )
            )
        }
    }
}
