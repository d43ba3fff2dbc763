/*
 * Declares the artwork detail list as an ability component. Through it a caller can read the
 * current, header and footer items, the position map, the artwork resource, the current position,
 * the player and the header view. A caller can also register item-update, adapter and scroll
 * listeners and reset the scroll.
 */
package com.fenleza.business.home.detailv2.list.ability

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView

interface IArtworkDetailListAbility: AbilityComponent {

    fun setListObserver(listener: OnItemUpdateListener)

    /**
     * The parameter is nullable, so null is an accepted argument here.
     */
    fun setAdapterListener(listener: ArtworkDetailListView.PageScrollListener?)

    val currentItem: ArtworkItem?
    val headerItem: ArtworkItem?
    val footerItem: ArtworkItem?
    val positionMap: MutableMap<Long, Int>

    fun getArtworkResource(): ArtworkResource?

    val currentPosition: Int

    val player: SimPlayerController?

    fun addScrollListener(listener: RecyclerView.OnScrollListener)

    fun resetScroll()

    fun getHeaderView(): View?

    interface OnItemUpdateListener {
        fun onItemUpdated(position: Int, artworkId: Long)
    }
}
