/*
 * Shows the dressing templates held by the template view model in a vertical list and turns taps
 * into outfit changes. onCreateContent wires the RecyclerView and its binder first, then
 * subscribes, so the first template state arrives into a ready adapter. Tapping a template opens a
 * detail dialog, and its reference is kept in detailDialog. Picking a dressing, from a list row or
 * from that dialog, goes through onTemplateSelected. It sets the clothes image from the dressing's
 * cover and closes both dialogs.
 */
package com.fenleza.business.creation.dressup.template.assem

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.dressing.kotlin.RefDressing
import butterfly.api.common.dressing.kotlin.RefDressingTemplate
import com.fenleza.business.creation.dressup.R
import com.fenleza.business.creation.dressup.tracker.DressUpTracker
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpTemplateImageState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpTemplateViewModel
import com.fenleza.business.creation.dressup.template.DressUpTemplateDetailDialog
import com.fenleza.business.creation.dressup.template.DressUpTemplateListDialog
import com.fenleza.business.creation.dressup.template.item.DressUpTemplateListDecoration
import com.fenleza.business.creation.dressup.template.item.DressingTemplateBinder
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter

class DressUpTemplateContentListAssem : UIContentAssem() {

    private val adapter = MultiTypeAdapter()

    /**
     * The three view models are resolved at Activity scope under keys built from their class names
     * with an "assem_" prefix.
     */
    private val templateVm by assemViewModelInternal(
        DressUpTemplateViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + DressUpTemplateViewModel::class.java.name },
        { this },
        null
    )

    private val clothesVm by assemViewModelInternal(
        DressUpClothesViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + DressUpClothesViewModel::class.java.name },
        { this },
        null
    )

    private val mainImageVm by assemViewModelInternal(
        DressUpMainImageViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + DressUpMainImageViewModel::class.java.name },
        { this },
        null
    )

    /** 引用detail弹窗，方便选中时dismiss */
    private var detailDialog: DressUpTemplateDetailDialog? = null

    /**
     * 套装item点击回调：设置换装图并关闭列表+详情弹窗
     */
    private val onTemplateSelected: (RefDressing) -> Unit = { refDressing ->
        refDressing.cover?.let { cover ->
            if (hostActivity() != null && hostActivity()!!.isFinishing.not() && hostActivity()!!.isDestroyed.not()) {
                clothesVm.setClothesImage(cover)
            }
        }
        // 关闭详情弹窗
        detailDialog?.dismissAllowingStateLoss()
        // 关闭列表弹窗
        (hostFragment() as? DressUpTemplateListDialog)?.dismissAllowingStateLoss()
    }

    /** 打开套装详情弹窗 */
    private fun showTemplateDetail(refDressingTemplate: RefDressingTemplate) {
        // Without a host activity no dialog is shown and the stored detailDialog keeps its
        // previous value.
        hostActivity()?.supportFragmentManager?.let { fm ->
            val detailDialog = DressUpTemplateDetailDialog().apply {
                template = refDressingTemplate
                itemClickListener = { refDressing -> onTemplateSelected(refDressing) }
            }
            detailDialog.show(fm, "dress_template_detail")
            // Only the most recent detail dialog is remembered, so onTemplateSelected can dismiss
            // just that one.
            this.detailDialog = detailDialog
        }
    }

    private fun setupList() {
        findView<RecyclerView>(R.id.template_list)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // With no animator, the full notifyDataSetChanged refresh redraws rows without change
            // animations.
            itemAnimator = null
            adapter = this@DressUpTemplateContentListAssem.adapter
            addItemDecoration(DressUpTemplateListDecoration())
        }
        // The first callback receives a whole template and opens its detail. The second receives a
        // dressing with its position, which is reported as the block id.
        adapter.register(RefDressingTemplate::class.java, DressingTemplateBinder(
            { refDressingTemplate ->
                showTemplateDetail(refDressingTemplate)
            },
            { refDressing, pos ->
                // 上报套装点击后设置换装图片
                DressUpTracker.reportOutfitTemplateClick(
                    context = hostActivity(),
                    topImageVm = mainImageVm,
                    clothesVm = clothesVm,
                    blockId = pos.toLong(),
                    clickUri = refDressing.cover?.imageUri ?: "",
                )
                onTemplateSelected(refDressing)
            }
        ))
    }

    /** 监听套装状态，当列表更新时展示套装列表 */
    private fun observeTemplates() {
        // The block runs when refDressingTemplates changes. A null list clears the adapter instead
        // of leaving stale rows.
        selectSubscribe(
            templateVm,
            DressUpTemplateImageState::refDressingTemplates,
        ) { templates ->
            adapter.setItems(templates ?: emptyList())
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateContent() {
        super.onCreateContent()
        setupList()
        // Subscribing after setupList ensures the binder for RefDressingTemplate is registered
        // before any items are set.
        observeTemplates()
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(viewId: Int): T? {
        // Found views are cached by id, but a null lookup is not stored, so a missing view is
        // searched again on each call.
        return viewCache[viewId] as T? ?: containerView?.findViewById<T>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }
}
