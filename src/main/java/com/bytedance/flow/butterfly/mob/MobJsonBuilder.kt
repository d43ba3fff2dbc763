/*
 * Builds flat JSONObjects of reporting fields from creation records, artwork resources, users,
 * artworks and topics. Every builder returns an empty JSONObject when its main input is null.
 * Every builder also returns an empty JSONObject when building throws, after passing the exception
 * to ApmErrorReporter. Callers can combine several results with mergeJson, where earlier objects
 * win on key clashes, or turn one into a map with toHashMap. The object holds no state, so calls
 * can come in any order.
 */
package com.bytedance.flow.butterfly.mob

import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.topic.kotlin.Topic
import butterfly.api.common.user.kotlin.UserInfo

import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageOfArtwork
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.utils.getFirstRenderingImage
import com.bytedance.flow.butterfly.creation.extension.getPortraitReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.extension.getReferenceImageOfArtwork
import com.bytedance.flow.butterfly.creation.extension.getTemplateIdOrNull
import com.bytedance.flow.butterfly.creation.extension.getTemplateOfResource
import com.bytedance.flow.butterfly.creation.extension.isVideoResource
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.utils.StringUtils
import com.bytedance.flow.butterfly.utils.getDoSameCount2
import com.bytedance.flow.butterfly.utils.firstResourceImage
import com.bytedance.flow.butterfly.utils.resourceCount2
import com.bytedance.flow.butterfly.utils.isMultiImageWork
import com.bytedance.flow.butterfly.utils.isFollowed
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter

import org.json.JSONObject

/**
 * 与上报相关的 JSON 构建类
 */
object MobJsonBuilder {

    /**
     * Appends each topic's title and id followed by a comma, then strips the last comma. For
     * example, topics (A, 1) and (B, 2) give topic_titles "A,B" and topic_ids "1,2". Null or empty
     * topics give two empty strings, and the keys are still written.
     */
    private fun addTopicFields(json: JSONObject, artwork: Artwork) {
        val relatedTopics = artwork.extraInfo.topics
        var title = ""
        var id = ""
        relatedTopics?.forEach {
            title += "${it.title},"
            id += "${it.id},"
        }
        if (title.isNotEmpty()) {
            title = title.dropLast(1)
        }
        if (id.isNotEmpty()) {
            id = id.dropLast(1)
        }
        json.put("topic_titles", title)
        json.put("topic_ids", id)
    }

    /**
     * Declared inside the object, so callers need MobJsonBuilder in scope to use it. Only the top
     * level is copied: each key from keys() is paired with its opt value, and nested objects are
     * kept as they are.
     */
    fun JSONObject.toHashMap(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()
        keys().forEach { key ->
            key?.let {
                map[key] = opt(key) as Any
            }
        }
        return map
    }

    /**
     * template_id is element 0 of templateId turned into a string, or "" when templateId is null
     * or empty. effect_id is the comma-joined list from getEffectIds.
     */
    fun creationRecordToJson(record: CreationRecord?): JSONObject {
        if (record == null) {
            return JSONObject()
        }
        return try {
            val json = JSONObject()
            json.put("record_id", record.recordId)
            json.put("template_id", record.templateId.takeIf { !it.isNullOrEmpty() }?.get(0)?.toString() ?: "")
            json.put("effect_id", getEffectIds(record))
            json
        } catch (e: Exception) {
            ApmErrorReporter.reportException(e)
            JSONObject()
        }
    }

