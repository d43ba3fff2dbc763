/*
 * Turns comment, reply, artwork and creation-image data into org.json parameter objects and sends
 * each one as a named analytics event through CommonEventTracker.trackWithContext, passing the
 * optional context along. Most event methods start from buildCommentParams, which fills a fixed
 * set of comment keys where reply values take precedence over comment values, and then add
 * event-specific keys. reportPostComment always sends the post event and, only when sync
 * publishing is enabled, follows it with a click_publish event from reportPublishClick. Keys given
 * a null value are dropped, because JSONObject.put removes a key on null.
 */
package com.bytedance.flow.butterfly.mob

import android.content.Context
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Response
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.comment.kotlin.Comment
import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.common.comment.kotlin.Reply
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.input.emoji.EmojiTextHelper
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.flow.butterfly.utils.getCommentForReply
import com.bytedance.flow.butterfly.utils.StringUtils
import org.json.JSONObject

/**
 * 评论相关埋点工具类。
 */
object CommentTracker {

    /**
     * Only the first image is described. With no image the uri is an empty string and image_id is
     * left out, since its value is null.
     */
    private fun buildImageParams(imageList: List<CreationImage>?): JSONObject {
        val json = JSONObject()
        val image = imageList?.firstOrNull()
        json.put("image_uri", image?.img?.imageUri ?: "")
        json.put("image_id", image?.imgId?.toString())
        return json
    }

    private fun reportPublishClick(
        comment: Comment?,
        reply: Reply?,
        record: CreationRecord?,
        image: CreationImage?,
        caption: String?,
        context: Context?,
    ) {
        val addParam = buildCommentParams(comment, reply)
        // Ids are sent as one-element bracketed strings, so workId 42 becomes "[42]", and a null
        // id leaves the key out. resource_cnt is always 1 here.
        addParam.put("work_ids", record?.workId?.let { "[$it]" })
        addParam.put("record_ids", record?.recordId?.let { "[$it]" })
        addParam.put("image_ids", image?.imgId?.let { "[$it]" })
        addParam.put("image_uris", image?.img?.imageUri?.let { "[$it]" })
        addParam.put("resource_cnt", 1)
        addParam.put("caption", caption)
        // caption_length goes through StringUtils.getTextLength, unlike comment_size in
        // reportCommentEvent, which uses String.length.
        addParam.put("caption_length", StringUtils.getTextLength(caption ?: ""))
        // Both flags come from the same isVideoCreationImage result, so exactly one of them is 1.
        addParam.put("is_contain_image", if (!image.isVideoCreationImage()) 1 else 0)
        addParam.put("is_contain_video", if (image.isVideoCreationImage()) 1 else 0)
        // Set to 1 when the record lists at least one co-creator.
        addParam.put("is_contain_gphoto", if (record?.coCreators.isNullOrEmpty()) 0 else 1)
        CommonEventTracker.trackWithContext("click_publish", addParam, context = context)
    }

    /**
     * Every key is always written, since each value falls back to 0 or an empty string. For a
     * top-level comment with no reply, the id, author, like count and user_type come from the
     * comment and all parent and sibling fields are 0. For a reply, those four come from the
     * reply, while scd_comment_cnt and image_uri still come from the comment.
     */
    fun buildCommentParams(comment: Comment?, reply: Reply?) = JSONObject().apply {
        put("group_id", comment?.groupId ?: 0L)
        put("rel_artwork_id", comment?.artwork?.artworkId ?: 0L)
        put("comment_id", reply?.id ?: comment?.id ?: 0L)
        put("comment_author_uid", reply?.userInfo?.userId ?: comment?.userInfo?.userId ?: 0L)
        put("parent_comment_id", reply?.replyToCommentId ?: 0L)
        // The parent comment's author is looked up through getCommentForReply instead of being
        // read from a field on the reply.
        val parentComment = reply?.getCommentForReply()
        put("parent_comment_author_uid", parentComment?.userInfo?.userId ?: 0L)
        put("sib_comment_id", reply?.replyToReplyId ?: 0L)
        put("sib_comment_author_uid", reply?.replyToUserInfo?.userId ?: 0L)
        put("scd_comment_cnt", comment?.replyCount ?: 0L)
        put("comment_liked_cnt", reply?.diggCount ?: comment?.likeCount ?: 0L)
        put("user_type", reply?.userInfo?.butterflyUserType?.value ?: comment?.userInfo?.butterflyUserType?.value ?: 0)
        put("image_uri", comment?.imageList?.firstOrNull()?.imageUri ?: "")
    }

