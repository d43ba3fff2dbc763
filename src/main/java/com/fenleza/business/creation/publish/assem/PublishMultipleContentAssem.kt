package com.fenleza.business.creation.publish.assem

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.publish.PublishResources.PublishViewIds
import com.fenleza.business.creation.publish.ability.PublishContentAbility
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.model.fromRecordImagePairs
import com.fenleza.business.creation.publish.model.toRecordImagePairs
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.fenleza.fly.roma.SourceAnimElement

/**
 * The publish page's content in multi-image mode (stood nowhere; written from the pieces it
 * joins): the chosen images in a row of the page's [MovableMultiTypeAdapter], ended by the add
 * button ([AddButtonViewBinder]) that picks more from the recent records; a long-press drag
 * ([LongPressMovableTouchHelperCallback]) reorders them, and the new order becomes the page's.
 */
class PublishMultipleContentAssem : UIContentAssem(), PublishContentAbility {

    private val viewModel: PublishContentViewModel by assemViewModel(scope = AssemVMScope.Activity)

    private val adapter = MovableMultiTypeAdapter { from, to -> moveImage(from, to) }

    private var list: RecyclerView? = null

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        adapter.register(CreationImage::class.java, PublishImageItemViewBinder { _, _ -> })
        adapter.register(String::class.java, AddButtonViewBinder { openAlbum() })
        list = view.findViewById<RecyclerView>(PublishViewIds.publish_multiple_content_list)?.also {
            it.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
            ItemTouchHelper(LongPressMovableTouchHelperCallback(adapter, view.context)).attachToRecyclerView(it)
        }
        AssemProviderUtils.registerAbility(AssemProviderUtils.getProvider(this), this, PublishContentAbility::class.java)
        viewModel.selectSubscribe(PublishContentState::publishContent) { content ->
            adapter.setItems(content.orEmpty().map { it.image } + ADD_BUTTON)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.unregisterAbility(AssemProviderUtils.getProvider(this), PublishContentAbility::class.java)
    }

    /** A drag that moved nothing (both positions -1) leaves the order as it is. */
    private fun moveImage(from: Int, to: Int) {
        val content = viewModel.getState().publishContent ?: return
        if (from !in content.indices || to !in content.indices || from == to) return
        val moved = content.toMutableList().apply { add(to, removeAt(from)) }
        viewModel.updateImages(moved)
    }

    private fun openAlbum() {
        if (viewModel.getState().isLoading) return
        val manager = AssemProviderUtils.findActivity(this)?.supportFragmentManager ?: return
        val selected = toRecordImagePairs(viewModel.getState().publishContent).orEmpty()
            .mapNotNull { (record, image) -> if (record != null && image != null) record to image else null }
        ServiceLocator.getService(IAlbumService::class)?.showRecentRecordAlbumInnerPublish(
            manager = manager,
            selectedImages = selected,
            onSelectedCallback = { viewModel.onImageSelect(fromRecordImagePairs(it)) }
        )
    }

    /** The first image of the row, where the published work flies from. */
    override fun getSourceAnimElement(): SourceAnimElement? {
        val first = list?.findViewHolderForAdapterPosition(0)?.itemView ?: return null
        val location = IntArray(2)
        first.getLocationOnScreen(location)
        val radius = DimensionUtils.dpToPxFloat(8).let { floatArrayOf(it, it, it, it) }
        return SourceAnimElement(first.width, first.height, location[0], location[1], null, radius, null, null)
    }

    /** The row keeps its size while the caption panel moves, so it has no animators. */
    override fun getEnterAnimator(): Animator? = null

    override fun getExitAnimator(): Animator? = null

    private companion object {
        /** The add button's item, as [AddButtonViewBinder] and the drag callback tell it apart. */
        const val ADD_BUTTON = "add_button"
    }
}
