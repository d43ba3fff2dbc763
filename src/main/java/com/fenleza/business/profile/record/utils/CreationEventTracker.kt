/*
 * Sends analytics events about generated images and prompt re-editing. Each function builds a JSON
 * payload from a creation record and hands it, with an event name and the Context, to
 * CommonEventTracker.trackWithContext. The functions keep no state, so they can be called in any
 * order. exposeGeneratedImage reads a CreationRecord and puts 0 in place of missing ids. The
 * others read a CreationImageWithRecord and build their payload from a map.
 */
package com.fenleza.business.profile.record.utils

import android.content.Context
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import org.json.JSONObject

object CreationEventTracker {

    fun exposeGeneratedImage(context: Context, record: CreationRecord?, i: Int) {
        // getOrNull gives null for an index outside the list, for example i = 2 with two images,
        // and also when record is null; the payload then carries image_id 0 and no image_uri.
        val image = record?.creationImgs?.getOrNull(i)

        val detailInfo = JSONObject().apply {
            put("work_id", record?.workId ?: 0L)
            put("record_id", record?.recordId ?: 0L)
            // JSONObject.put removes the key when the value is null, so a missing image leaves
            // image_uri out of the payload.
            put("image_uri", image?.img?.imageUri)
            // templateId is a list; only its first element is reported, and 0 when the list is
            // empty or missing.
            put("template_id", record?.templateId?.firstOrNull() ?: 0L)
            put("image_id", image?.imgId ?: 0L)
            // isVideoCreationImage is called on a nullable image, so it must accept null;
            // video-creation images report 2 and all others 1.
            put("image_type", if (image.isVideoCreationImage()) 2 else 1)
        }
        CommonEventTracker.trackWithContext("expose_generated_image", detailInfo, context = context)
    }

    fun clickWorkDetailPromptReedit(context: Context, record: CreationImageWithRecord?) {
        // Unlike exposeGeneratedImage, nothing is replaced by 0, and missing ids go into the map
        // as null; image fields come from creationImage and the template from relatedRecord.
        val detailInfo = JSONObject(
            mapOf(
                "work_id" to record?.creationImage?.workId,
                "record_id" to record?.creationImage?.recordId,
                "image_uri" to record?.creationImage?.img?.imageUri,
                "template_id" to record?.relatedRecord?.templateId?.getOrNull(0),
                "image_id" to record?.creationImage?.imgId,
                "action_type" to 0
            )
        )
        CommonEventTracker.trackWithContext("click_work_detail_prompt_reedit", detailInfo, context = context)
    }

    /**
     * prompt is reported exactly as passed, alongside the same five identifiers that the other
     * re-edit events use.
     */
    fun copyPrompt(context: Context, record: CreationImageWithRecord?, prompt: String?) {
        val detailInfo = JSONObject(
            mapOf(
                "work_id" to record?.creationImage?.workId,
                "record_id" to record?.creationImage?.recordId,
                "image_uri" to record?.creationImage?.img?.imageUri,
                "template_id" to record?.relatedRecord?.templateId?.getOrNull(0),
                "image_id" to record?.creationImage?.imgId,
                "prompt" to prompt
            )
        )
        CommonEventTracker.trackWithContext(
            "copy_prompt",
            detailInfo,
            context = context
        )
    }

    /**
     * finish_type is generate when isGenerated is true and abort otherwise; has_edited maps true
     * to 1 and false to 0, so an aborted edit with changes sends abort and 1.
     */
    fun finishReedit(context: Context, record: CreationImageWithRecord?, isGenerated: Boolean, hasEdited: Boolean) {
        val detailInfo = JSONObject(
            mapOf(
                "work_id" to record?.creationImage?.workId,
                "record_id" to record?.creationImage?.recordId,
                "image_uri" to record?.creationImage?.img?.imageUri,
                "template_id" to record?.relatedRecord?.templateId?.getOrNull(0),
                "image_id" to record?.creationImage?.imgId,
                "finish_type" to if (isGenerated) "generate" else "abort",
                "has_edited" to if (hasEdited) 1 else 0
            )
        )
        CommonEventTracker.trackWithContext(
            "finish_reedit",
            detailInfo,
            context = context
        )
    }

    /**
     * Carries only the five shared identifiers, with no field describing the user's action.
     */
    fun exposeReeditWindow(context: Context, record: CreationImageWithRecord?) {
        val detailInfo = JSONObject(
            mapOf(
                "work_id" to record?.creationImage?.workId,
                "record_id" to record?.creationImage?.recordId,
                "image_uri" to record?.creationImage?.img?.imageUri,
                "template_id" to record?.relatedRecord?.templateId?.getOrNull(0),
                "image_id" to record?.creationImage?.imgId
            )
        )
        CommonEventTracker.trackWithContext(
            "expose_reedit_window",
            detailInfo,
            context = context
        )
    }
}
