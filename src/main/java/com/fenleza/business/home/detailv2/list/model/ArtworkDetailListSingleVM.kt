package com.fenleza.business.home.detailv2.list.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SharedViewModelProvider
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.ies.powerlist.b.CellModel
import com.bytedance.ies.powerlist.page.PageResult

class ArtworkDetailListSingleVM : CommonFeedCardListViewModel() {
    override fun getListName(): String = "artwork_detail_list"

    override fun notifyObservers(list: MutableList<CellModel>) {}

    override fun getListItems(): List<CellModel> = emptyList()

    override suspend fun loadArtworkList(artworkIds: List<Long>): PageResult<List<Long>> {
        return PageResult.Finished(emptyList())
    }

    override suspend fun fetchRefresh(): PageResult<List<Long>> {
        val selectedIndex = selectedArtworkId ?: 0L

        // Always exactly one cell, built from currentArtwork; 0 is used when no artwork is
        // selected.
        val cells = listOf(ArtworkItem(currentArtwork, selectedIndex))

        // Finished, and loadArtworkList also returns an empty Finished result, so the list never
        // grows past this cell.
        return PageResult.Finished(cells)
    }

    companion object {

        /**
         * A null lifecycle yields null; a null key becomes the empty-string key.
         */
        fun obtain(lifeCycle: Lifecycle?, key: String?): ArtworkDetailListSingleVM? {
            if (lifeCycle == null) {
                return null
            }
            val provider = SharedViewModelProvider()
            return provider.get(lifeCycle, key ?: "", ArtworkDetailListSingleVM::class.java)
        }
    }

}
