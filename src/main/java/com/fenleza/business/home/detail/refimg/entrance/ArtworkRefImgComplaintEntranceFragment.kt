/*
 * Lets the user pick one reason for a reference-image complaint and go on. The reason list is
 * built once, when the fragment is constructed, from remote text settings or, if those hold none,
 * from three built-in entries. A row tap goes through setReportDelegate, which records the choice,
 * marks only that row selected, redraws the list and enables the confirm button. Confirm tracks a
 * click event with the shared view model's artwork, then asks the host activity to open the detail
 * step for the chosen type.
 */
package com.fenleza.business.home.detail.refimg.entrance

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.SharedViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detail.refimg.ArtworkRefImgComplaintNavigator
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.report.ArtworkRefImgComplaintViewModel
import com.bytedance.flow.butterfly.settings.TextSettings
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.tux.util.resolveColor
import com.fenleza.venus.ShapeButton

class ArtworkRefImgComplaintEntranceFragment : BaseFragment() {
    /**
     * Resolved once against the host activity's lifecycle; if the first read happens with no
     * activity attached, lazy keeps that null for every later read.
     */
    private val viewModelLazy = lazy {
        (activity?.lifecycle?.let { SharedViewModelProvider().get(it, ArtworkRefImgComplaintViewModel::class.java) })
    }

    private val viewModel: ArtworkRefImgComplaintViewModel?
        get() = viewModelLazy.value

    /**
     * Both views are looked up on every access and are null before the view exists or after it is
     * destroyed.
     */
    private val rv: RecyclerView? get() = view?.findViewById(HomeResources.ViewIds.rv)
    private val confirm_btn: ShapeButton? get() = view?.findViewById(HomeResources.ViewIds.confirm_btn)

    private var selectedType: Int? = null
    private var selectedReason: ComplaintReason? = null
    /**
     * Filled during construction, so it is ready when onCreate restores the selection. Configured
     * entries always start unselected; a fallback entry is added only when its string resolves, so
     * the list can hold fewer than three items.
     */
    private val reasons = ArrayList<ComplaintReason>().also {
        val config = SettingsManager.getSettingsData(TextSettings::class.java).getConfig()
        val refImgComplaintReason = config?.refImgComplaintReason
        if ((refImgComplaintReason?.size ?: 0) > 0) {
            refImgComplaintReason?.forEach { reason ->
                it.addSafe(ComplaintReason(reason.recordSubType, reason.text, reason.refReportType, false))
            }
        } else {
            // 配置为空时使用默认原因
            ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_reason_wrong_resource)?.let { title ->
                it.addSafe(ComplaintReason(200, title, "wrong_resource"))
            }
            ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_reason_take_down)?.let { title ->
                it.addSafe(ComplaintReason(201, title, "take_down"))
            }
            ResourceStrings.getString(HomeResources.StringIds.ref_img_complaint_reason_others)?.let { title ->
                it.addSafe(ComplaintReason(202, title, "others"))
            }
        }
    }

    override fun getPageName(): String {
        return "choose_reference_feedback"
    }
    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.fragment_artwork_ref_img_complaint_entrance
    }

    override fun initViews() {
        super.initViews()

        // 初始化列表
        rv?.initRecyclerView {
            layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
            factory = {
                MultiTypeAdapter().apply {
                    // Row taps from the binder go through the same selection path as the restore
                    // below.
                    register(ComplaintReason::class.java, ComplaintReasonBinder { setReportDelegate(it) })
                }
            }
            dataList = reasons
        }

        // 恢复选中项
        setReportDelegate(selectedReason)

        confirm_btn?.setDebouncedClickListener {
            val json = MobJsonBuilder.artworkToJson(null, viewModel?.artwork).apply {
                // The label comes from the numeric type, not from the reason's refReportType: 200
                // gives wrong_resource, 201 take_down, and any other code, including null or a
                // configured type such as 305, gives others.
                put("ref_report_type", when(selectedType) {
                    200 -> "wrong_resource"
                    201 -> "take_down"
                    else -> "others"
                })
            }
            CommonEventTracker.trackWithContext(
                "click_go_reference_feedback",
                json,
                activity
            )
            // The event is tracked even with no selection, but navigation happens only when a type
            // is set and the activity implements the navigator.
            selectedType?.let { type -> (activity as? ArtworkRefImgComplaintNavigator)?.showDetail(type) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        rv?.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Activity parameters are merged into the stay-time parameters before the base class is
        // created.
        getActivityParams()?.let { params ->
            getStayTimeParams().extraParams.putAll(params)
        }

        // 恢复数据
        savedInstanceState?.let { state ->
            if (state.containsKey("ArtworkRefImgComplaintEntranceFragment_selectedType")) {
                // When nothing was chosen the saved value is 0, which matches no fallback type, so
                // selectedType becomes 0 while selectedReason stays null and initViews restores
                // nothing.
                selectedType = state.getInt("ArtworkRefImgComplaintEntranceFragment_selectedType")
                selectedReason = reasons.firstOrNull { it.type == selectedType }
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("ArtworkRefImgComplaintEntranceFragment_selectedType", selectedType ?: 0)
    }

    /**
     * Returning false leaves every touch unconsumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    /**
     * A null reason changes nothing. Rows are compared with ==, which for ComplaintReason is
     * reference identity, so only the row that is the same instance as the argument is flagged.
     */
    private fun setReportDelegate(reason: ComplaintReason?) {
        reason?.let { r ->
            selectedType = r.type
            selectedReason = r

            // 选中改变
            reasons.forEach {
                it.selected = it == r
            }
            // A full refresh is needed because the previously selected row must also redraw its
            // checkbox.
            rv?.adapter?.notifyDataSetChanged()

            // 使能确认按钮
            confirm_btn?.enable()
            activity?.resolveColor(HomeResources.ColorIds.confirm_btn_enabled_color)?.let { color ->
                confirm_btn?.updateColors(color, -1)
            }
        }
    }
}
