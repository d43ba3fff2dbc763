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
import com.fenleza.business.creation.dressup.R
import com.fenleza.business.creation.dressup.template.assem.DressUpTemplateContentListAssem
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet dialog that opens full screen and hosts the template content list inside its own
 * layout; onViewCreated sizes the root and wires the close icon, and onStart later forces the
 * sheet expanded.
 */
class DressUpTemplateListDialog : BaseStatisticsBottomSheetDialogFragment() {

    private fun assembleContent() {
        // Mounts DressUpTemplateContentListAssem into fl_template_content with this dialog as
        // owner, so the container must already be inflated when this runs.
        assemble {
            uiContentAssem(this@DressUpTemplateListDialog) {
                assemClass(DressUpTemplateContentListAssem::class)
                containerId(R.id.fl_template_content)
            }
        }
    }

    /**
     * Looks in viewCache first, then in the inflated view, and caches only hits; a miss, including
     * before the view exists, returns null and is retried on the next call.
     */
    override fun findView(viewId: Int): View? {
        val cache = viewCache[viewId]
        if (cache != null) {
            return cache
        }
        val fromView = view?.findViewById<View?>(viewId)
        if (fromView != null) {
            viewCache[viewId] = fromView
            return fromView
        }
        return null
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getPageName() = "outfit_template"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dress_up_template_list_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the hierarchy is torn down so a recreated view never gets stale cached
        // views.
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material container that wraps this layout; its background is
        // made transparent and its height stretched so the sheet fills the window.
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(bottomSheet ?: View(context))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Peek height equal to the screen height keeps a collapsed sheet from showing only part of
        // the list.
        behavior.peekHeight = ScreenUtils.getScreenHeight(requireContext())
        val params =
            (findView(R.id.cl_template_list_root) as ConstraintLayout?)?.layoutParams
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        (findView(R.id.cl_template_list_root) as ConstraintLayout?)?.layoutParams = params
        (findView(R.id.cl_template_list_root) as ConstraintLayout?)?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root fills the screen width and the screen height minus the status bar.
        view.layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.getSystemScreenWidth(),
            ScreenUtils.iSystemScreenHeight - ScreenUtils.statusBarHeight
        )
        (findView(R.id.iv_close) as ImageView?)?.setMargins(DimensionUtils.dpToPx(4))
        (findView(R.id.iv_close) as ImageView?)?.setDebouncedClickListener {
            // Dismissing with state loss allowed avoids an exception if the click arrives after
            // state was saved.
            dismissAllowingStateLoss()
        }

        // Runs last, once the layout and close button are set up.
        assembleContent()
    }
}
