package com.fenleza.business.home.detailv2.list.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SharedViewModelProvider
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.PageResult

class ArtworkDetailListSingleVM : CommonFeedCardListViewModel<List<Long>>() {
    override fun scene(): String = "artwork_detail_list"

    override fun notifyList(list: List<CellModel>?) {}

    override fun getListItems(): List<CellModel> = emptyList()

    override suspend fun toResult(cursor: List<Long>?): PageResult<List<Long>> {
        return PageResult.complete(emptyList())
    }

    override suspend fun toResult(): PageResult<List<Long>> {
        val selectedIndex = getSelectedArtworkId() ?: 0L

        // Always exactly one cell, built from currentArtwork; 0 is used when no artwork is
        // selected.
        val cells = listOf(ArtworkItem(getCurrentArtwork(), selectedIndex))

        // Complete, and toResult(cursor) also returns an empty Finished result, so the list never
        // grows past this cell.
        return PageResult.complete(cells)
    }

    /** True while the list holds no cell yet, store or not (the launcher loads it before the page opens). */
    fun needsLoad(): Boolean = !isInit || state.items.isNullOrEmpty()

    /** Builds the list's one cell from the stored artwork. */
    fun startLoad() = refresh()

    companion object {

        /**
         * A null lifecycle yields null; a null key becomes the empty-string key.
         */
        fun getViewModel(lifeCycle: Lifecycle?, key: String?): ArtworkDetailListSingleVM? {
            if (lifeCycle == null) {
                return null
            }
            val provider = SharedViewModelProvider()
            return provider.get(lifeCycle, key ?: "", ArtworkDetailListSingleVM::class.java)
        }
    }

}
