/*
 * Shows a bottom-sheet tool entrance page with a styled title, two assem slots and a publish
 * button. onViewCreated runs setupViews first and then binds the dialog to expand, so the title,
 * slots and click handler are in place before the sheet opens. onStart recolors the sheet
 * container once the dialog exists, and onDismiss logs a back event on every dismissal. The
 * publish click passes through the login interceptor and only routes and dismisses when that call
 * returns false.
 */
package com.fenleza.business.home.toolentrancev2

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.toolentrancev2.assem.HomeToolEntranceV2PrimaryAssem
import com.fenleza.business.home.toolentrancev2.assem.HomeToolEntranceV2SecondAssem
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.span.VerticalDrawableSpan
import android.content.DialogInterface

class HomeToolEntranceV2Fragment : BaseStatisticsBottomSheetDialogFragment() {

    override fun getPageName(): String {
        return "tool_module"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(HomeResources.LayoutIds.fragmentHomeToolEntranceV2, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss while context is still attached; dismiss() from the publish
        // click also ends here, so that path logs both events.
        CommonEventTracker.trackWithContext("click_back", context = context)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's views exist by then; if no view has this id, the
        // safe call leaves the background as it is.
        dialog?.findViewById<FrameLayout>(HomeResources.ViewIds.bottomSheet)
            ?.setBackgroundColor(resources.getColor(HomeResources.ColorIds.bottomSheetBackground))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews so the content is already filled in when the sheet is sized and
        // expanded.
        DialogLifecycleBinder.bind(this).setHeight(-1).expand().commit()
    }

    private fun setupViews() {
        setupTitle()
        setupAssembly()
        setupPublishClick()
    }

    /**
     * Sizes the icon to a 10dp-adapted square; when context is null the drawable is null and the
     * span is built with it anyway.
     */
    private fun createIconSpan(): VerticalDrawableSpan {
        val drawable = context?.let {
            ContextCompat.getDrawable(it, HomeResources.DrawableIds.titleIcon)?.apply {
                setBounds(
                    0,
                    0,
                    DimensionUtils.dpToAdaptedPx(10).toInt(),
                    DimensionUtils.dpToAdaptedPx(10).toInt()
                )
            }
        }
        return VerticalDrawableSpan(drawable, 3).apply {
            setMargins(false, DimensionUtils.dpToAdaptedPx(-10).toInt())
            setVerticalOffset(DimensionUtils.dpToAdaptedPx(3))
        }
    }

    private fun setupTitle() {
        val titleView = view?.findViewById<TuxTextView>(HomeResources.ViewIds.title) ?: return
        val pt40Margin = DimensionUtils.dpToAdaptedPx(28).toInt()
        val pt48Margin = DimensionUtils.dpToAdaptedPx(24).toInt()
        titleView.setMargins(pt48Margin, pt40Margin, pt48Margin)
        val span = SpannableStringBuilder("")
        val titleText = getString(HomeResources.StringIds.home_tool_entrance_title_v3)
        // 解析字符串
        titleText.split("\n").forEachIndexed { index, s ->
            if (index == 0) {
                span.append("$s ")
                span.append(" ", createIconSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                span.append(s)
            }
            if (index != titleText.split("\n").lastIndex) span.append("\n")
        }
        val textUnitSpinding = DimensionUtils.pxToAdaptedPx(28)
        val textSize = textUnitSpinding
        // Line height is 1.22 times the text size, truncated to an Int.
        val lineHeight = (textUnitSpinding * 1.22).toInt()
        val letterSpacing = 0.03F
        val typeface = FontCache.loadTypeface("font/MiSans-Bold.otf")
        view?.findViewById<TuxTextView>(HomeResources.ViewIds.title)?.apply {
            applyFontStyle(textSize, lineHeight, typeface, letterSpacing)
            text = span
        }
    }

    private fun setupAssembly() {
        assemble {
            uiSlotAssem(this@HomeToolEntranceV2Fragment) {
                assemClass(HomeToolEntranceV2PrimaryAssem::class)
                containerId(HomeResources.ViewIds.primarySlot)
            }
            uiSlotAssem(this@HomeToolEntranceV2Fragment) {
                assemClass(HomeToolEntranceV2SecondAssem::class)
                containerId(HomeResources.ViewIds.secondSlot)
            }
        }
    }

    private fun setupPublishClick() {
        // Debounced, so rapid repeated taps do not start publishing more than once.
        view?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.publishButton)?.setDebouncedClickListener {
            // The template fields are all sent as 0 with the source port set to this button.
            val login = LoginInterceptor.showLoginDialog(context, mapOf("source_port" to "tool_module:button_publish",
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0), false)
            // When showLoginDialog returns true the handler stops here, so nothing is routed,
            // tracked or dismissed.
            if (login) {
                return@setDebouncedClickListener
            }
            PublishActivitySchemaModel(
                PublishActivitySchemaModel.EnterType.WithOutRecord).routeModelWithOptions(context ?: appContext)
            CommonEventTracker.trackWithContext("click_start_publish", context = context)
            // Dismisses only after routing and tracking, so the page still has its context when
            // those calls run.
            dismiss()
        }
    }

    companion object
}