    fun reportCommentGenClick(context: Context?) {
        CommonEventTracker.trackWithContext("click_artwork_comment_gen", JSONObject(), context = context)
    }

    fun reportCommentClose(context: Context?, duration: Long, closeType: String) {
        val json = JSONObject().apply {
            put("view_duration", duration)
            put("close_type", closeType)
        }
        CommonEventTracker.trackWithContext("artwork_comment_close", json, context = context)
    }

    /**
     * Describes the artwork's creator rather than a comment author. Its profile_scene separates it
     * from the click_profile event sent by reportUserProfileClick.
     */
    fun reportAuthorProfileClick(context: Context?, artwork: Artwork?) {
        val addParam = MobJsonBuilder.userInfoToJson(artwork?.baseInfo?.creator)
        addParam.put("profile_scene", "comment_author")
        CommonEventTracker.trackWithContext("click_profile", addParam, context = context)
    }

    fun reportCommentInputClick(
        context: Context?,
        artwork: Artwork?,
        comment: Comment?,
        reply: Reply?,
        actionType: Int,
    ) {
        val addParam = buildCommentParams(comment, reply).apply {
            put("action_type", actionType)
        }

        CommonEventTracker.trackWithContext("click_artwork_comment_input", addParam, context = context)
    }

    fun reportCommentExpose(
        context: Context?,
        comment: Comment?,
        reply: Reply?,
    ) {
        val addParam = buildCommentParams(comment, reply)
        CommonEventTracker.trackWithContext("expose_artwork_comment", addParam, context = context)
    }

    fun reportCommentUnfold(
        context: Context?,
        comment: Comment?,
        reply: Reply?,
        unfold: Int,
    ) {
        val addParam = buildCommentParams(comment, reply).apply {
            put("unfold_cnt", unfold)
        }

        CommonEventTracker.trackWithContext("click_artwork_comment_unfold", addParam, context = context)
    }

    fun reportPublishSuccess(
        context: Context?,
        comment: Comment?,
        reply: Reply?,
        artwork: Artwork?,
        commentData: CommentData?,
        publishArtworkResponse: PublishArtWorkV3Response?,
        imageList: List<CreationImage>?,
    ) {
        // Image keys from buildImageParams are copied over the base params. As a result, image_uri
        // ends up as the first creation image's uri, or an empty string, instead of the comment's
        // own image.
        val addParams = buildCommentParams(comment, reply).apply {
            val addParam = buildImageParams(imageList)
            for (key in addParam.keys()) {
                if (addParam.opt(key) != null) put(key, addParam.opt(key))
            }
            // Artwork ids are sent as strings, and a null id drops the key. sync_type is always 2
            // for this event.
            put("src_artwork_id", artwork?.artworkId?.toString())
            put("artwork_id", publishArtworkResponse?.artwork?.artworkId?.toString())
            put("caption", commentData?.text)
            put("caption_length", StringUtils.getTextLength(commentData?.text ?: ""))
            put("sync_type", 2)
        }

        CommonEventTracker.trackWithContext("comment_publish_success", addParams, context = context)
    }

    fun reportUserProfileClick(
        context: Context?,
        comment: Comment?,
        reply: Reply?,
        userInfo: UserInfo?,
    ) {
        val addParams = buildCommentParams(comment, reply)
        // mergeJson adds the user's profile fields to the comment params before profile_scene is
        // set.
        addParams.mergeJson(MobJsonBuilder.userInfoToJson(userInfo))
        addParams.put("profile_scene", "comment")
        CommonEventTracker.trackWithContext("click_profile", addParams, context = context)
    }

