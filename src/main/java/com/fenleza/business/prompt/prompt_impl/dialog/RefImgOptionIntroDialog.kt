/*
 * Shows a bottom sheet that introduces the reference image option, with an image chosen by locale
 * configuration, a title and a confirm button that dismisses the sheet. onViewCreated picks the
 * image, defers a top margin adjustment until the title is laid out, wires the button and reports
 * an exposure event. onStart colors the sheet container, and a fragment restored from saved state
 * dismisses itself at once.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.StrokeWidthTextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.prompt.prompt_impl.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RefImgOptionIntroDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet recreated from saved state is closed instead of shown again, and allowing state
        // loss lets the dismissal go ahead even after state has been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_ref_img_option_intro, container, false)
    }

    override fun onStart() {
        super.onStart()
        //设置底部弹窗容器的背景色
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(resources.getColor(R.color.bottom_sheet_background))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //根据配置，设置不同的图片
        view.findViewById<ImageView>(R.id.intro_image)!!
            .setImageResource(
                when {
                    LocaleConfig.isPrimaryLocale() -> R.drawable.ref_img_intro_primary
                    LocaleConfig.isSecondaryLocale() -> R.drawable.ref_img_intro_secondary
                    else -> R.drawable.ref_img_intro_default
                }
            )
        // Posting runs the adjustment after layout, when the title has a measured height rather
        // than zero.
        view.findViewById<StrokeWidthTextView>(R.id.intro_title)!!.post { adjustImageMargin() }
        view.findViewById<TuxTextView>(R.id.confirm_btn)!!.setScaleOnTouch()
        view.findViewById<TuxTextView>(R.id.confirm_btn)!!.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        // The event is sent each time the view is created.
        CommonEventTracker.trackWithContext(
            event = "expose_reference_avatar_guide_window",
            context = context
        )
    }


    private fun adjustImageMargin() {
        val logoHeight = this@RefImgOptionIntroDialog.requireView()
            .findViewById<StrokeWidthTextView>(R.id.intro_title)!!.height

        // 计算新的上边距
        val newTopMargin = logoHeight - DimensionUtils.dpToPx(16) + DimensionUtils.dpToPx(24)

        // 更新图片的上边距
        val layoutParams =
            this@RefImgOptionIntroDialog.requireView()
                .findViewById<ImageView>(R.id.intro_image)!!.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = newTopMargin
        // Assigning the params back makes the image pick up the changed margin.
        this@RefImgOptionIntroDialog.requireView()
            .findViewById<ImageView>(R.id.intro_image)!!.layoutParams = layoutParams
    }


}
