package com.fenleza.business.creation.album.impl.model

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter

/**
 * A grid's new items and the diff from the items shown before; a null [diffResult] redraws all.
 */
data class AlbumDiffState(
    val diffResult: DiffUtil.DiffResult?,
    val items: List<Any>
) {
    /** Shows the items in [adapter]; a grid scrolled to its top stays there when photos come in above. */
    fun diffUpdate(adapter: MultiTypeAdapter, layoutManager: LinearLayoutManager?) {
        val atTop = layoutManager?.findFirstCompletelyVisibleItemPosition() == 0
        adapter.setItems(items)
        if (diffResult == null) adapter.notifyDataSetChanged() else diffResult.dispatchUpdatesTo(adapter)
        if (atTop) layoutManager?.scrollToPosition(0)
    }
}