    /**
     * Describes one resource and, optionally, its parent artwork. When artwork is null, the author
     * uid and artwork_id fall back to 0 and the position falls back to 0. The video flag is
     * written twice: ar_form is 2 or 1 and gen_video is 1 or 0.
     */
    fun resourceToJson(artwork: Artwork?, resource: ArtworkResource?): JSONObject {
        if (resource == null) {
            return JSONObject()
        }
        return try {
            val json = JSONObject()
            json.put("ar_form", if (resource.isVideoResource()) 2 else 1)
            json.put("ar_cocreator_cnt", resource.imageResource?.coCreators?.size ?: 0)
            json.put("ar_bloodline", resource.getArtworkType().value)
            json.put("ar_cocreator_uids", resource.imageResource?.coCreators?.map { it.userId }?.joinToString(separator = ",") ?: "")
            json.put("ar_cocreator_digital_avatar_ids", resource.imageResource?.coCreators?.map { it.digitalAvatarId }?.joinToString(separator = ",") ?: "")
            // org.json drops a key when put is given null, so ar_image_uri is missing when there
            // is no first rendering image.
            json.put("ar_image_uri", resource.getFirstRenderingImage()?.imageUri)
            json.put("ar_template_id", resource.getTemplateIdOrNull() ?: 0L)
            json.put("ar_template_source_type", resource.getTemplateOfResource()?.source?.value ?: 0)
            json.put("ar_template_type", resource.getTemplateOfResource()?.type?.value ?: 0)
            json.put("ar_avatar_ref_image_uri", resource.getPortraitReferenceImageOfResource()?.image?.imageUri ?: "")
            json.put("ar_img_ref_image_uri", resource.getDressingReferenceImageOfResource()?.image?.imageUri ?: "")
            json.put("ar_image_id", resource.imageResource?.imageId ?: 0L)
            json.put("ar_author_uid", artwork?.baseInfo?.creator?.userId ?: 0L)
            // indexOfFirst gives -1 when the resource is not in the list, while a null artwork or
            // list gives 0. A resource that is second in the list gives 1.
            json.put("artwork_resource_position", artwork?.resourceList?.indexOfFirst { it.resourceId == resource.resourceId } ?: 0)
            json.put("artwork_resource_id", resource.resourceId)
            json.put("artwork_id", artwork?.artworkId ?: 0L)
            json.put("gen_video", if (resource.isVideoResource()) 1 else 0)
            json
        } catch (e: Exception) {
            ApmErrorReporter.reportException(e)
            JSONObject()
        }
    }

    /**
     * Follow states become 1 or 0 before building. A null userId becomes 0 and a null screenName
     * becomes "".
     */
    fun userInfoToJson(info: UserInfo?): JSONObject {
        if (info == null) {
            return JSONObject()
        }
        return try {
            val isFollowing = if (info.isFollowing()) 1 else 0
            val isFollowed = if (info.isFollowed()) 1 else 0
            val json = JSONObject()
            json.put("target_user_id", info.userId ?: 0L)
            json.put("target_user_nickname", info.screenName ?: "")
            json.put("is_following", isFollowing)
            json.put("is_followed", isFollowed)
            json
        } catch (e: Exception) {
            ApmErrorReporter.reportException(e)
            JSONObject()
        }
    }

    /**
     * Gathers the artwork's identity, template, images, topics, counters, follow state, media mix
     * and co-creators into one event object. recommendFrom is written as given, and "" is the
     * default.
     */
    fun artworkToJson(blockId: Long?, artwork: Artwork?, recommendFrom: String = ""): JSONObject {
        if (artwork == null) {
            return JSONObject()
        }
        return try {
            val json = JSONObject()
            json.put("artwork_author_uid", artwork.baseInfo.creator.userId)
            // put returns the non-null JSONObject, so the run branch only runs when blockId is
            // null, and then it writes 0.
            blockId?.let {
                json.put("artwork_block_id", it)
            } ?: run {
                json.put("artwork_block_id", 0)
            }
            json.put("artwork_id", artwork.baseInfo.artworkId)
            json.put("template_id", artwork.baseInfo.templateId)
            json.put("template_source_type", artwork.extraInfo.templateSource?.value ?: 0)
            json.put("template_type", artwork.extraInfo.templateType?.value ?: 0)
            json.put("artwork_type", artwork.baseInfo.type.value)
            json.put("artwork_kind", if (artwork.isMultiImageWork()) 2 else 1)
            json.put("artwork_resource_cnt", artwork.resourceCount2)
            json.put("avatar_ref_image_uri", artwork.getReferenceImageOfArtwork()?.image?.imageUri ?: "")
            json.put("img_ref_image_uri", artwork.getDressingReferenceImageOfArtwork()?.image?.imageUri ?: "")
            json.put("audit_code", artwork.baseInfo.status.value)
            json.put("image_id", artwork.baseInfo.imageId)
            json.put("image_uri", artwork.firstResourceImage?.imageUri ?: "")
            // Each resource without an image resource adds 0L, so the list stays the same length
            // as resourceList.
            val resourceImageIds = artwork.resourceList?.map { it.imageResource?.imageId ?: 0L }
            json.put("image_ids", resourceImageIds)
            // A resource with no rendering image adds the text "null" to the joined string,
            // because joinToString prints null elements that way.
            json.put("image_uris", artwork.resourceList?.map { it.getFirstRenderingImage()?.imageUri }?.joinToString(",") ?: "")
            json.put("artwork_resource_ids", artwork.resourceList?.map { it.resourceId ?: 0L }?.joinToString(",") ?: "")
            json.put("artwork_gender", artwork.baseInfo.artworkGender)
            json.put("caption", artwork.baseInfo.caption)
            addTopicFields(json, artwork)
            json.put("is_top", if (artwork.recInfo?.isTop == true) 1 else 0)
            json.put("liked_cnt", artwork.relationInfo.likeCount)
            json.put("comment_cnt", artwork.relationInfo.commentCount)
            json.put("used_cnt", artwork.getDoSameCount2())
            json.put("expose_cnt", artwork.relationInfo.exposureCount)
            json.put("is_following", if (artwork.baseInfo.creator.isFollowing()) 1 else 0)
            json.put("is_followed", if (artwork.baseInfo.creator.isFollowed()) 1 else 0)
            json.put("group_id", artwork.baseInfo.groupId)
            // The caption is trimmed before StringUtils.getTextLength measures it. A null caption
            // is measured as "".
            json.put("caption_length", StringUtils.getTextLength(artwork.baseInfo.caption?.trim()?.toString() ?: ""))
            // This builder always writes -1 here.
            json.put("search_artwork_position", -1)
            json.put("recommend_from", recommendFrom)
            // req_id is written only when recInfo and its reqId are both present. Otherwise the
            // key is left out.
            artwork.recInfo?.reqId?.let {
                json.put("req_id", artwork.recInfo?.reqId)
            }
            // Only the first resource decides gen_video. An empty or null list passes null to
            // isVideoResource.
            json.put("gen_video", if (artwork.resourceList?.firstOrNull().isVideoResource()) 1 else 0)
            // Both flags read the whole list. For example, one video and one image give
            // is_contain_image 1 and is_contain_video 1, while a null or empty list gives 0 for
            // both.
            json.put("is_contain_image", if (artwork.resourceList?.any { !it.isVideoResource() } == true) 1 else 0)
            json.put("is_contain_video", if (artwork.resourceList?.any { it.isVideoResource() } == true) 1 else 0)
            json.put("cocreator_cnt", artwork.baseInfo.coCreators?.size ?: 0)
            json.put("cocreator_uids", artwork.baseInfo.coCreators?.map { it.userId }?.joinToString(separator = ",") ?: "")
            json.put("cocreator_digital_avatar_ids", artwork.baseInfo.coCreators?.map { it.digitalAvatarId }?.joinToString(separator = ",") ?: "")
            json
        } catch (e: Exception) {
            ApmErrorReporter.reportException(e)
            JSONObject()
        }
    }

