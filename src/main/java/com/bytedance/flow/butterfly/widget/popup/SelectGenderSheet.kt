/*
 * Shows a bottom sheet where the user picks one of three gender cards, or closes or skips it.
 * Callers set gender, showSkip and cancelOnTouchOutside before the view is created, because
 * onViewCreated reads them once through setupViews. Each card tap logs a click_gender_choose
 * event, restyles the cards through selectGender and updateGenderStyle, and passes the value to
 * genderCallback. Close and skip log an empty choice and dismiss. reportOnDismiss lets onDismiss
 * log the empty choice only when no button has already logged one.
 */
package com.bytedance.flow.butterfly.widget.popup

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds.ColorRes
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds.Drawable2
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds.LayoutIds
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds.ViewIds
import com.bytedance.flow.butterfly.settings.Gender
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.icon.TuxIconView
import org.json.JSONObject

class SelectGenderSheet : BaseStatisticsBottomSheetDialogFragment() {

    // 默认使用空实现的callback
    var genderCallback: (gender: String, sheet: SelectGenderSheet) -> Unit = { _, _ -> }
    /**
     * Read by setupViews to preselect a card and by every tracking event as the last setting. Each
     * click handler logs before calling selectGender, so the event carries the previous value and
     * gender holds the new one afterwards.
     */
    var gender: Gender = Gender.None // 当前默认性别，None，男，女，第三性别
    /**
     * Read once in setupViews: true shows the skip text and wires its click, false hides it with
     * gone.
     */
    var showSkip: Boolean = true
    /**
     * Applied to the dialog once in onViewCreated, so changing it after that does not affect the
     * shown dialog.
     */
    var cancelOnTouchOutside: Boolean = false
    /**
     * Starts true, so a dismissal from back press or an outside touch logs an empty choice in
     * onDismiss. Close, skip and every card tap set it false because they log their own event.
     */
    private var reportOnDismiss = true

    // 辅助方法查询view，在onDestroyView中clear缓存
    private val sheetViewCache = mutableMapOf<Int, View?>()
    @JvmName("findSheetView")
    private fun <T : View?> findView(idRes: Int): T? {
        // getOrPut stores each id's lookup, and Kotlin treats a stored null as absent, so an id
        // that was not found is looked up again on the next call. The cast is unchecked, so a
        // wrong T fails only where the result is used.
        return sheetViewCache.getOrPut(idRes) { view?.findViewById(idRes) } as T?
    }

