/*
 * Tests the artwork detail cell directly, without the server. One test binds an artwork with an
 * image resource and a video resource to the view model, then records the playback action on each
 * page selection. Another test binds a video item to its data-binding layout and changes the
 * item's loading flag. The last test recreates an activity and reads an ArtworkStates object kept
 * from before the recreation.
 */
package com.fenleza.business.home.detailv2

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.home.Attrs
import com.fenleza.business.home.R
import com.fenleza.business.home.databinding.ArtworkDetailCellResourceVideoItemBinding
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailCellViewModel
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailImageItem
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem
import com.fenleza.business.home.detailv2.list.model.ArtworkStates
import com.valrorel.butterfly.testing.artworkOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArtworkDetailCellViewModelTest {

    @Test
    fun videoPagesGetThePlayerAndOtherPagesPlayNothing() {
        // Two resources in this order, image 11 and then video 12, so the page order and page
        // types can be checked.
        val artwork = artworkOf(901).apply {
            resourceList = listOf(
                ArtworkResource(11, ArtworkResourceType.ImageResource),
                ArtworkResource(12, ArtworkResourceType.VideoResource)
            )
        }
        // The view model needs a state store before use; the lambda passed along with it returns
        // its argument unchanged.
        val vm = ArtworkDetailCellViewModel().apply { init(StateStore()) { it } }
        val played = mutableListOf<Pair<SimPlayerController, Long>>()
        // Records each call the view model makes to the playback action, as a pair of player and
        // resource id.
        vm.setPlaybackAction { player, resourceId -> played += player to resourceId }
        val player = SimPlayerController()

        vm.bindArtwork(artwork, player)
        val pages = vm.state.resourcesList
        assertEquals(listOf(11L, 12L), pages.map { it.resourceId })
        assertTrue(pages[0] is ArtworkDetailImageItem && pages[1] is ArtworkDetailVideoItem)

        // Selecting the video page must play resource 12, and returning to the image page must
        // call the action with resource id 0, so the recorded list is (player, 12) and then
        // (player, 0).
        vm.onItemSelected(1, pages[1])
        vm.onItemSelected(0, pages[0])
        assertEquals(listOf(player to 12L, player to 0L), played)
    }

    @Test
    fun aVideoPageHidesItsLoadingWhenTheItemStopsLoading() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco is initialised before inflating, because this test inflates the video page's
        // layout and binds an item to it.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val binding = ArtworkDetailCellResourceVideoItemBinding.bind(
            LayoutInflater.from(app).inflate(R.layout.artwork_detail_cell_resource_video_item, null))
        val item = ArtworkDetailVideoItem(artworkOf(901), ArtworkResource(12, ArtworkResourceType.VideoResource))
        // Bindings apply only when executePendingBindings runs, so each visibility check follows
        // that call.
        binding.setVariable(Attrs.item, item)
        binding.executePendingBindings()
        // A new video item starts in the loading state, so the loading view is visible.
        assertEquals(View.VISIBLE, binding.pvLoading.visibility)

        item.vsLoading = false // the first frame shows
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.pvLoading.visibility)
    }

    @Test
    fun aPageRecreatedForARotationReleasesItsArtworkStates() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The states object is taken from the first activity instance and kept across the
        // recreation.
        val states = ArtworkStates.forActivity(page.get())
        // The item for artwork 901 must exist after getItemState; the test marks it selected.
        states.getItemState(901)!!.selected = true

        page.recreate()
        // Read through the old reference after recreate: the item for 901 is no longer selected.
        assertFalse(states.getItemState(901)!!.selected)
    }
}
