package com.fenleza.business.profile.record.preview.assem.bottom

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.preview.ability.RecordPreviewContentAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewMoreButtonAbility
import com.fenleza.fly.roma.HomeSchemaModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.utils.ActivityUtils
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.getProvider
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.resolveColor

import org.json.JSONObject

class RecordPreviewMoreButtonAssem : UIContentAssem(), RecordPreviewMoreButtonAbility {

    override fun onCreate() {
        super.onCreate()
        RecordPreviewMoreButtonAbility::class.attachProvider(
            AssemProviderUtils.getActivity(this)?.getProvider()
        )
    }

    /**
     * Registered as the ability only once inflated, because bindViews and copyText both read
     * containerView.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        RecordPreviewMoreButtonAbility::class.attachProviderWithAbility(
            AssemProviderUtils.getActivity(this)?.getProvider(), this
        )
    }

    /**
     * bindViews and copyText set the listener on the same more_button view, so whichever ran last
     * decides what a click does.
     */
    override fun bindViews() {
        containerView.findViewById<FrameLayout>(R.id.more_button_bg)?.setBackgroundResource(R.drawable.more_button_bg)
        // Falls back to white when the assem has no context.
        containerView.findViewById<TuxIconView>(R.id.more_button_icon)?.setTintColor(hostContext()?.getColor(R.color.more_button_icon) ?: Color.WHITE)
        containerView.findViewById<TuxTextView>(R.id.more_button_text).setTextColor(hostContext()?.getColor(R.color.more_button_label) ?: Color.WHITE)
        containerView.findViewById<LinearLayout>(R.id.more_button)?.setDebouncedClickListener {
            this.showEditMoreDialog()
        }
    }

    override fun copyText(text: String?) {
        containerView.findViewById<FrameLayout>(R.id.more_button_bg)?.setBackgroundResource(R.drawable.more_button_bg)
        // Unlike bindViews, colors come from theme attributes rather than fixed color resources.
        containerView.findViewById<TuxIconView>(R.id.more_button_icon)?.setTintColorRes(R.attr.more_button_icon_tint)
        containerView.findViewById<TuxTextView>(R.id.more_button_text)?.setTextColor(
            hostContext()?.resolveColor(R.attr.more_button_label_color) ?: Color.WHITE
        )
        containerView.findViewById<LinearLayout>(R.id.more_button)?.setDebouncedClickListener {
            // A null or empty text turns the click into a no-op.
            if (!text.isNullOrEmpty()) {
                showToast(text)
            }
        }
    }

    private fun showEditMoreDialog() {
        // Without a record nothing is reported and no dialog opens.
        val record = getRecord() ?: return
        // The click is reported before the dialog is requested, so it is tracked even if the edit
        // service is missing.
        this.reportContinueCreateClick(record)
        // 1、展示“编辑更多”弹框
        val editService = ServiceLocator.get(IEditServiceV3::class)
        editService?.openEditMoreDialog(
            AssemProviderUtils.getActivity(this)?.supportFragmentManager ?: return,
            IEditServiceV3.EditPageParams(
                recordImage = record.creationImage,
                record = record.relatedRecord,
                enterFrom = ActivityUtils.getPageName(AssemProviderUtils.getActivity(this)),
                aiPortraitFinishCallback = {
                    // 回主Activity
                    HomeSchemaModel().routeModel(AssemProviderUtils.getActivity(this))
                    // 触发首页动画展示
                    ServiceLocator.get(IHomeService::class)?.showMockAnimInMainActivity()
                }
            )
        )
    }

    private fun reportContinueCreateClick(record: CreationImageWithRecord?) {
        if(record == null) return
        CommonEventTracker.trackWithContext(
            "click_continue_create",
            JSONObject(
                mapOf(
                    "work_id" to record.creationImage?.workId,
                    "record_id" to record.creationImage?.recordId,
                    "image_uri" to record.creationImage?.img?.imageUri,
                    "template_id" to (record.relatedRecord?.templateId?.firstOrNull() ?: 0L),
                    "image_id" to record.creationImage?.imgId,
                    "src_artwork_id" to (record.relatedRecord?.srcArtworkId ?: 0L),
                    "parent_template_id" to (record.relatedRecord?.parentTemplateId ?: 0L)
                )
            ),
            context = hostContext()
        )
    }

    private fun getRecord(): CreationImageWithRecord? {
        val ability =
            AssemProviderUtils.getAbility(AssemProviderUtils.getAbilityScope(this), RecordPreviewContentAbility::class.java, null)
        return ability?.getRecord()
    }
}