    override fun clearViewCache() {
        super.clearViewCache()
        // Drops the cached views of the destroyed hierarchy so that a new view gets fresh lookups.
        sheetViewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // On recreation from saved state the sheet closes instead of rebuilding, since fields
            // set by the caller, such as genderCallback, are not written to the bundle here.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.sheet_select_gender, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Stays true only when the sheet closed without a close, skip or card tap, and then logs
        // the same empty choice that close and skip send.
        if (reportOnDismiss) {
            CommonEventTracker.trackWithContext(
                    event = "click_gender_choose",
                    params = JSONObject().apply {
                        put("last_gender_setting", gender.value)
                        put("gender_choice","empty")
                    },
                    context = context,
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // 设置底层容器的背景色
        dialog?.findViewById<FrameLayout>(ViewIds.design_bottom_sheet)?.run {
            // The colour is resolved through the fragment's resources, not through the FrameLayout
            // receiver of run.
            setBackgroundColor(this@SelectGenderSheet.resources.getColor(ColorRes.bottom_sheet_background))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)

        CommonEventTracker.trackWithContext(
                event = "expose_gender_choose",
                params = JSONObject().apply {
                    // Logs the preset value, or None's value when the caller set nothing.
                    put("current_gender_setting", gender.value)
                },
                context = context,
        )
    }

    private fun setupViews() {
        if (gender != Gender.None) {
            // Here the argument equals this.gender, so selectGender skips the deselect step and
            // only paints this card active.
            selectGender(gender)
        }
        findView<TuxIconView>(ViewIds.icon_close)?.run {
            setDebouncedClickListener {
                CommonEventTracker.trackWithContext(
                        event = "click_gender_choose",
                        params = JSONObject().apply {
                            put("last_gender_setting", gender.value)
                            put("gender_choice","empty")
                        },
                        context = this@SelectGenderSheet.context,
                )

                // Cleared before dismiss so that onDismiss does not log a second empty choice.
                reportOnDismiss = false
                dismiss()
            }
        }
        if (showSkip) {
            findView<BFTextView?>(ViewIds.text_skip)?.visible()
            findView<BFTextView?>(ViewIds.text_skip)?.setDebouncedClickListener {
                CommonEventTracker.trackWithContext(
                        event = "click_gender_choose",
                        params = JSONObject().apply {
                            put("last_gender_setting", gender.value)
                            put("gender_choice","empty")
                        },
                        context = context,
                )

                reportOnDismiss = false
                dismiss()
            }
        } else {
            findView<BFTextView?>(ViewIds.text_skip)?.gone()
        }
        // 适配
        val width = ScreenUtils.getSystemScreenWidth()

        // Scales the images to screen width; for example, a width of 1080 gives 1080 * 61 / 390 ≈
        // 168.9, truncated to 168.
        val imageSize = (width * 61f / 390).toInt()
        // Every image view must exist in the layout, or !! throws. One params object is assigned
        // to all three images, so they all get the same size.
        val layoutParams = findView<AppCompatImageView>(ViewIds.image_boy)!!.layoutParams
        layoutParams.width = imageSize
        layoutParams.height = imageSize
        findView<AppCompatImageView>(ViewIds.image_boy)!!.layoutParams = layoutParams
        findView<AppCompatImageView>(ViewIds.image_girl)!!.layoutParams = layoutParams
        findView<AppCompatImageView>(ViewIds.image_other)!!.layoutParams = layoutParams

        val genderParam = findView<ConstraintLayout>(ViewIds.layout_girl)!!.layoutParams
        // Splits the width left after the two dp gaps into three cards and applies a 162:102
        // height-to-width ratio. For example, with width 1080 and gaps of 192 and 60 px: (1080 −
        // 252) / 3 = 276, and 276 * 162 / 102 ≈ 438.
        val genderSize = ((width - DimensionUtils.dpToPx(64) - DimensionUtils.dpToPx(20)) / 3 * 162f / 102).toInt()
        genderParam.height = genderSize
        findView<ConstraintLayout>(ViewIds.layout_girl)!!.layoutParams = genderParam
        findView<ConstraintLayout>(ViewIds.layout_boy)!!.layoutParams = genderParam
        findView<ConstraintLayout>(ViewIds.layout_other)!!.layoutParams = genderParam

        findView<ConstraintLayout>(ViewIds.layout_girl)?.setDebouncedClickListener {

            // Logs the previous setting next to the new choice, before selectGender overwrites
            // gender.
            CommonEventTracker.trackWithContext(
                    event = "click_gender_choose",
                    params = JSONObject().apply {
                        put("last_gender_setting", gender.value)
                        put("gender_choice",Gender.Girl.value)
                    },
                    context = context,
            )

            findView<ConstraintLayout>(ViewIds.layout_girl)!!.background = context?.let {
                AppCompatResources.getDrawable(it, Drawable2.bg_gender_selected)
            }
            findView<BFTextView>(ViewIds.text_girl)!!.setTextColor(Color.WHITE)
            // selectGender also repaints the previously chosen card as inactive. The tap does not
            // dismiss the sheet; genderCallback receives the sheet instance along with the value.
            selectGender(Gender.Girl)
            // Set false so that a later dismiss does not log an empty choice after a real one.
            reportOnDismiss = false
            genderCallback.invoke(Gender.Girl.value, this)
        }
        findView<ConstraintLayout>(ViewIds.layout_boy)?.setDebouncedClickListener {

            CommonEventTracker.trackWithContext(
                    event = "click_gender_choose",
                    params = JSONObject().apply {
                        put("last_gender_setting", gender.value)
                        put("gender_choice",Gender.Boy.value)
                    },
                    context = context,
            )

            findView<ConstraintLayout>(ViewIds.layout_boy)!!.background = context?.let {
                AppCompatResources.getDrawable(it, Drawable2.bg_gender_selected)
            }
            findView<BFTextView>(ViewIds.text_boy)!!.setTextColor(Color.WHITE)
            selectGender(Gender.Boy)
            reportOnDismiss = false
            // Same flow as the girl card, with Boy's value.
            genderCallback.invoke(Gender.Boy.value, this)
        }
        findView<ConstraintLayout>(ViewIds.layout_other)?.setDebouncedClickListener {

            CommonEventTracker.trackWithContext(
                    event = "click_gender_choose",
                    params = JSONObject().apply {
                        put("last_gender_setting", gender.value)
                        put("gender_choice",Gender.Other.value)
                    },
                    context = context,
            )

            findView<ConstraintLayout>(ViewIds.layout_other)!!.background = context?.let {
                AppCompatResources.getDrawable(it, Drawable2.bg_gender_selected)
            }
            findView<BFTextView>(ViewIds.text_other)!!.setTextColor(Color.WHITE)
            selectGender(Gender.Other)
            reportOnDismiss = false
            // Same flow again, with Other's value.
            genderCallback.invoke(Gender.Other.value, this)
        }
    }

    private fun selectGender(gender: Gender) {
        // Example: when Boy is current and Girl is tapped, Boy's card is restyled inactive first
        // and then Girl's becomes active. Tapping the current card, or starting from None, skips
        // the deselect step.
        if (this.gender != Gender.None && gender != this.gender) {
            updateGenderStyle(this.gender, false)
        }
        this.gender = gender
        updateGenderStyle(gender, true)
    }

    private fun updateGenderStyle(gender: Gender, isActive: Boolean) {
        val layout: ConstraintLayout
        val tid: Int
        when (gender) {
            Gender.Boy -> {
                layout = findView<ConstraintLayout>(ViewIds.layout_boy)!!
                tid = ViewIds.text_boy
            }
            Gender.Girl -> {
                layout = findView<ConstraintLayout>(ViewIds.layout_girl)!!
                tid = ViewIds.text_girl
            }
            Gender.Other -> {
                layout = findView<ConstraintLayout>(ViewIds.layout_other)!!
                tid = ViewIds.text_other
            }
            else -> {
                // None, or any other value, has no card, so nothing is restyled.
                return
            }
        }
        if (isActive) {
            layout.background = context?.let {
                AppCompatResources.getDrawable(it, Drawable2.bg_gender_selected)
            }
            findView<BFTextView>(tid)!!.setTextColor(Color.WHITE)
        } else {
            layout.background = context?.let {
                AppCompatResources.getDrawable(it, Drawable2.bg_gender_unselected)
            }
            // Inactive cards return to the unselected background with dark text, undoing the white
            // text of the active style.
            findView<BFTextView>(tid)!!.setTextColor(Color.parseColor("#202020"))
        }
    }
}