    fun reportPostComment(
        context: Context?,
        comment: Comment?,
        reply: Reply?,
        caption: String?,
        record: CreationRecord?,
        replyImage: CreationImage?,
        syncPublishAvailable: Boolean,
        syncPublishEnabled: Boolean,
    ) {
        // The post event is sent in every case. record is used only by the follow-up publish
        // click.
        reportCommentEvent(
            context,
            "post_artwork_comment",
            comment,
            reply,
            caption,
            replyImage,
            syncPublishAvailable,
            syncPublishEnabled,
        )
        if (syncPublishEnabled) {
            reportPublishClick(comment, reply, record, replyImage, caption, context)
        }
    }

    fun reportCommentLike(
        context: Context?,
        comment: Comment?,
        reply: Reply?,
        like: Boolean,
    ) {
        val json = buildCommentParams(comment, reply)
        json.put("action_type", if (like) 1 else 0)
        CommonEventTracker.trackWithContext("click_artwork_comment_like", json, context = context)
    }

    /**
     * eventName defaults to the reply event but comes before required parameters, so callers must
     * pass the later arguments by name to rely on the default.
     */
    fun reportCommentEvent(
        context: Context?,
        eventName: String = "reply_artwork_comment",
        comment: Comment?,
        reply: Reply?,
        caption: String?,
        replyImage: CreationImage?,
        syncPublishAvailable: Boolean,
        syncPublishEnabled: Boolean,
    ) {
        val imgId = replyImage?.imgId
        val uri = replyImage?.img?.imageUri

        val params = buildCommentParams(comment, reply).apply {
            // comment_size counts UTF-16 units of the caption, so a single emoji can add 2.
            // emoji_cnt counts emojis separately through EmojiTextHelper.
            put("comment_size", caption?.length ?: 0)
            put("emoji_cnt", EmojiTextHelper.countEmojis(caption))
            // A reply without an image leaves comment_image_id and comment_image_uri out, because
            // their values are null.
            put("comment_image_id", imgId?.toString())
            put("comment_image_uri", uri)
            // sync_publish is sent as the string "1" or "0", while sync_publish_available is sent
            // as a boolean.
            put("sync_publish", if (syncPublishEnabled) "1" else "0")
            put("sync_publish_available", syncPublishAvailable)
        }

        CommonEventTracker.trackWithContext(eventName, params, context = context)
    }

    fun reportFollowClick(
        context: Context?,
        isFollow: Boolean,
        user: UserInfo?,
    ) {
        // Follow clicks carry only the user's fields and none of the comment params.
        val params = MobJsonBuilder.userInfoToJson(user).apply {
            put("action_type", if (isFollow) 1 else 0)
            put("follow_scene", "artwork_comment")
        }
        CommonEventTracker.trackWithContext("click_follow", params, context = context)
    }

    fun reportReplyClick(
        context: Context?,
        comment: Comment?,
        reply: Reply?,
    ) {
        CommonEventTracker.trackWithContext(
            "click_artwork_comment_reply",
            buildCommentParams(comment, reply),
            context = context,
        )
    }

    fun reportDeleteCheck(context: Context?, comment: Comment?, reply: Reply?, needCheck: Boolean) {
        val params = buildCommentParams(comment, reply).apply {
            put("action_type", if (needCheck) 1 else 0)
        }
        CommonEventTracker.trackWithContext("click_artwork_comment_del_check", params, context = context)
    }

    fun reportImageClick(context: Context?, comment: Comment?, reply: Reply?) {
        val params = buildCommentParams(comment, reply).apply {
            // comment_type depends only on whether the top-level comment links an artwork; the
            // reply is not checked.
            put("comment_type", if (comment?.artwork != null) "artwork" else "image")
        }
        CommonEventTracker.trackWithContext("click_artwork_comment_img", params, context = context)
    }

    fun reportDeleteClick(context: Context?, comment: Comment?, reply: Reply?) {
        CommonEventTracker.trackWithContext(
            "click_artwork_comment_del",
            buildCommentParams(comment, reply),
            context = context,
        )
    }

    fun reportReportClick(context: Context?, comment: Comment?, reply: Reply?) {
        CommonEventTracker.trackWithContext(
            "click_artwork_comment_report",
            buildCommentParams(comment, reply),
            context = context,
        )
    }
}
