package com.fenleza.business.home.detailv2.cell.model

import androidx.lifecycle.viewModelScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailResourceModel
import com.fenleza.business.home.detailv2.list.model.ArtworkResourcesCache
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.provider.ComponentProvider
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.flow.butterfly.vm.safeLaunch

/**
 * The resource pager's model: the artwork's resources as image and video pages, and the player
 * handed to the page selected when it is a video.
 */
class ArtworkDetailCellViewModel : AssemViewModel<ArtworkDetailCellState>() {
    private val repository = ArtworkDetailResourceModel()
    private var assemScope: ComponentProvider? = null
    private var playbackAction: ((SimPlayerController, Long) -> Unit)? = null
    private var artwork: Artwork? = null
    private var player: SimPlayerController? = null
    private var selectedItem: ArtworkDetailResourceItem? = null

    override fun createInitialState() = ArtworkDetailCellState(emptyList())

    fun setAssemScope(scope: ComponentProvider?) {
        assemScope = scope
    }

    fun setPlaybackAction(action: (SimPlayerController, Long) -> Unit) {
        playbackAction = action
    }

    /**
     * Shows the artwork's resources known so far (the cache's merge with the artwork's own list).
     */
    fun bindArtwork(artwork: Artwork?, player: SimPlayerController?) {
        this.artwork = artwork
        this.player = player
        selectedItem = null
        setState { copy(resourcesList = toItems(artwork, ArtworkResourcesCache.getResources(artwork))) }
    }

    /**
     * Once the cell's overlay is placed (at [topInset]) its pages must all be there: the resources
     * not held yet are loaded from the server.
     */
    fun checkArtworkResource(topInset: Int) {
        val artwork = artwork ?: return
        // The cache holds a placeholder (no resource id) in each slot not loaded yet.
        val offset = ArtworkResourcesCache.getResources(artwork).indexOfFirst { it.resourceId == null }
        if (offset < 0) return
        viewModelScope.safeLaunch {
            repository.loadMoreResource(artwork, offset)
            if (this@ArtworkDetailCellViewModel.artwork === artwork) {
                setState { copy(resourcesList = toItems(artwork, ArtworkResourcesCache.getResources(artwork))) }
            }
        }
    }

    fun onItemSelected(position: Int, item: ArtworkDetailResourceItem) {
        selectedItem = item
        play()
    }

    /**
     * The list moved: the page selected gets the player again, since another cell may have taken it.
     */
    fun onListItemUpdated() {
        play()
    }

    /**
     * A video page plays its resource; any other page gets resource id 0, which plays nothing.
     */
    private fun play() {
        val item = selectedItem ?: return
        val player = player ?: AssemProviderUtils.getProvider(
            assemScope,
            IArtworkDetailListAbility::class.java,
            null
        )?.player ?: return
        playbackAction?.invoke(player, if (item is ArtworkDetailVideoItem) item.resourceId else 0L)
    }

    private fun toItems(artwork: Artwork?, resources: List<ArtworkResource>): List<ArtworkDetailResourceItem> {
        artwork ?: return emptyList()
        return resources.filter { it.resourceId != null }.map {
            if (it.type == ArtworkResourceType.VideoResource) {
                ArtworkDetailVideoItem(artwork, it)
            } else {
                ArtworkDetailImageItem(artwork, it)
            }
        }
    }
}
