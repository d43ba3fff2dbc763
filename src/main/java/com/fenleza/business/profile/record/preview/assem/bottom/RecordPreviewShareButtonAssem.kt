package com.fenleza.business.profile.record.preview.assem.bottom

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.preview.ability.RecordPreviewContentAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewShareButtonAbility
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.service.ShareCallback
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.getProvider
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.resolveColor
import org.json.JSONObject

/**
 * 创作预览分享按钮组件
 * 实现分享按钮显示和点击功能
 */
class RecordPreviewShareButtonAssem : UIContentAssem(), RecordPreviewShareButtonAbility {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // 绑定到 Provider
        RecordPreviewShareButtonAbility::class.attachProviderWithAbility(
            AssemProviderUtils.getActivity(this)?.getProvider(),
            this
        )
    }

    /**
     * 动态创建的场景下需要知道了add的时机 再去获取 ActivityProvider
     */
    override fun onAttach() {
        // When the assem is created dynamically, the activity lookup in onViewCreated can come
        // back null, leaving the ability with no provider. Attaching again here repeats the lookup
        // once the assem has been added.
        super.onAttach()
        // 绑定到 Provider
        RecordPreviewShareButtonAbility::class.attachProvider(
            AssemProviderUtils.getActivity(this)?.getProvider()
        )
    }
    
    /**
     * 更新分享按钮状态
     */
    override fun updateShareState() {
        // 设置按钮背景
        contentView.findViewById<FrameLayout>(R.id.share_button_container)?.let { layout ->
            layout.setBackgroundResource(R.drawable.drawable_share_button_bg)
        }
        
        // 设置分享图标
        contentView.findViewById<TuxIconView>(R.id.share_icon)?.let { icon ->
            icon.setTintColor(hostContext()?.getColor(R.color.share_icon_color) ?: Color.WHITE)
        }
        
        // 设置按钮背景
        contentView.findViewById<TuxButton>(R.id.share_button)?.let { button ->
            button.setBackgroundResource(R.drawable.drawable_share_button_bg)
        }
        
        // 设置分享文字
        contentView.findViewById<TuxTextView>(R.id.share_text)
            .setTextColor(hostContext()?.getColor(R.color.share_text_color) ?: Color.WHITE)
        
        // 设置点击事件
        contentView.findViewById<LinearLayout>(R.id.share_button_layout)?.setDebouncedClickListener {
            // Each call replaces the click listener. startShare swaps in an empty one, so clicks
            // are ignored until updateShareState runs again.
            shareRecord()
        }
    }
    
    /**
     * 设置按钮样式并禁用点击事件
     */
    override fun startShare() {
        // 设置按钮背景
        contentView.findViewById<FrameLayout>(R.id.share_button_container)?.let { layout ->
            layout.setBackgroundResource(R.drawable.drawable_share_button_bg)
        }
        
        // 设置分享图标
        contentView.findViewById<TuxIconView>(R.id.share_icon)?.let { icon ->
            icon.setTintColorRes(R.attr.share_icon_tint)
        }
        
        // 设置按钮背景
        contentView.findViewById<TuxButton>(R.id.share_button)?.let { button ->
            button.setBackgroundResource(R.drawable.drawable_share_button_bg)
        }
        
        // 设置分享文字
        contentView.findViewById<TuxTextView>(R.id.share_text)?.let { textView ->
            textView.setTextColor(hostContext()?.resolveColor(R.attr.share_text_tint) ?: Color.WHITE)
        }
        
        // 禁用点击事件
        contentView.findViewById<LinearLayout>(R.id.share_button_layout)?.setDebouncedClickListener {
            // 点击时不做处理
        }
    }
    
    /**
     * 执行分享操作
     */
    private fun shareRecord() {
        // A null here means no RecordPreviewContentAbility is reachable through this assem's
        // provider, or it holds no record; the click then does nothing, with neither a tracking
        // event nor a share.
        val recordWithImage = getRecord() ?: return

        // The click is tracked before the share service is looked up, so the event is still sent
        // when no IShareService is available.
        trackShareClick(recordWithImage)
        
        // 使用服务定位器获取分享服务
        val shareService = ServiceLocator.getService(IShareService::class)
        // Without a registered IShareService the share is skipped with no feedback to the user.
        shareService?.let { service ->
            val pActivity: Activity? = AssemProviderUtils.getActivity(this)
            
            val record = recordWithImage?.relatedRecord
            val imageId = recordWithImage?.creationImage?.imgId

            // 创建额外的埋点参数
            val extraTrackingParams = JSONObject().apply {
                put("share_content_source", "self_created_img")
                put("share_motivation", "self_motivated")
                put("work_id", recordWithImage?.creationImage?.workId)
                put("record_id", record?.recordId)
                put("image_uri", recordWithImage?.creationImage?.img?.imageUri)
                // Only the first template id is reported; getOrNull(0) gives null for an empty
                // list instead of throwing.
                put("template_id", record?.templateId?.getOrNull(0))
                // The artwork author, artwork id and audit code are always sent as the string "0"
                // from this button.
                put("artwork_author_uid", "0")
                put("artwork_id", "0")
                put("image_id", recordWithImage?.creationImage?.imgId)
                put("audit_code", "0")
            }
            
            // view 和 shareChannel 使用默认值
            service.jumpShareCreation(
                activity = pActivity ?: return,
                record = record,
                id = imageId,
                params = extraTrackingParams,
                callback = object : ShareCallback {}
            )
        }
    }

    /**
     * 获取当前记录
     */
    private fun getRecord(): CreationImageWithRecord? {
        // The null default makes a missing RecordPreviewContentAbility produce null rather than an
        // error.
        return AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this),
            RecordPreviewContentAbility::class.java,
            null
        )?.getRecord()
    }

    /**
     * 分享按钮点击事件埋点
     */
    private fun trackShareClick(record: CreationImageWithRecord?) {
        if (record == null) return

        val recordData = record?.relatedRecord
        val creationImage = record?.creationImage

        // 使用CommonEventTracker进行埋点
        CommonEventTracker.trackWithContext(
            event = "click_share",
            params = JSONObject(
                mapOf(
                    "work_id" to creationImage?.workId,
                    "record_id" to creationImage?.recordId,
                    "image_uri" to creationImage?.img?.imageUri,
                    "template_id" to recordData?.templateId?.getOrNull(0),
                    "image_id" to creationImage?.imgId,
                    "src_artwork_id" to (recordData?.srcArtworkId ?: 0L),
                    "parent_template_id" to (recordData?.parentTemplateId ?: 0L),
                    "share_content_source" to "self_created_img"
                )
            ),
            context = hostContext()
        )
    }
}
