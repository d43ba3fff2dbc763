/*
 * Shows the multi-select bar: a horizontal strip of the selected images, a cancel button and a
 * delete button. onViewCreated sets up the list, then the buttons, then the observers. The view
 * model is built lazily from the work id in the assem's config and is shared with the item binder,
 * so taps in the strip change the same selection this assem observes. selectedImagesLive fills the
 * strip and sets the delete button's label and enabled state, and multiSelectEnabled shows or
 * hides the container. Deleting asks for confirmation, fetches record ids and then shows the
 * delete bar.
 */
package com.fenleza.business.profile.record.detail.assem

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.feedbackdelete.FeedbackDelete
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel
import com.fenleza.business.profile.record.detail.manage.RecordActions
import com.fenleza.business.profile.record.detail.adapter.RecordHistoryMultiSelectItem
import com.fenleza.business.profile.record.detail.adapter.RecordHistoryMultiSelectItemBinder
import com.fenleza.business.profile.record.detail.model.WorkIdHolder
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.tux.input.TuxTextView

/**
 * 多选删除模块
 *
 * 功能：
 * - 显示已选中的图片列表
 * - 取消按钮：退出多选模式
 * - 删除按钮：删除选中的图片（有二次确认弹窗）
 */
class RecordHistoryMultiSelectAssem : UISlotAssem() {

    // 按 id 缓存已查找到的 View
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Read through a deferred provider keyed by assem_config_key; the value may be null.
     */
    private val argsHolder = DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(this, WorkIdHolder::class.java, "assem_config_key")
    )
    private val args: WorkIdHolder? get() = argsHolder.value

    /**
     * Built on first use, which is the binder registration in setupRecyclerView; without config it
     * uses work id 0.
     */
    private val viewModel by lazy {
        RecordHistoryViewModel.create(lifecycle, args?.workId ?: 0L)
    }

    private val adapter = MultiTypeAdapter()

    private var rvSelectedImages: RecyclerView? = null
    private var container: ViewGroup? = null

    override fun getLayoutId(): Int = ProfileResources.Layout2.assem_record_history_multi_select

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setupRecyclerView()
        setupButtons()
        observeData()
    }

    private fun setupRecyclerView() {
        container = containerView.findViewById(ProfileResources.Id.fl_multi_select_container)
        // 已选中图片列表
        rvSelectedImages = containerView.findViewById<RecyclerView>(ProfileResources.Id.rv_selected_images)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@RecordHistoryMultiSelectAssem.adapter
            isNestedScrollingEnabled = false
        }
        adapter.register(RecordHistoryMultiSelectItem::class, RecordHistoryMultiSelectItemBinder(viewModel))
    }

    private fun setupButtons() {
        // 取消按钮
        containerView.findViewById<TuxTextView>(ProfileResources.Id.tv_cancel)?.setDebouncedClickListener { _ ->
            container?.gone()
            // The container is hidden at once, without waiting for the multiSelectEnabled
            // observer.
            viewModel.setMultiSelectMode(false)
        }

        // 删除按钮
        val deleteButton = containerView.findViewById<TuxTextView>(ProfileResources.Id.tv_delete)
        // The count and publish list are taken when the button is tapped, so the dialog and both
        // tracking calls describe the selection at that moment.
        deleteButton?.setDebouncedClickListener { view ->
            val count = viewModel.selectedImageCount
            val appList = viewModel.buildPublishList()
            RecordActions.trackImageDelete(view.context, appList)
            // 显示二次确认弹窗
            RecordActions.showDeleteDialog(view.context, count, false) {
                viewModel.fetchRecordIds { imageIds ->
                    deleteImages(view.context, imageIds)
                }
                // Runs right after fetchRecordIds is requested, not from inside its callback.
                RecordActions.trackImageDeleteConfirm(view.context, appList)
            }
        }
    }

    private fun observeData() {
        // 观察多选模式状态
        viewModel.multiSelectEnabled.observe(this) { enabled ->
            if (enabled) {
                (findSlotView(ProfileResources.Id.fl_multi_select_container) as FrameLayout?)?.visible()
            } else {
                (findSlotView(ProfileResources.Id.fl_multi_select_container) as FrameLayout?)?.gone()
            }
        }

        // 观察已选中图片列表
        viewModel.selectedImagesLive.observe(this) { images ->
            if (images.isEmpty()) {
                // An empty selection hides the strip and shows the plain delete label with the
                // button disabled; with three images the label becomes the delete text followed by
                // (3) and the button is enabled.
                findSlotView(ProfileResources.Id.selected_images_area)?.gone()
                (findSlotView(ProfileResources.Id.rv_selected_images) as RecyclerView?)?.gone()
                (findSlotView(ProfileResources.Id.tv_delete) as TuxTextView?)?.text =
                    ResourceStrings.getString(ProfileResources.Strings.delete__profile)
                (findSlotView(ProfileResources.Id.tv_delete) as TuxTextView?)?.disable()
            } else {
                findSlotView(ProfileResources.Id.selected_images_area)?.visible()
                (findSlotView(ProfileResources.Id.rv_selected_images) as RecyclerView?)?.visible()
                (findSlotView(ProfileResources.Id.tv_delete) as TuxTextView?)?.text =
                    "${ResourceStrings.getString(ProfileResources.Strings.delete__profile)} (${images.size})"
                (findSlotView(ProfileResources.Id.tv_delete) as TuxTextView?)?.enable()
            }

            // 更新列表
            adapter.setItems(images.toMutableList())
            // Each emission replaces the whole list with a mutable copy and redraws every row,
            // which also recomputes each row's first/last margins.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 删除图片
     */
    private fun deleteImages(context: Context, list: List<Long>) {
        // The fetched record ids go to the shared delete bar as an image deletion.
        FeedbackDelete.showDeleteBar(context, FeedbackDelete.DeleteType.DeleteImage, imageIds = list)
    }

    /**
     * The first successful lookup of an id searches containerView and stores the view in
     * viewCache; later calls return the stored view without searching.
     */
    fun findSlotView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            val root: View? = containerView
            // If containerView finds no view for the id, this returns null and nothing is cached.
            view = root?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