    /**
     * gender_status comes from the current profile through ServiceLocator, not from the topic. It
     * is "empty" when the service, its response or the gender is missing or empty.
     */
    fun topicToJson(blockId: Long?, topic: Topic?): JSONObject {
        if (topic == null) {
            return JSONObject()
        }
        return try {
            val json = JSONObject()
            val photoLensImpl = ServiceLocator.getService(IProfileService::class)
            val gender = photoLensImpl?.getUserInfoResponse()?.gender
            json.put("gender_status", gender.takeUnless { source -> source.isNullOrEmpty() } ?: "empty")
            json.put("topic_id", topic.id)
            json.put("topic_title", topic.title)
            // Unlike the artwork and user builders, is_following here is a boolean rather than 1
            // or 0.
            json.put("is_following", topic.relation?.isFollowing ?: false)
            json.put("topic_artwork_cnt", topic.totalArtworkCnt)
            // A null blockId passed to put removes the key, so artwork_block_id is left out
            // instead of being 0.
            json.put("artwork_block_id", blockId)
            json
        } catch (e: Exception) {
            ApmErrorReporter.reportException(e)
            JSONObject()
        }
    }

    /**
     * 合并 json，有冲突的保留第一个 json 的值
     */
    fun mergeJson(vararg jsonObjects: JSONObject?): JSONObject? {
        // Returns null only when every argument is null, and this includes a call with no
        // arguments. Null entries are skipped otherwise. For example, {a:1} then {a:2,b:3} gives
        // {a:1,b:3}.
        if (jsonObjects.all { it == null }) {
            return null
        }
        val result = JSONObject()
        // runCatching swallows any failure without reporting it, so the result holds whatever keys
        // were copied before the failure.
        runCatching {
            jsonObjects.forEach {
                if (it != null) {
                    it.keys().forEach { key ->
                        if (!result.has(key)) {
                            result.put(key, it.opt(key))
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Joins the effect ids with commas and strips the trailing comma. For example, ids 5 and 7
     * give "5,7", and null or empty effects give "".
     */
    fun getEffectIds(creationRecord: CreationRecord): String {
        return creationRecord.effects?.let {
            var effectIds = ""
            it.forEach { effect ->
                effectIds += "${effect.id},"
            }
            // This if expression is the value of the let block, so the trimmed string is what the
            // method returns.
            if (effectIds.isNotEmpty()) {
                effectIds.dropLast(1)
            } else {
                effectIds
            }
        } ?: run {
            ""
        }
    }
}
