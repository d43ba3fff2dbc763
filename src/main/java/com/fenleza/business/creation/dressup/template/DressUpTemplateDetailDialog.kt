/*
 * Shows one dress-up template as a full-height bottom sheet: the template title and its dressings
 * in a two-column grid, with a close icon. The caller sets template and itemClickListener before
 * the view is created, because onViewCreated reads the template only once. onStart then stretches
 * the sheet container and the root layout to full height and expands the sheet. When a dressing is
 * tapped, the tap is first reported through DressUpTracker using the activity-scoped view models,
 * then handed to itemClickListener.
 */
package com.fenleza.business.creation.dressup.template

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.dressing.kotlin.RefDressing
import butterfly.api.common.dressing.kotlin.RefDressingTemplate
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.creation.dressup.DressUpConstants
import com.fenleza.business.creation.dressup.tracker.DressUpTracker
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.fenleza.business.creation.dressup.template.item.BigDressingBinder
import com.fenleza.business.creation.dressup.template.item.DressUpTemplateDetailDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DressUpTemplateDetailDialog : BaseStatisticsBottomSheetDialogFragment() {

    /**
     * Read for the title and the list in onViewCreated, and for its id on each tap; a null
     * template gives an empty grid and tracker id 0.
     */
    var template: RefDressingTemplate? = null
    /**
     * Invoked after the tracker report for each tapped dressing; when null, taps are only
     * reported.
     */
    var itemClickListener: ((RefDressing) -> Unit)? = null


    /** The dress-up page's view models: the dialog's picks go to the page that opened it. */
    private val clothesViewModel: DressUpClothesViewModel by assemViewModel(DressUpClothesViewModel::class, scope = AssemVMScope.Activity)

    /**
     * Like clothesViewModel, this is only passed to the tracker when an item is clicked.
     */
    private val mainImageViewModel: DressUpMainImageViewModel by assemViewModel(DressUpMainImageViewModel::class, scope = AssemVMScope.Activity)

    override fun getPageName(): String {
        return "outfit_template_block"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        val view = inflater.inflate(
            DressUpConstants.ViewTypes.dialog_dress_up_template_detail,
            container,
            false
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Height -1 is MATCH_PARENT, and the transparent background lets the inflated layout's own
        // background show instead of the sheet's.
        dialog?.findViewById<FrameLayout>(DressUpConstants.DressUpViewIds.design_bottom_sheet)?.also {
            it.layoutParams?.apply { height = -1 }
            it.background = ColorDrawable(Color.TRANSPARENT)
        }.also {
            // Peek height is set above the screen height before switching to STATE_EXPANDED, then
            // set back to the screen height, so even a collapsed sheet is as tall as the screen.
            BottomSheetBehavior.from(it ?: View(context)).apply {
                peekHeight = ScreenUtils.getScreenHeight(requireContext()) + DimensionUtils.dpToPx(500)
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = ScreenUtils.getScreenHeight(requireContext())
            }
        }
        view?.findViewById<ConstraintLayout>(
            DressUpConstants.DressUpViewIds.root_layout
        )?.also {
            it.layoutParams?.apply { height = -1 }.also {
                view?.findViewById<ConstraintLayout>(DressUpConstants.DressUpViewIds.root_layout)
                    ?.layoutParams = it
            }
        }

        view?.findViewById<ConstraintLayout>(DressUpConstants.DressUpViewIds.root_layout)
            ?.requestLayout()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view gets the full screen width and the screen height minus the status bar, e.g. a
        // 2400 px screen with an 80 px status bar gives 2320 px.
        val layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.getSystemScreenWidth(),
            ScreenUtils.iSystemScreenHeight - ScreenUtils.statusBarHeight
        )
        view.layoutParams = layoutParams
        view.findViewById<TuxTextView>(DressUpConstants.DressUpViewIds.tv_title)
            ?.text = template?.title

        view.findViewById<ImageView>(DressUpConstants.DressUpViewIds.iv_close)?.let {
            // The listener keeps the close icon so it can check the icon's id and visibility when
            // it is clicked.
            it.setOnClickListener(DismissOnClickListener(it, this@DressUpTemplateDetailDialog))
        }

        // Load-more is off because the whole list comes from the template; no refresh listener is
        // set here.
        view.findViewById<SmartRefreshLayout>(DressUpConstants.DressUpViewIds.refresh_layout)?.apply {
            setEnableLoadMore(false)
            setEnableOverScrollDrag(true)
            setEnableRefresh(true)
        }

        view.findViewById<RecyclerView>(DressUpConstants.DressUpViewIds.recycler_view)?.let {
            val ctx = it.context
            it.layoutManager = FixedGridLayoutManager(ctx, 2)
            it.addItemDecoration(DressUpTemplateDetailDecoration())
            val adapter = MultiTypeAdapter()
            adapter.register(RefDressing::class.java, BigDressingBinder(ItemClickHandler(it, this@DressUpTemplateDetailDialog)))
            // Items are set once, so later changes to template do not reach the grid; a missing
            // list becomes an empty one.
            adapter.setItems(template?.refDressingInfo ?: mutableListOf())
            it.adapter = adapter
        }
    }

    private class DismissOnClickListener(private val boundView: View, private val dialog: DressUpTemplateDetailDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // -1 is View.NO_ID: a close icon without an id dismisses on every click, while one
            // with an id dismisses only while it is visible.
            if (boundView.id == -1) {
                // the clicked view is expected to be the close ImageView
                v as ImageView
                dialog.dismissAllowingStateLoss()
            } else {
                if (boundView.visibility == View.VISIBLE) {
                    v as ImageView
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Reports first and forwards second, so a tap is tracked even when itemClickListener is null.
     */
    private class ItemClickHandler(private val recyclerView: RecyclerView, private val dialog: DressUpTemplateDetailDialog) : (RefDressing) -> Unit {
        override fun invoke(it: RefDressing) {
            DressUpTracker.reportOutfitTemplateClick(
                recyclerView.context,
                dialog.mainImageViewModel,
                dialog.clothesViewModel,
                dialog.template?.id ?: 0L,
                it.cover?.imageUri ?: ""
            )
            dialog.itemClickListener?.invoke(it)
        }
    }
}
