package com.fenleza.business.creation.album.impl.assem

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.adapter.ImageUrlAdapter
import com.fenleza.business.creation.album.impl.adapter.ScrollerMultiTypeAdapter
import com.fenleza.business.creation.album.impl.fragment.AlbumAssemConfig
import com.fenleza.business.creation.album.impl.model.AlbumViewModel
import com.fenleza.business.creation.album.impl.model.AllMediaModelState
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.tux.input.TuxTextView

/**
 * 多选模式下的选择组件
 * 显示已选择的图片数量、图片预览列表等
 */
class AlbumMultipleSelectAssem : UIContentAssem() {
    
    /**
     * Caches views for getViewById, keyed by resource id.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    
    private val albumConfig: AlbumAssemConfig? by DeferredValue(
        true,
        LazyProviders.lazyFromAssem(this, AlbumAssemConfig::class.java, "KEY_ALBUM_CONFIG")
    )
    private val viewModel: AlbumViewModel by assemViewModelInternal(
        AlbumViewModel::class,
        AssemVMScope.Default,
        { "assem_" + AlbumViewModel::class.java.name },
        { this },
        null
    )
    private val adapter = ScrollerMultiTypeAdapter()
    
    private var recyclerView: RecyclerView? = null
    private var container: ViewGroup? = null
    
    private fun initViews() {
        container = containerView.findViewById(R.id.multi_select_container)
        recyclerView = containerView.findViewById<RecyclerView>(R.id.selected_image_list)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@AlbumMultipleSelectAssem.adapter
            isNestedScrollingEnabled = false
        }
        adapter.register(String::class, ImageUrlAdapter(viewModel))
        
        val itemConfig = albumConfig?.config?.albumItemConfig
        // A missing config counts as multi-select off, so the container is hidden.
        val isSupportMulti = itemConfig?.enablePhotoToCropView ?: false
        if (isSupportMulti) {
            container?.visible()
        } else {
            container?.gone()
        }
        
        val string2 = ResourceStrings.getString2(R.string.multi_select_tip) ?: ""
        (getViewById(R.id.multi_select_title) as TuxTextView?)?.text = albumConfig?.config?.bottomTitle ?: run {
            val maxNum = albumConfig?.config?.albumItemConfig?.maxSelectImgCount ?: 3
            val maxLen = albumConfig?.config?.albumItemConfig?.maxLen ?: 20
            String.format(string2, maxNum, maxLen)
        }
        
        (getViewById(R.id.multi_select_button) as TuxTextView?)?.setDebouncedClickListener {
            AssemProviderUtils.getAbility(
                AssemProviderUtils.getAbilityProvider(this@AlbumMultipleSelectAssem),
                AlbumContentListAbility::class.java,
                null
            )?.showContentList(viewModel.getSelectedImages(), false)
        }
    }

    private fun addSelectedImages() {
        // Preselected image URLs from the config go through the view model, the same path as user
        // picks.
        val chosenImages = albumConfig?.config?.chosenImg ?: return
        if (chosenImages.isEmpty()) {
            return
        }
        chosenImages.forEach { imageUrl ->
            viewModel.addImage(imageUrl)
        }
    }
    
    private fun observeSelectedImages() {
        // Without the container, the selection is never observed, so the divider, list and button
        // keep their layout state.
        if (container == null) return
        viewModel.selectSubscribe(AllMediaModelState::selectedImages) { images ->
            if (images.isEmpty()) {
                containerView?.findViewById<View>(R.id.selected_images_divider)?.gone()
                containerView?.findViewById<RecyclerView>(R.id.selected_image_list)?.gone()
                containerView?.findViewById<TuxTextView>(R.id.multi_select_button)?.text = ResourceStrings.getString2(R.string.multi_select_button_text)
                containerView?.findViewById<TuxTextView>(R.id.multi_select_button)?.disable()
            } else {
                containerView?.findViewById<View>(R.id.selected_images_divider)?.visible()
                containerView?.findViewById<RecyclerView>(R.id.selected_image_list)?.visible()
                // The count is appended, e.g. two images give the base text plus " (2)".
                containerView?.findViewById<TuxTextView>(R.id.multi_select_button)?.text = ResourceStrings.getString2(R.string.multi_select_button_text) + " (${images.size})"
                containerView?.findViewById<TuxTextView>(R.id.multi_select_button)?.enable()
            }
            // A snapshot list is handed over and the whole list is redrawn.
            adapter.setItems(images.toList())
            adapter.notifyDataSetChanged()
        }
    }
    
    fun getViewById(resId : Int) : View? {
        // getOrPut also treats a stored null as absent, so an id that is not found is looked up
        // again on the next call instead of being cached as null.
        return viewCache.getOrPut(resId) {
            containerView?.findViewById(resId)
        }
    }
    
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        initViews()
        // 在视图初始化后添加已选中的图片
        addSelectedImages()
        // Runs after initViews, so the container, the list adapter and its String item type are
        // set up before the first selection update reaches them.
        observeSelectedImages()
    }
}
