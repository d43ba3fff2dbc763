/*
 * View holder for a generated result image that drives publishing, sharing and a comparison
 * animation. Publish and share both find the hosting FragmentActivity from the item view's context
 * and read the current record from hostAbility.getRecordInfo(); they do nothing when no activity
 * is found. The animation methods all go through the optional compare_view widget, so a layout
 * without it skips them.
 */
package com.fenleza.business.creation.result

import android.view.View
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.fenleza.fly.roma.ImageWithRecord
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.service.ShareCallback
import com.bytedance.flow.butterfly.widget.bling.ComparedAnimWrapperV2
import com.bytedance.flow.butterfly.widget.bling.EtDataWrapper
import com.bytedance.flow.butterfly.widget.bling.IComparedAnimAbility
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import org.json.JSONObject

/**
 * 生成结果的vh
 */
class ResultImageViewHolder(itemView: View, private val hostAbility: ResultHostAbility) :
    KotlinViewHolder(itemView) {

    /**
     * Null when the item layout has no compare_view; every animation call goes through ?. on it.
     */
    private val animWrapper: ComparedAnimWrapperV2? =
        itemView.findViewById(R.id.compare_view)

    /**
     * 发布新作品的流程
     */
    fun publishCreationImage(image: CreationImage) {
        itemView.context.findFragmentActivity()?.let {
            // Only the CreationRecord part of the triple is used; a null record is still passed
            // along inside ImageWithRecord.
            val recordInfo = hostAbility.getRecordInfo()?.first
            PublishActivitySchemaModel(
                enterType = PublishActivitySchemaModel.EnterType.WithRecord,
                imagesWithRecord = listOf(ImageWithRecord(image, recordInfo))
            ).routeModelWithOptions(
                it,
                extras = hashMapOf("from_page" to "image_edit_result")
            )
        }
    }

    /**
     * 分享生成的图片
     */
    fun shareCreationImage(image: CreationImage, shareCallback: ShareCallback?) {
        itemView.context.findFragmentActivity()?.let {
            val recordInfo = hostAbility.getRecordInfo()?.first
            // The params fix the source and motivation and set the artwork author, artwork id and
            // audit code to "0". Only the first template id is taken. With org.json, putting a
            // null record_id or template_id leaves that key out.
            ServiceLocator.getService(IShareService::class)?.jumpShareCreation(
                it, id = image.imgId,
                params = JSONObject().apply {
                    put("share_content_source", "self_created_img")
                    put("share_motivation", "self_motivated")
                    put("work_id", image.workId)
                    put("record_id", recordInfo?.recordId)
                    put("image_uri", image.img?.imageUri)
                    put("template_id", recordInfo?.templateId?.getOrNull(0))
                    put("artwork_author_uid", "0")
                    put("artwork_id", "0")
                    put("image_id", image.imgId)
                    put("audit_code", "0")
                }, callback = shareCallback, record = recordInfo
            )
        }
    }

    /**
     * 设置动画状态
     */
    fun setAnimationStatus(status: IComparedAnimAbility.CompareAnimStatus) {
        animWrapper?.setAnimationPlayStatus(status)
    }

    /**
     * 播放对比动画
     */
    fun playComparedAnim(
        reversed: Boolean,
        preloadBitmap: Boolean,
        etDataUrl: String?,
        resultUrl: String?,
        e: EtDataWrapper?
    ) {
        // Without an EtDataWrapper there is nothing to bind, so the call returns before touching
        // the widget.
        e ?: return
        // The fourth argument is always true; the other flags and URLs pass straight through.
        animWrapper?.bindCompareData(
            preloadBitmap, etDataUrl, resultUrl, true, reversed, e
        )
    }

    /**
     * 重置对比动画
     */
    fun resetComparedAnim() {
        animWrapper?.stopAnimation()
    }

    companion object
}
