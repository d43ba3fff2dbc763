package com.fenleza.business.home.detailv2

import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailCellViewModel
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailImageItem
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem
import com.valrorel.butterfly.testing.artworkOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArtworkDetailCellViewModelTest {

    @Test
    fun videoPagesGetThePlayerAndOtherPagesPlayNothing() {
        val artwork = artworkOf(901).apply {
            resourceList = listOf(
                ArtworkResource(11, ArtworkResourceType.ImageResource),
                ArtworkResource(12, ArtworkResourceType.VideoResource)
            )
        }
        val vm = ArtworkDetailCellViewModel().apply { init(StateStore()) { it } }
        val played = mutableListOf<Pair<SimPlayerController, Long>>()
        vm.setPlaybackAction { player, resourceId -> played += player to resourceId }
        val player = SimPlayerController()

        vm.bindArtwork(artwork, player)
        val pages = vm.state.resourcesList
        assertEquals(listOf(11L, 12L), pages.map { it.resourceId })
        assertTrue(pages[0] is ArtworkDetailImageItem && pages[1] is ArtworkDetailVideoItem)

        vm.onItemSelected(1, pages[1])
        vm.onItemSelected(0, pages[0])
        assertEquals(listOf(player to 12L, player to 0L), played)
    }
}
